// Stand-in for EasyRecyclerView's com.jude.easyrecyclerview.EasyRecyclerView (no registry serves the
// library): a RecyclerView inside a SwipeRefreshLayout, with progress, empty and error views laid
// over it. The layouts of those views come from the attributes layout_progress, layout_empty and
// layout_error where the app declares them, or from setProgressView.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Builds its refresh layout, list and three overlay frames in code rather than inflating the
 * library's own layout, and reads only the layout_progress, layout_empty and layout_error
 * attributes. The library's other attributes, such as the list padding or scrollbar style,
 * therefore have no effect here. Empty and error views fall back to showing the rows when their
 * frame has no inflated child.
 */
public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout mPtrLayout;
    private final RecyclerView mRecycler;
    private final FrameLayout mProgressView;
    private final FrameLayout mEmptyView;
    private final FrameLayout mErrorView;

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPtrLayout = new SwipeRefreshLayout(context);
        mPtrLayout.setEnabled(false);
        mRecycler = new RecyclerView(context);
        mRecycler.setClipToPadding(false);
        mPtrLayout.addView(mRecycler, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgressView = overlay(context, layoutAttr(context, attrs, "layout_progress"));
        mEmptyView = overlay(context, layoutAttr(context, attrs, "layout_empty"));
        mErrorView = overlay(context, layoutAttr(context, attrs, "layout_error"));
    }

    /** The layout that the app's attribute name points at, or 0 when the app has no such attribute. */
    private static int layoutAttr(Context context, AttributeSet attrs, String name) {
        int attr = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrs == null || attr == 0) {
            return 0;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        try {
            return a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
    }

    private FrameLayout overlay(Context context, int layout) {
        FrameLayout frame = new FrameLayout(context);
        frame.setVisibility(GONE);
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, frame);
        }
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return frame;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecycler.addItemDecoration(itemDecoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecycler.addOnScrollListener(listener);
    }

    public void scrollToPosition(int position) {
        mRecycler.scrollToPosition(position);
    }

    /** Shows the adapter's rows; later changes show the empty view while it holds no items. */
    public void setAdapter(final RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update(adapter);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                update(adapter);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                update(adapter);
            }
        });
        showRecycler();
    }

    private void update(RecyclerView.Adapter adapter) {
        int count = adapter instanceof RecyclerArrayAdapter
                ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
        if (count == 0) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    public void setProgressView(int layout) {
        mProgressView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layout, mProgressView);
    }

    public View getErrorView() {
        return mErrorView.getChildCount() > 0 ? mErrorView.getChildAt(0) : null;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return mPtrLayout;
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean isRefreshing) {
        mPtrLayout.setRefreshing(isRefreshing);
    }

    public void setRefreshingColor(int... colors) {
        mPtrLayout.setColorSchemeColors(colors);
    }

    /** The empty view, or the rows when no empty layout is set. */
    public void showEmpty() {
        show(mEmptyView);
    }

    /** The error view, or the rows when no error layout is set. */
    public void showError() {
        show(mErrorView);
    }

    public void showRecycler() {
        hideAll();
        mRecycler.setVisibility(VISIBLE);
    }

    private void show(FrameLayout view) {
        if (view.getChildCount() > 0) {
            hideAll();
            view.setVisibility(VISIBLE);
        } else {
            showRecycler();
        }
    }

    private void hideAll() {
        mEmptyView.setVisibility(GONE);
        mProgressView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        mPtrLayout.setRefreshing(false);
        mRecycler.setVisibility(INVISIBLE);
    }
}
