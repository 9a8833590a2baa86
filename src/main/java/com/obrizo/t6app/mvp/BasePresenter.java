package com.obrizo.t6app.mvp;

import rx.q.b_2;

public class BasePresenter implements Presenter{
    protected b_2 subscriptions;
    public BasePresenter(ContextProvider provider){
        provider.getContext();
        // clearSubscriptions unsubscribes everything added here. The provider's context is not
        // kept.
        subscriptions = new b_2();
    }

    public void clearSubscriptions(){
        subscriptions.unsubscribe();
    }
}
