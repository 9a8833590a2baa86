/*
 * Binds PartsBean items into view_select_person_item rows that show the part name and a checked or
 * unchecked mark from getIsCheck. The forward arrow is hidden on every row.
 */
package com.obrizo.t6app.view.unline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.greendao.bean.PartsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 * 备件查询
 */
public class PartsSelectAdapter extends BaseArrayAdapter<PartsBean> {
    public PartsSelectAdapter(Context context, List<PartsBean> items, BaseArrayAdapter.OnChildClickListener childClickListener) {
        super(context, items, childClickListener);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_select_person_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.rlItem.setOnClickListener(getChildClickListener(position));
        // Only the row and the forward area are wired to the position listener; the mark gets no
        // listener of its own.
        viewHolder.llNext.setOnClickListener(getChildClickListener(position));
        viewHolder.selectPersonTxt.setText(items.get(position).getName());
        if (items.get(position).getIsCheck()) {
            viewHolder.selectImg.setImageResource(R.mipmap.select_ed);
        } else {
            viewHolder.selectImg.setImageResource(R.mipmap.select_default);
        }
        // Hidden unconditionally, so parts are selected in place with no drill-down arrow.
        viewHolder.imgNext.setVisibility(View.GONE);
    }
}
