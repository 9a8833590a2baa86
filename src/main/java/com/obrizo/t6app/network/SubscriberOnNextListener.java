/*
 * Receives a request's result or failure, tagged with the asyncid the caller passed in.
 */
package com.obrizo.t6app.network;

public interface SubscriberOnNextListener<T> {
    void onNext(int asyncid,T result);
    void onError(int asyncid,Throwable e);
}
