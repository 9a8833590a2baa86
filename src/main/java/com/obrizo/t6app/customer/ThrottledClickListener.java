/*
 * A click listener that passes a click to onDebouncedClick only if more than 500 ms have passed
 * since the last click it passed.
 */
package com.obrizo.t6app.customer;

import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {
    private long lastClickTime = 0L;

    public abstract void onDebouncedClick(View v);

    @Override
    public synchronized void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // Time is measured from the last accepted click: clicks at 0, 400 and 600 ms pass, are
        // dropped and pass respectively.
        if (currentTimeMillis - lastClickTime > 500L) {
            lastClickTime = currentTimeMillis;
            onDebouncedClick(v);
        }
    }
}
