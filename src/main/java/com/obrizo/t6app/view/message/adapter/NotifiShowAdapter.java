/*
 * Shows notification messages as rows of text, each with a time label. The label is hidden when
 * CommonUtil.isWithinThreeMinutes returns 1 for this row's creation date and the previous row's.
 * Both the outer linear layout and the inner relative layout forward taps to the
 * NotifiItemListener, each through its own ThrottledClickListener, passing the message and its
 * bound position.
 */
package com.obrizo.t6app.view.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.customer.ThrottledClickListener;
import com.obrizo.t6app.greendao.bean.Msg;
import com.obrizo.t6app.utils.CommonUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 * @describe 通知界面adapter
 */
public class NotifiShowAdapter extends BaseArrayAdapter<Msg> {

    /**
     * Called on a tap without a null check, so the constructor must be given a non-null listener.
     */
    private NotifiItemListener clickListener;

    public NotifiShowAdapter(Context context, List<Msg> mData, NotifiItemListener clickListener) {
        super(context, mData);
        this.clickListener = clickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_notifi_show, parent, false));
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Row 0 has nothing before it to compare with, so its time is always shown.
        if (position == 0) {
            viewHolder.notifyViewTime.setVisibility(View.VISIBLE);
        } else {
            // Only a result of exactly 1 hides the label. Setting visibility in both branches
            // resets whatever a recycled row held.
            int isWithinThree = CommonUtil.isWithinThreeMinutes(mData.get(position).getCreateDate(), mData.get(position - 1).getCreateDate());
            if (isWithinThree == 1) {
                viewHolder.notifyViewTime.setVisibility(View.GONE);
            } else { // 否则需要显示时间
                viewHolder.notifyViewTime.setVisibility(View.VISIBLE);
            }
        }
        // The text is filled in even when the label is hidden, so it is already correct if the
        // holder is reused for a row that shows it.
        viewHolder.notifyViewTime.setText(CommonUtil.formatTimestamp(mData.get(position).getCreateDate()));
        viewHolder.notifiViewTitle.setText(mData.get(position).getMsg());
        // Both containers get the same action, so a tap reaches the listener whichever of the two
        // receives it.
        viewHolder.notifiViewLl.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                clickListener.onItemClick(mData.get(position), position);
            }
        });
        viewHolder.notifiViewRl.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                clickListener.onItemClick(mData.get(position), position);
            }
        });
    }

    /**
     * 通知展示
     */
    class ViewHolder extends BaseViewHolder<Msg> {

        @BindView(R.id.notifi_view_time)
        TextView notifyViewTime;
        @BindView(R.id.notifi_view_title)
        TextView notifiViewTitle;
        @BindView(R.id.notifi_view_ll)
        LinearLayout notifiViewLl;
        @BindView(R.id.notifi_view_rl)
        RelativeLayout notifiViewRl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback given the tapped message and the position it was bound at.
     */
    public interface NotifiItemListener {
        void onItemClick(Msg v, int position);
    }
}
