package com.davemorrissey.labs.subscaleview.b;

import android.support.annotation.NonNull;

public class a_2<T> implements b_2<T> {
    private Class<? extends T> a;

    public a_2(@NonNull Class<? extends T> clazz) {
        this.a = clazz;
    }

    @Override
    public T a() throws IllegalAccessException, InstantiationException {
        // Needs an accessible no-argument constructor; a new instance is made on every call.
        return a.newInstance();
    }
}
