package com.obrizo.t6app.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view of the work page, holding the banner, the menu grid and the lists.
 */
public class CustomerScrollView extends ScrollView {

    public CustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
