package com.obrizo.t6app.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obrizo.t6app.App;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("zhaoy_aa","t提醒起床了");
        Intent intent1  = new Intent();
        intent1.setAction("hint_alarm");
        // Relays the alarm as a "hint_alarm" broadcast sent through the application context, not
        // the receiving one.
        App.appContext.sendBroadcast(intent1);
    }
}
