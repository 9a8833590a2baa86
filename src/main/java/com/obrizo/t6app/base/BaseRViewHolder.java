/*
 * Generic row holder on the library's BaseViewHolder, adding an empty bindData(model, position)
 * hook.
 */
package com.obrizo.t6app.base;

import android.view.View;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public abstract class BaseRViewHolder<M> extends BaseViewHolder<M> {


    public BaseRViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData(M model, int position) {

    }
}
