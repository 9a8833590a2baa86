// Stand-in for EasyRecyclerView's com.jude.easyrecyclerview.adapter.BaseViewHolder (no registry serves
// the library): a RecyclerView holder that RecyclerArrayAdapter hands each row's item to.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Receives the row's item; rows that bind their views elsewhere leave it as it is.
     */
    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
