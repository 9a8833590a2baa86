/*
 * Base presenter owning a CompositeSubscription; clearSubscriptions unsubscribes everything added
 * to it, and later additions are unsubscribed at once.
 */
package com.obrizo.t6app.mvp;

import rx.subscriptions.CompositeSubscription;

public class BasePresenter implements Presenter{
    protected CompositeSubscription subscriptions;
    public BasePresenter(ContextProvider provider){
        provider.getContext();
        subscriptions = new CompositeSubscription();
    }

    public void clearSubscriptions(){
        subscriptions.unsubscribe();
    }
}
