// Stand-in for EasyRecyclerView's com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter (no registry
// serves the library): a RecyclerView adapter over a list, with a footer row that shows the
// "more" view (and asks for the next page when it comes into sight) or the "no more" view.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int STATUS_HIDE = 0;
    private static final int STATUS_MORE = 1;
    private static final int STATUS_NO_MORE = 2;

    protected List<T> mObjects;
    private final Context mContext;

    // Footer: present once setMore or setNoMore was called
    private boolean hasFooter;
    private int moreRes;
    private int noMoreRes;
    private OnLoadMoreListener loadMoreListener;
    private int footerStatus = STATUS_HIDE;
    private boolean loadingMore;

    /** The adapter keeps its own copy of objects. */
    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects == null ? new ArrayList<T>() : new ArrayList<>(objects);
    }

    public Context getContext() {
        return mContext;
    }

    /** Number of items, without the footer row. */
    public int getCount() {
        return mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    /** A copy of the items. */
    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public void add(T object) {
        mObjects.add(object);
        dataAdded(1);
        notifyItemInserted(mObjects.size() - 1);
    }

    public void addAll(Collection<? extends T> collection) {
        int count = collection == null ? 0 : collection.size();
        if (count > 0) {
            mObjects.addAll(collection);
        }
        dataAdded(count);
        notifyDataSetChanged();
    }

    public void insert(T object, int index) {
        mObjects.add(index, object);
        notifyItemInserted(index);
    }

    public void update(T object, int position) {
        mObjects.set(position, object);
        notifyItemChanged(position);
    }

    public void remove(T object) {
        int position = mObjects.indexOf(object);
        if (mObjects.remove(object)) {
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        footerStatus = STATUS_HIDE;
        loadingMore = false;
        mObjects.clear();
        notifyDataSetChanged();
    }

    /** The view shown below the rows while more can be loaded; listener asks for the next page. */
    public void setMore(int res, OnLoadMoreListener listener) {
        moreRes = res;
        loadMoreListener = listener;
        hasFooter = true;
    }

    /** The view shown below the rows once stopMore was called or a page came back empty. */
    public void setNoMore(int res) {
        noMoreRes = res;
        hasFooter = true;
    }

    /** No further pages: the footer shows the "no more" view. */
    public void stopMore() {
        footerStatus = STATUS_NO_MORE;
        loadingMore = false;
        notifyFooter();
    }

    private void dataAdded(int count) {
        if (moreRes != 0) {
            if (count > 0) {
                footerStatus = STATUS_MORE;
                loadingMore = false;
            } else if (footerStatus != STATUS_NO_MORE) {
                footerStatus = STATUS_NO_MORE;
            }
        } else if (noMoreRes != 0) {
            footerStatus = STATUS_NO_MORE;
        }
    }

    private void notifyFooter() {
        if (hasFooter) {
            notifyItemChanged(mObjects.size());
        }
    }

    @Override
    public int getItemCount() {
        return mObjects.size() + (hasFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return hasFooter && position == mObjects.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterHolder(this, footer);
        }
        return OnCreateViewHolder(parent, viewType);
    }

    /**
     * Creates the holder of a row; an adapter that does not create its rows in onCreateViewHolder
     * overrides this.
     */
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException(getClass().getName() + " creates no rows: override OnCreateViewHolder");
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).show();
            return;
        }
        OnBindViewHolder(holder, position);
    }

    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    /** The footer row: empty, the "more" view or the "no more" view. */
    private static class FooterHolder extends BaseViewHolder<Object> {
        private final RecyclerArrayAdapter<?> adapter;

        FooterHolder(RecyclerArrayAdapter<?> adapter, FrameLayout itemView) {
            super(itemView);
            this.adapter = adapter;
        }

        void show() {
            FrameLayout container = (FrameLayout) itemView;
            container.removeAllViews();
            int status = adapter.footerStatus;
            int res = status == STATUS_MORE ? adapter.moreRes : status == STATUS_NO_MORE ? adapter.noMoreRes : 0;
            if (res != 0) {
                View view = LayoutInflater.from(container.getContext()).inflate(res, container, false);
                container.addView(view);
            }
            // The "more" view in sight asks for the next page, once until data or stopMore comes;
            // posted, as the list may not change while it is laid out
            if (status == STATUS_MORE && !adapter.loadingMore && adapter.loadMoreListener != null) {
                adapter.loadingMore = true;
                final OnLoadMoreListener listener = adapter.loadMoreListener;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadMore();
                    }
                });
            }
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
