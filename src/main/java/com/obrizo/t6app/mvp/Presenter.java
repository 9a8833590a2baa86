/*
 * Marker interface with no methods; BasePresenter implements it.
 */
package com.obrizo.t6app.mvp;

public interface Presenter {
}
