/*
 * Shows each MessageGroup as a titled switch that starts from the group's on value. Each flip the
 * user makes is passed, with the group at that position, to the OnSubscribeChangeListener given at
 * construction, which in this document is MsgSubscribeActivity.
 */
package com.obrizo.t6app.view.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.greendao.bean.MessageGroup;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 *  消息订阅adapter
 */

public class MsgSubscribeAdapter extends BaseArrayAdapter<MessageGroup>{

	private OnSubscribeChangeListener listener;

	public MsgSubscribeAdapter(Context context, List<MessageGroup> objects, OnSubscribeChangeListener listener) {
		super(context, objects);
		this.listener = listener;
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.item_listview_msg_subscribe, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void OnBindViewHolder(BaseViewHolder holder, final int position) {
		super.OnBindViewHolder(holder, position);
		ViewHolder tHolder = (ViewHolder) holder;
		
		tHolder.itemMsgTitle.setText(mObjects.get(position).getName());

		// The listener is detached before setChecked, so setting a reused switch to the bound
		// group's state does not call onSubscribeChanged and send a request.
		tHolder.itemMsgSwitch.setOnCheckedChangeListener(null);
		// A null on value throws NullPointerException; a value other than "ON" or "OFF" leaves the
		// switch as it was.
		if (mObjects.get(position).getOn().equals("ON")){
			tHolder.itemMsgSwitch.setChecked(true);
		}else if (mObjects.get(position).getOn().equals("OFF")){
			tHolder.itemMsgSwitch.setChecked(false);
		}

		tHolder.itemMsgSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Passes the new state and the group at the bound position; the listener decides
                // which request to send.
                listener.onSubscribeChanged(compoundButton,isChecked,mObjects.get(position));
            }
        });
	}
	

	class ViewHolder extends BaseViewHolder<MessageGroup> {

		@BindView(R.id.itemMsgTitle)
		TextView itemMsgTitle;
		@BindView(R.id.itemMsgSwitch)
		Switch itemMsgSwitch;
		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public interface OnSubscribeChangeListener {

		void onSubscribeChanged(CompoundButton compoundButton, boolean isChecked, MessageGroup obj);

	}

}
