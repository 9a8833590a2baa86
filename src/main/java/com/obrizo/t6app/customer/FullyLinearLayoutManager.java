package com.obrizo.t6app.customer;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list manager; when its RecyclerView wraps its content, LinearLayoutManager measures
 * every row (auto-measure), so the list shows whole inside a scrolling parent.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
