/*
 * Supplies a Context, as BasePresenter's constructor takes one.
 */
package com.obrizo.t6app.mvp;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
