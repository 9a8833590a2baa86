/*
 * Supplies a transition that does nothing. The factory returned by a() builds the one shared a_2
 * instance for every call, and that instance's transition returns false without touching the
 * target.
 */
package com.bumptech.glide.n.m;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * A {@link Transition} that does nothing and returns {@code false}.
 */
public class a_2<R> implements Transition<R> {
    static final a_2<?> a = new a_2<>();

    private static final TransitionFactory<?> b = new a_3<>();

    @SuppressWarnings("unchecked")
    public static <R> TransitionFactory<R> a() {
        return (TransitionFactory<R>) b;
    }

    @Override
    public boolean transition(Object target, Transition.ViewAdapter model) {
        return false;
    }

    public static class a_3<R> implements TransitionFactory<R> {
        @Override
        @SuppressWarnings("unchecked")
        public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
            // One instance serves every R; the unchecked cast holds because transition never uses
            // a value of type R.
            return (Transition<R>) a_2.a;
        }
    }
}
