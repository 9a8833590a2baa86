/*
 * Binds LocalLevelsBean items into rows of view_next_select_person_item, each showing the name, a
 * checked or unchecked mark from getIsCheck, and a forward arrow driven by the item's isLeaf
 * value. The row, the forward area and the mark all share the listener that BaseArrayAdapter
 * returns for the row's position, so one callback receives every tap on a level.
 */
package com.obrizo.t6app.view.unline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.greendao.bean.LocalLevelsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 * 功能位置选择
 */
public class FuncPositionAdatper extends BaseArrayAdapter<LocalLevelsBean> {
    public FuncPositionAdatper(Context context, List<LocalLevelsBean> items, BaseArrayAdapter.OnChildClickListener childClickListener) {
        super(context, items, childClickListener);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_next_select_person_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.rlItem.setOnClickListener(getChildClickListener(position));
        viewHolder.llNext.setOnClickListener(getChildClickListener(position));
        // The mark is wired as well, so tapping it reaches the same callback as tapping the row.
        viewHolder.selectImg.setOnClickListener(getChildClickListener(position));

        viewHolder.selectPersonTxt.setText(items.get(position).getName());
        if (items.get(position).getIsCheck()) {
            viewHolder.selectImg.setImageResource(R.mipmap.select_ed);
        } else {
            viewHolder.selectImg.setImageResource(R.mipmap.select_default);
        }
        // Set visible on every bind, independent of the item's data.
        viewHolder.selectImg.setVisibility(View.VISIBLE);

        // isLeaf 1 hides the arrow and 0 shows it. A null or any other value skips both branches
        // and leaves the arrow as the layout or the holder's previous bind set it.
        if (items.get(position).getIsLeaf() != null && items.get(position).getIsLeaf() == 1) {
            viewHolder.imgNext.setVisibility(View.GONE);
        } else if (items.get(position).getIsLeaf() != null && items.get(position).getIsLeaf() == 0) {
            viewHolder.imgNext.setVisibility(View.VISIBLE);
        }
    }
}
