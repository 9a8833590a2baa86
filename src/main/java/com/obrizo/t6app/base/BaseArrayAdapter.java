package com.obrizo.t6app.base;

import android.content.Context;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * Base of the list adapters. The rows live in the library's mObjects (its own copy of the list the
 * screen passes in); items and mData are the names the adapters read the rows under.
 */
public abstract class BaseArrayAdapter<T> extends RecyclerArrayAdapter<T> {
    protected List<T> items;
    protected List<T> mData;
    private OnChildClickListener childClickListener;

    public BaseArrayAdapter(Context context, List<T> objects) {
        super(context, objects);
        items = mObjects;
        mData = mObjects;
    }

    public BaseArrayAdapter(Context context, List<T> objects, OnChildClickListener childClickListener) {
        this(context, objects);
        this.childClickListener = childClickListener;
    }

    /**
     * Replaces the rows with those of data (null leaves no rows) and redraws the list.
     */
    public void refreshData(List<T> data) {
        clear();
        addAll(data);
    }

    public void setData(List<T> data) {
        refreshData(data);
    }

    /**
     * Replaces the row at position with item.
     */
    public void updateItem(T item, int position) {
        update(item, position);
    }

    /**
     * Listener for a view inside the row at position; it reports the view, the row's item and
     * the position to the screen.
     */
    public View.OnClickListener getChildClickListener(final int position) {
        return v -> {
            if (childClickListener != null) {
                childClickListener.onItemChildClick(v, mObjects.get(position), position);
            }
        };
    }

    public interface OnChildClickListener {
        void onItemChildClick(View view, Object data, int position);
    }
}
