// Stand-in for EasyRecyclerView's com.jude.easyrecyclerview.decoration.SpaceDecoration (no registry
// serves the library): equal space between the rows and columns of a vertical list or grid, with
// optional space at the side edges, above the first row and around the footer row.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private boolean paddingEdgeSide = true;
    private boolean paddingStart = true;
    private boolean paddingHeaderFooter = false;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        this.paddingHeaderFooter = paddingHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position < 0 || adapter == null) {
            return;
        }
        int count = adapter instanceof RecyclerArrayAdapter
                ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
        if (position >= count) {
            // the footer row
            if (paddingHeaderFooter) {
                outRect.left = paddingEdgeSide ? space : 0;
                outRect.right = outRect.left;
                outRect.bottom = space;
            }
            return;
        }
        int spanCount = 1;
        int spanIndex = 0;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // Each column keeps the same width: the spaces are shared out between its two sides
        int spaces = space * (spanCount + (paddingEdgeSide ? 1 : -1));
        outRect.left = (paddingEdgeSide ? space : 0) + spanIndex * space - spanIndex * spaces / spanCount;
        outRect.right = spaces / spanCount - outRect.left;
        if (position < spanCount && paddingStart) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
