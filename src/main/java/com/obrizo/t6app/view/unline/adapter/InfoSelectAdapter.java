/*
 * Binds UsersBean items into view_select_person_item rows that show the name and a checked or
 * unchecked mark from isCheck. The forward arrow is hidden on every row.
 */
package com.obrizo.t6app.view.unline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.greendao.bean.UsersBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 * Items are a plain list of users with no hierarchy; the row and the forward area are the only
 * views wired to the click listener.
 */
public class InfoSelectAdapter extends BaseArrayAdapter<UsersBean> {
    public InfoSelectAdapter(Context context, List<UsersBean> items, BaseArrayAdapter.OnChildClickListener childClickListener) {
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
        // The forward area is wired even though its arrow is hidden below, so taps on it reach the
        // same position callback as the row.
        viewHolder.llNext.setOnClickListener(getChildClickListener(position));
        viewHolder.selectPersonTxt.setText(items.get(position).getName());
        if (items.get(position).isCheck()) {
            viewHolder.selectImg.setImageResource(R.mipmap.select_ed);
        } else {
            viewHolder.selectImg.setImageResource(R.mipmap.select_default);
        }
        // Hidden for every user, so no row offers a drill-down arrow.
        viewHolder.imgNext.setVisibility(View.GONE);
    }
}
