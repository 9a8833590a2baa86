/*
 * Shows offline data records as checkable rows with a function name and a time. Row taps and check
 * changes are reported by position to an OnUnLineDataActionListener. The check state shown comes
 * from each UnLineDataBean's isCheck, and this adapter never writes it back, so the listener must
 * update the bean for the state to survive rebinding. OnCreateViewHolder inflates and binds a row;
 * OnBindViewHolder fills it and rewires both listeners on every bind.
 */
package com.obrizo.t6app.view.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.customer.ThrottledClickListener;
import com.obrizo.t6app.greendao.bean.UnLineDataBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

public class UnLineDataAdapter extends BaseArrayAdapter<UnLineDataBean> {

    /**
     * Package-visible, and called without null checks by both row handlers.
     */
    OnUnLineDataActionListener listener;

    public interface OnUnLineDataActionListener {

        /**
         * position is the adapter position captured when the row was bound.
         */
        void onItemClick(View v, int position);

        /**
         * Receives the check box, its new state and the row's position.
         */
        void onCheckedChange(CompoundButton checkBox, boolean isCheck, int position);
    }


    public UnLineDataAdapter(Context context, List<UnLineDataBean> objects, OnUnLineDataActionListener listener) {
        super(context, objects);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_unline_data, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder h, final int position) {
        super.OnBindViewHolder(h, position);
        ViewHolder holder = (ViewHolder) h;
        holder.unlineDataName.setText(mObjects.get(position).getUnlineFuncName());
        holder.unLineDataTime.setText(mObjects.get(position).getTime());
        // Detaches the previous bind's listener before setChecked. Otherwise setting the state of
        // a recycled row would fire the old listener and report a change the user never made,
        // under the old position.
        holder.unLineDataCheckBox.setOnCheckedChangeListener(null);
        holder.unLineDataCheckBox.setChecked(mObjects.get(position).isCheck());
        // Taps on the whole row go to onItemClick, throttled, separately from taps on the check
        // box.
        holder.unLineDataLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                listener.onItemClick(v, position);
            }
        });

        // Attached only after setChecked, so restoring the bean's state during bind is not
        // reported as a change.
        holder.unLineDataCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                listener.onCheckedChange(compoundButton, b, position);
            }
        });


    }

    class ViewHolder extends BaseViewHolder<UnLineDataBean> {

        @BindView(R.id.unview_line_data_name)
        TextView unlineDataName;
        @BindView(R.id.unview_line_data_time)
        TextView unLineDataTime;
        @BindView(R.id.unline_data_checkbox)
        CheckBox unLineDataCheckBox;
        @BindView(R.id.unview_line_data_layout)
        LinearLayout unLineDataLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
