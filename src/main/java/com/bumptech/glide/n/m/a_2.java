package com.bumptech.glide.n.m;

import com.bumptech.glide.load.DataSource;

/**
 * A {@link b_2} that does nothing and returns {@code false}.
 */
public class a_2<R> implements b_2<R> {
    /**
     * Shared instance with no state, so one object serves every R.
     */
    static final a_2<?> a = new a_2<>();

    private static final c_2<?> b = new a_3<>();

    @SuppressWarnings("unchecked")
    public static <R> c_2<R> a() {
        // The unchecked cast works because the factory keeps no value typed by R; the same factory
        // is returned for every R.
        return (c_2<R>) b;
    }

    @Override
    public boolean a(Object target, b_2.a_2 model) {
        // Always false, whatever the target and model.
        return false;
    }

    public static class a_3<R> implements c_2<R> {
        @Override
        @SuppressWarnings("unchecked")
        public b_2<R> a(DataSource dataSource, boolean isFirstResource) {
            // Returns the shared instance whatever the data source and first-resource flag.
            return (b_2<R>) a_2.a;
        }
    }
}
