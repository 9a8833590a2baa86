/*
 * Lists found Bluetooth devices; each row shows the device name and a connected or not-connected
 * label. Row taps and detail-icon taps go to a DeviceActionListener supplied at construction. Rows
 * are inflated in OnCreateViewHolder and filled from mObjects in OnBindViewHolder.
 */
package com.obrizo.t6app.view.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * 搜索发现的从蓝牙
 */

public class FoundBluetoothAdapter extends BaseArrayAdapter<BluetoothFoundDevice> {

	/**
	 * Must not be null: both click handlers call it without a check.
	 */
	private DeviceActionListener listener;

	public FoundBluetoothAdapter(Context context, List<BluetoothFoundDevice> objects, DeviceActionListener listener) {
		super(context, objects);
		this.listener = listener;
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.item_bluetooth_searchlist, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void OnBindViewHolder(BaseViewHolder holder, final int position) {
		super.OnBindViewHolder(holder, position);
		ViewHolder tHolder = (ViewHolder) holder;

		// Only a bond state of exactly 10001 shows "已连接"; any other value shows "未连接".
		if (mObjects.get(position).getBondState() == 10001){
			tHolder.bluetoothConnectStatus.setText("已连接");
		}else {
			tHolder.bluetoothConnectStatus.setText("未连接");
		}

		tHolder.bluetoothDeviceName.setText(mObjects.get(position).getName());

		// A row tap passes the device at the bound position to the listener.
		tHolder.foundBluetoothDeviceRl.setOnClickListener(new ThrottledClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				listener.onStoredDeviceClick(mObjects.get(position));
			}
		});

		// The detail tap passes no device, so the listener cannot tell which row's icon was
		// tapped.
		tHolder.bluetoothDetailImg.setOnClickListener(new ThrottledClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				listener.onDetailClick();
			}
		});
	}
	

	class ViewHolder extends BaseViewHolder<BluetoothFoundDevice> {

		@BindView(R.id.foundBluetoothDeviceRl)
		RelativeLayout foundBluetoothDeviceRl;
		@BindView(R.id.bluetoothDeviceName)
		TextView bluetoothDeviceName;
		@BindView(R.id.bluetoothConnectStatus)
		TextView bluetoothConnectStatus;
		@BindView(R.id.bluetoothDetailImg)
		ImageView bluetoothDetailImg;

		public ViewHolder(View itemView) {
			super(itemView);
			// Fills the four @BindView fields below from the row view.
			ButterKnife.bind(this, itemView);
		}
	}

	public interface DeviceActionListener {

		void onStoredDeviceClick(BluetoothFoundDevice device);

		void onDetailClick();

	}

}
