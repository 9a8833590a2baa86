/*
 * Shows a mixed list in which each item is either an OrgsBean or a UsersBean, using the
 * view_select_person_item layout for both. Organisation rows show only the name and the forward
 * arrow. User rows show the name, the code in parentheses when one is present, and a checked or
 * unchecked mark. The row and the forward area share the position listener, so the callback must
 * check the item's type to know whether to drill down or toggle a selection.
 */
package com.obrizo.t6app.view.unline.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.greendao.bean.OrgsBean;
import com.obrizo.t6app.greendao.bean.UsersBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 * 特殊选择 人员和组织机构
 */
public class PersonAndOrgsAdapter extends BaseArrayAdapter<Object> {
    /**
     * The list is typed Object, so any element type is accepted; only the two bean types are
     * rendered.
     */
    public PersonAndOrgsAdapter(Context context, List<Object> items, BaseArrayAdapter.OnChildClickListener childClickListener) {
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
        viewHolder.llNext.setOnClickListener(getChildClickListener(position));
        // Visibility is set explicitly in both branches because holders are reused between
        // organisation and user rows. An item of any other type matches neither branch and keeps
        // the text and icons of the holder's previous item.
        if (items.get(position) instanceof OrgsBean) {
            OrgsBean orgsBean = (OrgsBean) items.get(position);
            viewHolder.selectPersonTxt.setText(orgsBean.getName());
            // Organisations carry no selection mark; they only lead onward.
            viewHolder.selectImg.setVisibility(View.GONE);
            viewHolder.imgNext.setVisibility(View.VISIBLE);
        } else if (items.get(position) instanceof UsersBean) {
            UsersBean usersBean = (UsersBean) items.get(position);
            // An empty or null code drops the parentheses. Examples: name "Li" with code "007"
            // shows "Li(007)", and with an empty code it shows just "Li".
            viewHolder.selectPersonTxt.setText(usersBean.getName() + (TextUtils.isEmpty(usersBean.getCode()) ? "" : ("(" + usersBean.getCode() + ")")));
            if (usersBean.isCheck()) {
                viewHolder.selectImg.setImageResource(R.mipmap.select_ed);
            } else {
                viewHolder.selectImg.setImageResource(R.mipmap.select_default);
            }
            viewHolder.selectImg.setVisibility(View.VISIBLE);
            viewHolder.imgNext.setVisibility(View.GONE);
        }
    }
}
