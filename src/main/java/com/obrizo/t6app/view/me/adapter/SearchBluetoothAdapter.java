/*
 * Shows found Bluetooth devices, one row per BluetoothFoundDevice, with the device name in each
 * row. OnCreateViewHolder inflates item_search_bluetooth and wraps it in ViewHolder, whose
 * constructor binds its views. OnBindViewHolder then fills in the name and routes a throttled tap
 * on the whole row to the OnDeviceClickListener given at construction. The rows come from
 * mObjects, the list held by BaseArrayAdapter.
 */
package com.obrizo.t6app.view.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.customer.ThrottledClickListener;
import com.obrizo.t6app.greendao.bean.BluetoothFoundDevice;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 * 搜索页面的适配器
 */
public class SearchBluetoothAdapter extends BaseArrayAdapter<BluetoothFoundDevice> {

    /**
     * Receives the device of a tapped row; it is called without a null check.
     */
    private OnDeviceClickListener listener;

    public SearchBluetoothAdapter(Context context, List<BluetoothFoundDevice> objects, OnDeviceClickListener listener) {
        super(context, objects);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(getContext()).inflate(R.layout.item_search_bluetooth,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder h, final int position) {
        super.OnBindViewHolder(h, position);
        final ViewHolder holder=( ViewHolder)h;
        // Only the name is set; searchBluetoothConnectStatus is bound but never written here, so
        // it keeps what the layout gives it.
        holder.searchBluetoothDeviceName.setText(mObjects.get(position).getName());

        // Each bind of a recycled row replaces the previous listener, so a tap reports the device
        // at the position from the latest bind.
        holder.searchBluetoothDeviceRl.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                listener.onDeviceClick(mObjects.get(position));
            }
        });

    }

    class ViewHolder extends BaseViewHolder<BluetoothFoundDevice>{

        @BindView(R.id.search_bluetooth_device_name)
        TextView searchBluetoothDeviceName;
        @BindView(R.id.search_bluetooth_connect_status)
        TextView searchBluetoothConnectStatus;
        @BindView(R.id.search_bluetooth_device_rl)
        RelativeLayout searchBluetoothDeviceRl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    /**
     * Implemented by the screen that owns the list, to act on the chosen device.
     */
    public interface OnDeviceClickListener{
        void onDeviceClick(BluetoothFoundDevice device);
    }
}
