/*
 * Lists message groups, each row showing a name, the last message, an unread badge and a type icon
 * on a coloured rounded background. The group's code selects one of five icons, and any other code
 * gets a fallback icon. setItemStyle builds the background from the group's colour string, and
 * falls back to the primary colour when CommonUtil.isHexColor rejects that string. Taps on the
 * card view go through a ThrottledClickListener to the MessageItemListener given to the
 * constructor.
 */
package com.obrizo.t6app.view.message.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.base.BaseRViewHolder;
import com.obrizo.t6app.customer.ThrottledClickListener;
import com.obrizo.t6app.greendao.bean.MessageGroup;
import com.obrizo.t6app.utils.CommonUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 * @describe 消息列表adapter
 */
public class MessageAdapter extends BaseArrayAdapter<MessageGroup> {

    /**
     * Called on a tap without a null check, so the constructor must be given a non-null listener.
     */
    private MessageItemListener clickListener;

    public MessageAdapter(Context context, List<MessageGroup> mData, MessageItemListener clickListener) {
        super(context, mData);
        this.clickListener = clickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.itemMessageTitle.setText(mData.get(position).getName());
        viewHolder.itemMessageContent.setText(mData.get(position).getLastMsg());
        // The null test comes first because comparing a null Integer with 0 unboxes it and throws;
        // a null or zero count hides the badge.
        if (mData.get(position).getLastNum() != null && mData.get(position).getLastNum() != 0) { //如果消息存在并未读
            // Example: a count of 7 makes the badge visible with the text 7.
            if (mData.get(position).getLastNum() > 0) {
                viewHolder.itemMessageUnRead.setVisibility(View.VISIBLE);
                // Concatenating with an empty string turns the number into text; passing the int
                // itself to setText would treat it as a string resource id.
                viewHolder.itemMessageUnRead.setText("" + mData.get(position).getLastNum());
            }
        } else {
            viewHolder.itemMessageUnRead.setVisibility(View.GONE);
        }
        // The code must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (mData.get(position).getCode()) {
            case "NOTICE": // 公告
                setItemStyle(viewHolder.itemMessageImg, viewHolder.itemMessageLl, R.mipmap.msg_icon_notice, mData.get(position).getColor());
                break;
            case "TEAM": // 站内
                setItemStyle(viewHolder.itemMessageImg, viewHolder.itemMessageLl, R.mipmap.msg_icon_team, mData.get(position).getColor());
                break;
            case "CHECK": // 送检
                setItemStyle(viewHolder.itemMessageImg, viewHolder.itemMessageLl, R.mipmap.msg_icon_check, mData.get(position).getColor());
                break;
            case "LUBR": // 润滑
                setItemStyle(viewHolder.itemMessageImg, viewHolder.itemMessageLl, R.mipmap.msg_icon_lubr, mData.get(position).getColor());
                break;
            case "OA": // 审批
                setItemStyle(viewHolder.itemMessageImg, viewHolder.itemMessageLl, R.mipmap.msg_icon_oa, mData.get(position).getColor());
                break;
            // Any code other than the five above, including an empty one, gets the generic icon.
            default:
                setItemStyle(viewHolder.itemMessageImg, viewHolder.itemMessageLl, R.mipmap.msg_icon_other, mData.get(position).getColor());
                break;
        }
        // A new listener is set on every bind so that a recycled holder reports the group at its
        // current position.
        viewHolder.itemMessageCardView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                clickListener.onItemClick(v, mData.get(position));
            }
        });
    }

    /**
     * 设置消息布局样式
     *
     * @param imageView
     * @param ll
     * @param image
     */
    private void setItemStyle(ImageView imageView, LinearLayout ll, int image, String colour) {
        // 创建背景图形
        GradientDrawable GradientDrawable = new GradientDrawable();
        // 设置矩形
        GradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // 圆角
        GradientDrawable.setCornerRadius(10);
        // 纯色，设置的是背景颜色
        colour = TextUtils.isEmpty(colour) ? "" : colour;
        // Anything isHexColor accepts is passed to Color.parseColor, which throws
        // IllegalArgumentException on a string it cannot read.
        boolean hexColorValue = CommonUtil.isHexColor(colour);
        if (hexColorValue) {
            GradientDrawable.setColor(Color.parseColor(colour));
        } else {
            // Used for a null, empty or rejected colour string, which the previous line turned
            // into an empty string first.
            GradientDrawable.setColor(getContext().getResources().getColor(R.color.colorPrimary));
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(image);
        // Each call builds a new drawable, so no two rows share a background whose colour another
        // row could change.
        ll.setBackground(GradientDrawable);
    }

    /**
     * 消息列表
     */
    class ViewHolder extends BaseRViewHolder<MessageGroup> {
        @BindView(R.id.item_message_ll)
        LinearLayout itemMessageLl;
        @BindView(R.id.item_message_img)
        ImageView itemMessageImg;
        @BindView(R.id.item_message_title)
        TextView itemMessageTitle;
        @BindView(R.id.item_message_content)
        TextView itemMessageContent;
        @BindView(R.id.item_message_CardView)
        LinearLayout itemMessageCardView;
        @BindView(R.id.item_message_unRead)
        TextView itemMessageUnRead;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for a tap on a row's card view, given the view and the group bound at that
     * position.
     */
    public interface MessageItemListener {
        void onItemClick(View v, MessageGroup type);
    }

}
