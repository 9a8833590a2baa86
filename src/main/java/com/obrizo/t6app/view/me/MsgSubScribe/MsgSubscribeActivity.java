/*
 * Shows the user's message groups as a list of switches and keeps each subscription in step with
 * the server and a local store. onInitData reads the user id from preferences, builds the list and
 * adapter, and sends request 105; onSuccess fills the adapter from that reply, and onRefresh sends
 * 105 again. Flipping a row's switch reaches onSubscribeChanged, which sends request 106 or 107
 * with a reply listener that first puts the toggled group in messageGroup. onSuccess then writes
 * or deletes the matching local row for this user. Failures go to onError, which changes the
 * screen only for request 105.
 */
package com.obrizo.t6app.view.me.MsgSubScribe;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendarix.library.DisplayUtils;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.customer.FullyLinearLayoutManager;
import com.obrizo.t6app.greendao.bean.MessageGroup;
import com.obrizo.t6app.network.BaseResponse;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.network.SubscriberOnNextListener;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.view.me.adapter.MsgSubscribeAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 *  消息订阅页面
 */

public class MsgSubscribeActivity extends BaseToolBarAty implements SwipeRefreshLayout.OnRefreshListener,
		RecyclerArrayAdapter.OnLoadMoreListener,MsgSubscribeAdapter.OnSubscribeChangeListener{

	/**
	 * Bound from the layout before onInitData runs; its error view and refresh listener are set up
	 * there.
	 */
	@BindView(R.id.easyRecyclerView)
	EasyRecyclerView easyRecyclerView;
	/**
	 * Created in onInitData, so onLoadMore and onSuccess need onInitData to have run first.
	 */
	private BaseArrayAdapter adapter = null;

	/**
	 * Read from preferences under "userid"; the 106 and 107 handlers parse it with
	 * Integer.parseInt, so a missing or non-numeric value throws NumberFormatException there.
	 */
	private String userId;
	/**
	 * Group whose subscribe or unsubscribe reply is being handled; null until the first such reply
	 * arrives.
	 */
	private MessageGroup messageGroup;

	@Override
	@SuppressLint("ResourceType")
	protected void onInitData(Bundle savedInstanceStat) {
		super.onInitData(savedInstanceStat);

		userId = PreferenceUtils.getStringPreference(activity, "userid");

		//初始化列表
		easyRecyclerView.setLayoutManager(new FullyLinearLayoutManager(activity));
		easyRecyclerView.setProgressView(R.layout.view_progress);
		// The color resource is read as a string and parsed, so it must hold a literal such as
		// "#RRGGBB"; Color.parseColor throws IllegalArgumentException on any other form.
		easyRecyclerView.setRefreshingColor(Color.parseColor(getResources().getString(R.color.color_red_theme)));
		easyRecyclerView.setRefreshListener(this);

		// Sets the prompt text that showError in onError displays when the group list fails to
		// load.
		TextView title = (TextView) easyRecyclerView.getErrorView().findViewById(R.id.tv_error_title);
		title.setText(R.string.config_massage_subscribe_error_prompts);

		// The 1dp gap is converted to pixels for the screen density, and the padding is applied at
		// the list edges and start but not around header or footer.
		SpaceDecoration itemDecoration = new SpaceDecoration(DisplayUtils.dp2px(activity, 1.0F));// 设置item间隔
		itemDecoration.setPaddingEdgeSide(true);
		itemDecoration.setPaddingStart(true);
		itemDecoration.setPaddingHeaderFooter(false);
		easyRecyclerView.addItemDecoration(itemDecoration);

		// The list starts empty; the activity is passed as listener so switch flips reach
		// onSubscribeChanged.
		adapter = new MsgSubscribeAdapter(activity, new ArrayList<MessageGroup>(),this);
		setupRecyclerView(easyRecyclerView, adapter);
		// Request code 105 loads the message groups. onSuccess and onError both branch on this
		// code.
		RetrofitUtil.getInstance(activity).getAllMsgList(activity,105,this);
	}

	@Override
	protected void onViewReady(boolean isFirst) {
		super.onViewReady(true);
	}

	@OnClick(R.id.toolbar_back)
	public void clickView(View view) {
		// When CommonUtil.isClickAllowed returns false the click is dropped.
		if (CommonUtil.isClickAllowed()) {
			switch (view.getId()) {

				case R.id.toolbar_back:
					finish();
					break;
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_msg_subscribe;
	}

	@Override
	protected String getHeaderTitle() {
		return getResources().getString(R.string.set_subscribe_message);
	}

	@Override
	public void onError(int requestCode, Throwable e) {
		super.onError(requestCode, e);
		App.logger.debug("消息订阅请求信息:"+e.getMessage());

		// Failures of 106 and 107 leave the list as it is; they are only logged here and passed to
		// super.
		if (requestCode == 105){
			easyRecyclerView.showError();
			easyRecyclerView.setRefreshing(false);
		}
	}

	@Override
	public void onLoadMore() {
		// The whole list comes in one reply with no paging, so load-more is stopped as soon as it
		// is asked for.
		adapter.stopMore();
	}

	@Override
	public void onRefresh() {
		// Hides the pull-to-refresh spinner before sending the request again; the new reply is
		// handled by onSuccess.
		if (easyRecyclerView.getSwipeToRefresh().isRefreshing()) {
			easyRecyclerView.setRefreshing(false);
		}
		RetrofitUtil.getInstance(activity).getAllMsgList(activity, 105,this);
	}

	protected void setupRecyclerView(EasyRecyclerView recyclerView, RecyclerArrayAdapter adapter) {
		// The load-more view uses layout_empty and calls back onLoadMore, which stops it at once.
		adapter.setMore(R.layout.layout_empty, this);
		recyclerView.setAdapter(adapter);
	}

	@Override
	protected void onSuccess(int requestCode, Object object) {
		super.onSuccess(requestCode, object);
		List<MessageGroup> data;
		switch (requestCode){
			case 105://消息分组列表
				// Unchecked cast: a reply of any other shape throws ClassCastException here.
				data = ((BaseResponse<List<MessageGroup>>)object).data;
				refreshAdapter(adapter);
				if (data != null && data.size() >= 0){
					adapter.addAll(data);
				}else {
					easyRecyclerView.showEmpty();
					adapter.stopMore();
				}
				break;
			// messageGroup is the item whose toggle sent this request. If a local row exists
			// for this user and group code, that row is updated. Otherwise the item itself is
			// stored, with its id cleared first.
			case 106://订阅消息
				MessageGroup queryMessage = App.daoUtils
						.querySignMessageGroup(Integer.parseInt(userId), messageGroup.getCode());
				// The server id is kept aside because the insert path below needs the id cleared;
				// it is put back after either branch.
				Long groupId = messageGroup.getId();
				messageGroup.setOn("ON");
				messageGroup.setId(null);
				messageGroup.setUserId(Integer.parseInt(userId));
				messageGroup.setUpdateTime(System.currentTimeMillis());
				if(queryMessage == null){
					App.daoUtils.insertOrReplace(messageGroup);
				}else {
					// An existing row keeps its own id; only its on flag, user and update time
					// change.
					queryMessage.setOn("ON");
					queryMessage.setUserId(Integer.parseInt(userId));
					queryMessage.setUpdateTime(System.currentTimeMillis());
					App.daoUtils.updateMessageGroup(queryMessage);
				}
				// the list item keeps the server's group id, which the next toggle sends
				messageGroup.setId(groupId);
				ToastUtil.getInstance().showToast(activity, getResources().getString(R.string.config_massage_subscribe_success));
				break;
			case 107://取消订阅消息
				// The in-memory item is marked OFF first; the local row found by user and group
				// code is then deleted, and if none exists nothing is stored.
				messageGroup.setOn("OFF");
				MessageGroup queryMessageFa = App.daoUtils
						.querySignMessageGroup(Integer.parseInt(userId), messageGroup.getCode());
				if(queryMessageFa != null){
					App.daoUtils.deleteMessageSignData(queryMessageFa);
				}
				ToastUtil.getInstance().showToast(activity, getResources().getString(R.string.config_massage_subscribe_desubscribe));
				break;
		}
	}

	@Override
	public void onSubscribeChanged(CompoundButton compoundButton, boolean isChecked, MessageGroup obj) {
		// Each request's reply sets messageGroup to the group toggled for it, right before the
		// reply handlers read the field.
		SubscriberOnNextListener reply = new SubscriberOnNextListener() {
			@Override
			public void onNext(int requestCode, Object result) {
				messageGroup = obj;
				MsgSubscribeActivity.this.onNext(requestCode, result);
			}

			@Override
			public void onError(int requestCode, Throwable e) {
				// Errors are passed on without setting messageGroup.
				MsgSubscribeActivity.this.onError(requestCode, e);
			}
		};
		// isChecked is the new switch state. Checked sends "ON" with code 106; unchecked sends
		// "OFF" with code 107. Both send the group's id.
		if (isChecked){
			RetrofitUtil.getInstance(activity).subscribeMsg(activity,106,String.valueOf(obj.getId()),"ON",reply);
		}else {
			RetrofitUtil.getInstance(activity).subscribeMsg(activity,107,String.valueOf(obj.getId()),"OFF",reply);
		}
	}
}
