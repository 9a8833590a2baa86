/*
 * Shows company announcements as list rows, each with a time label, a title, an optional image and
 * a click target. For each position, the bind method compares the item's time with the previous
 * item's time through CommonUtil.isWithinThreeMinutes and hides the time label when the result is
 * 1, so a run of close items shows only the first time. Images load from the stored ipAddress
 * preference with the item's image path appended. Taps go through a ThrottledClickListener to the
 * CompanyAnnounItemClickListener passed to the constructor.
 */
package com.obrizo.t6app.view.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.base.BaseRViewHolder;
import com.obrizo.t6app.bean.CompanyBean;
import com.obrizo.t6app.customer.ThrottledClickListener;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 * 公告adapter
 */
public class CompanyAnnounAdatper extends BaseArrayAdapter<CompanyBean> {

    /**
     * Called on a tap without a null check, so the constructor must be given a non-null listener.
     */
    private CompanyAnnounItemClickListener clickListener;

    public CompanyAnnounAdatper(Context context, List<CompanyBean> mData, CompanyAnnounItemClickListener clickListener) {
        super(context, mData);
        this.clickListener = clickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_company_announ, parent, false));
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The first row has no earlier item to compare with, so its time is always shown.
        if (position == 0) {
            viewHolder.companyAnnounTime.setVisibility(View.VISIBLE);
        } else {
            // Example: if the helper returns 1 for items 5 and 4, row 5 hides its time, and any
            // other result shows it. Both branches set visibility because a recycled holder keeps
            // whatever visibility the previous row left.
            int isWithinThree = CommonUtil.isWithinThreeMinutes(mData.get(position).getData(), mData.get(position - 1).getData());
            if (isWithinThree == 1) {
                viewHolder.companyAnnounTime.setVisibility(View.GONE);
            } else { // 否则需要显示时间
                viewHolder.companyAnnounTime.setVisibility(View.VISIBLE);
            }
        }
        // The text is set even when the label is hidden, so the label is correct if the same
        // holder is later bound to a row that shows it.
        viewHolder.companyAnnounTime.setText(CommonUtil.formatTimestamp(mData.get(position).getData()));
        viewHolder.companyAnnounTitle.setText(mData.get(position).getName());
        // A null or empty image path hides the image view instead of loading the placeholder.
        if (TextUtils.isEmpty(mData.get(position).getImgUrl())) {
            viewHolder.companyAnnounImg.setVisibility(View.GONE);
        } else {
            // The stored address and the item's path are joined by plain concatenation, with
            // nothing inserted between them.
            String ipAddress = PreferenceUtils.getStringPreference(getContext(), "ipAddress");
            viewHolder.companyAnnounImg.setVisibility(View.VISIBLE);
            CommonUtil.loadImageWithScale(getContext(), ipAddress + mData.get(position).getImgUrl(),
                    viewHolder.companyAnnounImg, R.mipmap.base_holder_pic,
                    ImageView.ScaleType.FIT_XY);
        }
        // A new listener is set on every bind so that a recycled holder reports the item at the
        // position it was last bound to, which is captured here as a final parameter.
        viewHolder.companyAllLl.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                clickListener.onItemClick(v, mData.get(position));
            }
        });
    }

    /**
     * 公告序列布局
     */
    class ViewHolder extends BaseRViewHolder<CompanyBean> {

        @BindView(R.id.company_all_ll)
        LinearLayout companyAllLl;
        @BindView(R.id.company_announ_time)
        TextView companyAnnounTime;
        @BindView(R.id.company_announ_heard)
        TextView companyAnnounHeard;
        @BindView(R.id.company_announ_title)
        TextView companyAnnounTitle;
        @BindView(R.id.company_announ_img)
        ImageView companyAnnounImg;
        @BindView(R.id.company_announ_view)
        RelativeLayout companyAnnounView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for a row tap, given the tapped view and the item at that row's bound position.
     */
    public interface CompanyAnnounItemClickListener {
        void onItemClick(View v, CompanyBean data);
    }
}
