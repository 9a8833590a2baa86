/*
 * Binds DevicesClasssBean items into rows of view_next_select_person_item, each showing the item's
 * name, a checked or unchecked mark, and a forward arrow whose visibility follows the item's
 * isLeaf value. The row, the forward area and the mark are all wired to the same position-specific
 * listener that BaseArrayAdapter builds from the child-click callback passed to the constructor.
 */
package com.obrizo.t6app.view.unline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.greendao.bean.DeviceClasssBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 * 设备分类
 */
public class DeviceClassAdatper extends BaseArrayAdapter<DeviceClasssBean> {
    public DeviceClassAdatper(Context context, List<DeviceClasssBean> items, BaseArrayAdapter.OnChildClickListener childClickListener) {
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
        // All three click targets share one listener for this position; telling apart which view
        // was tapped is left to the callback supplied at construction.
        viewHolder.rlItem.setOnClickListener(getChildClickListener(position));
        viewHolder.llNext.setOnClickListener(getChildClickListener(position));
        viewHolder.selectImg.setOnClickListener(getChildClickListener(position));

        viewHolder.selectPersonTxt.setText(items.get(position).getName());
        if (items.get(position).isCheck()) {
            viewHolder.selectImg.setImageResource(R.mipmap.select_ed);
        } else {
            viewHolder.selectImg.setImageResource(R.mipmap.select_default);
        }
        // Set visible on every bind, so the mark shows whatever state a reused holder had before.
        viewHolder.selectImg.setVisibility(View.VISIBLE);
        // isLeaf 1 hides the arrow and 0 shows it. A null or any other value touches neither
        // branch, so the arrow keeps whatever visibility the layout or an earlier bind of this
        // holder left.
        if (items.get(position).getIsLeaf() != null && items.get(position).getIsLeaf() == 1) {
            viewHolder.imgNext.setVisibility(View.GONE);
        } else if (items.get(position).getIsLeaf() != null && items.get(position).getIsLeaf() == 0) {
            viewHolder.imgNext.setVisibility(View.VISIBLE);
        }
    }
}
