/*
 * Handles the app's JPush SDK callbacks. On registration it stores the registration ID in
 * App.jpushRegId. If a user is logged in, it also sends the ID to the backend as a JSON body built
 * by regIdParams. Custom messages become MsgClickEvent posts on the default EventBus; the other
 * callbacks log and then defer to the base class.
 */
package com.obrizo.t6app.jpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.obrizo.t6app.App;
import com.obrizo.t6app.bean.event.MsgClickEvent;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.network.SubscriberOnNextListener;
import com.obrizo.t6app.utils.ToastUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends JPushMessageReceiver {
	private static final String TAG = "PushMessageReceiver";

	/**
	 * 注册成功回调，将注册id发送给后台
	 * @param registrationId 注册id
	 */
	@Override
	public void onRegister(Context context, String registrationId) {
		App.logger.log("JPush_onRegister:" + registrationId);
		super.onRegister(context, registrationId);
		// Stored before the login check, so App.jpushRegId holds the ID whether or not it is sent
		// now.
		App.jpushRegId = registrationId;
		if (App.loggedIn) {
			// Sent only while App.loggedIn is true; an error from the request is logged and
			// otherwise ignored.
			RetrofitUtil.getInstance(context).addJpushRegId(context, 301, regIdParams(registrationId), new SubscriberOnNextListener() {

				@Override
				public void onError(int asyncId, Throwable e) {
					App.logger.log("发送注册id给后台可忽略异常:" + e.getMessage() + ",asycid:" + asyncId);
				}

				@Override
				public void onNext(int asyncId, Object response) {
					Map responseMap = (Map) response;
					// Success means a non-null response whose "code" entry, read as a Double, is
					// 0. A null response or any other code logs the code and shows a toast.
					if (responseMap != null && ((Double) responseMap.get("code")).intValue() == 0) {
						App.logger.log("发送注册id给后台成功!");
					} else {
						App.logger.log("发送注册id给后台失败!" + "Code:" + (responseMap != null ? responseMap.get("code") : null));
						ToastUtil.getInstance().showToast(context, "发送注册id给后台失败!");
					}
				}
			});
		}
	}

	/**
	 * Builds a body such as {"registrationId":"abc","phoneType":0}. If building the JSON fails it
	 * returns an empty string, which onRegister still sends.
	 */
	public String regIdParams(String regId) {
		JSONObject json = new JSONObject();
		try {
			json.put("registrationId", regId);
			json.put("phoneType", 0);
		} catch (JSONException e) {
			return "";
		}
		return json.toString();
	}

	@Override
	public void onConnected(Context context, boolean isConnected) {
		App.logger.log("JPush_onConnected" + isConnected);
		super.onConnected(context, isConnected);
	}

	@Override
	public void onNotifyMessageOpened(Context context, NotificationMessage message) {
		App.logger.log("JPush_onNotifyMessageOpened" + message.toString());
		super.onNotifyMessageOpened(context, message);
	}

	@Override
	public void onMultiActionClicked(Context context, Intent intent) {
		App.logger.log("JPush_onMultiActionClicked 用户点击了通知栏按钮");
		super.onMultiActionClicked(context, intent);
	}

	@Override
	public void onNotifyMessageArrived(Context context, NotificationMessage message) {
		App.logger.log("JPush_onNotifyMessageArrived:" + message);
		super.onNotifyMessageArrived(context, message);
	}

	/**
	 * 收到自定义消息时，从extra中取出groupCode并发送MsgClickEvent
	 */
	@Override
	public void onMessage(Context context, CustomMessage customMessage) {
		App.logger.log("JPush_onMessage" + customMessage);
		String extra = customMessage.extra;
		// TextUtils.isEmpty covers both a null and an empty extra, and then no event is posted;
		// this override never calls the base method.
		if (!TextUtils.isEmpty(extra)) { //自定义参数不为空的时候
			// fastjson parses extra as a JSON object into a map. groupCode is null when the key is
			// absent, and the event is still posted with it.
			Map<String, String> map = (Map<String, String>) JSON.parse(extra);
			String groupCode = map.get("groupCode");
			App.logger.log("在离线通知中获取到的groupCode的值:" + groupCode);
			// Subscribers on the default EventBus receive the group code together with the
			// message's title and body.
			EventBus.getDefault().post(new MsgClickEvent(groupCode, customMessage.title, customMessage.message));
		}
	}

	@Override
	public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
		App.logger.log("JPush_onNotifyMessageDismiss" + message);
		super.onNotifyMessageDismiss(context, message);
	}

	@Override
	public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
		App.logger.log("JPush_onAliasOperatorResult" + jPushMessage.toString());
		super.onAliasOperatorResult(context, jPushMessage);
	}

	@Override
	public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
		App.logger.log("JPush_onMobileNumberOperatorResult" + jPushMessage.toString());
		super.onMobileNumberOperatorResult(context, jPushMessage);
	}

	@Override
	public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
		App.logger.log("JPush_onTagOperatorResult" + jPushMessage.toString());
		super.onTagOperatorResult(context, jPushMessage);
	}

	@Override
	public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
		App.logger.log("JPush_onCheckTagOperatorResult" + jPushMessage.toString());
		super.onCheckTagOperatorResult(context, jPushMessage);
	}

	@Override
	public void onCommandResult(Context context, CmdMessage cmdMessage) {
		App.logger.log("JPush_onCommandResult" + cmdMessage.toString());
		super.onCommandResult(context, cmdMessage);
	}

	// 检查app通知设置的回调
	@Override
	public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
		// Like the other callbacks, this defers to the base class, here before logging.
		super.onNotificationSettingsCheck(context, isOn, source);
		App.logger.log("JPush_onNotificationSettingsCheck isOn:" + isOn + ",source:" + source);
	}

}
