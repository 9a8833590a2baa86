package com.obrizo.t6app.customer;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid manager; when its RecyclerView wraps its content, GridLayoutManager measures every row
 * (auto-measure), so the grid shows whole inside a scrolling parent.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
