/*
 * Binds DevicesBean items into view_select_person_item rows, each showing the name with the code
 * in parentheses and a checked or unchecked mark, with the forward arrow always hidden. It
 * overrides the capitalised OnCreateViewHolder and OnBindViewHolder hooks of BaseArrayAdapter.
 */
package com.obrizo.t6app.view.unline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.greendao.bean.DevicesBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 * 设备查询
 */
public class DeviceSelectAdapter extends BaseArrayAdapter<DevicesBean> {
    public DeviceSelectAdapter(Context context, List<DevicesBean> items, BaseArrayAdapter.OnChildClickListener childClickListener) {
        super(context, items, childClickListener);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_select_person_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.rlItem.setOnClickListener(getChildClickListener(position));
        // Only the row and the forward area get the position listener here; the mark gets no
        // listener of its own.
        viewHolder.llNext.setOnClickListener(getChildClickListener(position));

        // Example: name "Pump" with code "P01" is shown as "Pump(P01)".
        viewHolder.selectPersonTxt.setText(items.get(position).getName() + "(" + items.get(position).getCode() + ")");
        if (items.get(position).getIsCheck()) {
            viewHolder.selectImg.setImageResource(R.mipmap.select_ed);
        } else {
            viewHolder.selectImg.setImageResource(R.mipmap.select_default);
        }
        // Hidden for every item, so device rows never offer a drill-down arrow.
        viewHolder.imgNext.setVisibility(View.GONE);
    }
}
