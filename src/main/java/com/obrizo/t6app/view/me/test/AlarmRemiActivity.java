/*
 * Test screen that schedules and cancels a timed reminder by broadcast. Confirm reads the hour,
 * minute and second fields and sends them to AlarmReceiver as an "alarm" broadcast, and cancel
 * sends a "cancle_alarm" broadcast with no extras. The reminder comes back as a "hint_alarm"
 * broadcast, which the inner receiver turns into a toast. That receiver is registered in
 * onInitData and unregistered in onDestroy, so onDestroy depends on onInitData having run first.
 */
package com.obrizo.t6app.view.me.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrizo.t6app.R;
import com.obrizo.t6app.service.receiver.AlarmReceiver;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.ToastUtil;

public class AlarmRemiActivity extends BaseToolBarAty{

    @BindView(R.id.hour_time)
    EditText hourTime;
    @BindView(R.id.min_time)
    EditText minTime;
    @BindView(R.id.second_time)
    EditText secondTime;
    @Override
    protected int getLayoutId() {
        return R.layout.aty_alarm_test;
    }

    @Override
    protected String getHeaderTitle() {
        return "定时提醒";
    }

    private HintAlarmReceiver hintAlarmReceiver;

    /**
     * Does nothing unless CommonUtil.isClickAllowed() passes. The action strings "alarm" and
     * "cancle_alarm" must match AlarmReceiver's exactly.
     */
    @OnClick({R.id.confirm, R.id.cancel})
    public void ClickView(View view) {
        if (CommonUtil.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.confirm:
                    // AlarmReceiver has no intent filter: the broadcasts name it
                    Intent intent = new Intent(this, AlarmReceiver.class);
                    intent.setAction("alarm");
                    // An empty field sends 0. Text that is not a whole number, such as "1a", makes
                    // Integer.parseInt throw NumberFormatException, and nothing here catches it.
                    // The minute and second lines below work the same way.
                    intent.putExtra("hour", TextUtils.isEmpty(hourTime.getText().toString())?0:Integer.parseInt(hourTime.getText().toString()));
                    intent.putExtra("min", TextUtils.isEmpty(minTime.getText().toString())?0:Integer.parseInt(minTime.getText().toString()));
                    intent.putExtra("second", TextUtils.isEmpty(secondTime.getText().toString())?0:Integer.parseInt(secondTime.getText().toString()));
                    sendBroadcast(intent);
                    break;
                case R.id.cancel:
                    // This reuses the intent variable declared in the confirm case, because both
                    // cases share one switch scope. It must be assigned here, since the confirm
                    // branch has not run on this path.
                    intent = new Intent(this, AlarmReceiver.class);
                    intent.setAction("cancle_alarm");
                    sendBroadcast(intent);
                    Log.i("dev_alarm", "停止定时提醒");
                    break;
            }
        }
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Registered at runtime, not in the manifest, so the receiver can reach this activity
        // instance for its toast. It stays registered until onDestroy.
        hintAlarmReceiver = new HintAlarmReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("hint_alarm");
        registerReceiver(hintAlarmReceiver, filter);
    }

    @Override
    protected void onViewReady(boolean isFirstInit) {
        // The base class always gets true here, whatever isFirstInit holds.
        super.onViewReady(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(hintAlarmReceiver);
    }

    /**
     * A non-static inner class, so it can use AlarmRemiActivity.this as the toast's context.
     */
    public class HintAlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("dev_aa", "taaaaa提醒起床了");
            ToastUtil.getInstance().showToast(AlarmRemiActivity.this, "到时了，提醒你了");
        }
    }
}
