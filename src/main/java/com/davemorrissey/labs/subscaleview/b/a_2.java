/*
 * Decoder factory that makes a new instance of the stored class on each make() call through
 * Class.newInstance, which needs an accessible no-argument constructor.
 */
package com.davemorrissey.labs.subscaleview.b;

import android.support.annotation.NonNull;

import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory;

public class a_2<T> implements DecoderFactory<T> {
    private Class<? extends T> a;

    public a_2(@NonNull Class<? extends T> clazz) {
        this.a = clazz;
    }

    @Override
    public T make() throws IllegalAccessException, InstantiationException {
        return a.newInstance();
    }
}
