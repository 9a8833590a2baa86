/*
 * Shows device inspection reminders, each row giving a type, a count of due devices, a latest
 * inspection date and a day count. The sign of getLatelyDay decides the styling. A positive value
 * gets a blue icon, the primary colour and one status label. A negative value gets a red icon, the
 * red theme colour and another label. Zero gets the layout's original icon and text colour. The
 * holder records those originals when it is created, so the zero case can restore them on a
 * recycled row.
 */
package com.obrizo.t6app.view.message.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.base.BaseRViewHolder;
import com.obrizo.t6app.bean.DeviceHintBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

public class DeviceNotiAdapter extends BaseArrayAdapter<DeviceHintBean> {

    public DeviceNotiAdapter(Context context, List<DeviceHintBean> mData, DeviceNotiItemClickListener clickListener) {
        super(context, mData);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_device_noti, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        DeviceHintBean deviceHintBean = mData.get(position);
        // A null type or date leaves just the label with nothing after it, instead of the text
        // "null" that concatenation would produce.
        viewHolder.deviceType.setText(deviceHintBean.getTypeStr() != null ? "类型:" + deviceHintBean.getTypeStr() : "类型:");
        viewHolder.deviceNum.setText("到期设备数:" + deviceHintBean.getDeviceNum());
        viewHolder.deviceTime.setText(deviceHintBean.getLatelyDate() != null ? "最近送检时间:" + deviceHintBean.getLatelyDate() : "最近送检时间:");

        // When the day count is zero, the icon and colour return to the layout's own: the status
        // text stays empty and the day shows 0.
        String deviceStatus = "";
        // Example: 5 shows the blue icon, the remaining label and the number 5; -3 shows the red
        // icon, the overdue label and the number 3.
        if (deviceHintBean.getLatelyDay() > 0) {
            viewHolder.deviceImg.setImageDrawable(getContext().getResources().getDrawable(R.drawable.msg_blue_circle));
            viewHolder.deviceDay.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            deviceStatus = "还剩(天)";
        } else if (deviceHintBean.getLatelyDay() < 0) {
            viewHolder.deviceImg.setImageDrawable(getContext().getResources().getDrawable(R.drawable.msg_red_circle));
            viewHolder.deviceDay.setTextColor(getContext().getResources().getColor(R.color.color_red_theme));
            deviceStatus = "过期(天)";
        } else {
            viewHolder.deviceImg.setImageDrawable(viewHolder.defaultImg);
            viewHolder.deviceDay.setTextColor(viewHolder.defaultDayColor);
        }
        // The status text is written after the branch so that every case sets it, which clears a
        // label left behind by a recycled row.
        viewHolder.deviceStatus.setText(deviceStatus);
        // Math.abs drops the sign, because the status label already tells remaining days from
        // overdue days.
        viewHolder.deviceDay.setText(String.valueOf(Math.abs(deviceHintBean.getLatelyDay())));
    }

    class ViewHolder extends BaseRViewHolder<DeviceHintBean> {
        @BindView(R.id.device_img)
        ImageView deviceImg;
        @BindView(R.id.device_status)
        TextView deviceStatus;
        @BindView(R.id.device_type)
        TextView deviceType;
        @BindView(R.id.device_num)
        TextView deviceNum;
        @BindView(R.id.device_time)
        TextView deviceTime;
        @BindView(R.id.device_day)
        TextView deviceDay;
        /**
         * Captured from the inflated layout before any bind changes it; the zero-day branch puts
         * these back.
         */
        final Drawable defaultImg;
        final ColorStateList defaultDayColor;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This must come after ButterKnife.bind, because that call is what fills deviceImg and
            // deviceDay.
            defaultImg = deviceImg.getDrawable();
            defaultDayColor = deviceDay.getTextColors();
        }
    }

    public interface DeviceNotiItemClickListener {
    }
}
