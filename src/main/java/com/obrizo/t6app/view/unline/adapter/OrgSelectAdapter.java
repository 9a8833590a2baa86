/*
 * Binds OrgsBean items into rows of view_next_select_person_item, each showing the organisation
 * name, a checked or unchecked mark from getIsCheck, and a forward arrow that depends on the
 * item's isLeaf value. The row, the forward area and the mark all route taps to the single
 * position listener that BaseArrayAdapter builds from the constructor's callback.
 */
package com.obrizo.t6app.view.unline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.greendao.bean.OrgsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 * Organisations can be both selected and drilled into, which is why the mark and the arrow are
 * handled separately.
 */
public class OrgSelectAdapter extends BaseArrayAdapter<OrgsBean> {
    public OrgSelectAdapter(Context context, List<OrgsBean> items, BaseArrayAdapter.OnChildClickListener childClickListener) {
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
        // Wiring the mark gives the callback one listener for all three views of this position.
        viewHolder.selectImg.setOnClickListener(getChildClickListener(position));

        viewHolder.selectPersonTxt.setText(items.get(position).getName());
        if (items.get(position).getIsCheck()) {
            viewHolder.selectImg.setImageResource(R.mipmap.select_ed);
        } else {
            viewHolder.selectImg.setImageResource(R.mipmap.select_default);
        }
        // Forced visible on each bind, so it shows whatever state a reused holder carried.
        viewHolder.selectImg.setVisibility(View.VISIBLE);

        // isLeaf 1 hides the arrow and 0 shows it. A null isLeaf or any other number leaves the
        // arrow's earlier visibility unchanged.
        if (items.get(position).getIsLeaf() != null && items.get(position).getIsLeaf() == 1) {
            viewHolder.imgNext.setVisibility(View.GONE);
        } else if (items.get(position).getIsLeaf() != null && items.get(position).getIsLeaf() == 0) {
            viewHolder.imgNext.setVisibility(View.VISIBLE);
        }
    }
}
