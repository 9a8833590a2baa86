/*
 * Schedules and cancels one wake-up alarm through AlarmManager and passes its firing on as an
 * app-wide broadcast. An "alarm" intent works out the next time the requested hour, minute and
 * second come round and sets a one-shot RTC_WAKEUP alarm. Its PendingIntent targets this same
 * receiver with no action, and "cancle_alarm" cancels that PendingIntent. When the alarm fires,
 * the action-less intent reaches the last branch, which sends "hint_alarm" through the application
 * context.
 */
package com.obrizo.t6app.service.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obrizo.t6app.App;

import java.util.Calendar;

/**
 * "alarm" (extras hour, min, second) sets the reminder for the next such time of day and
 * "cancle_alarm" cancels it; the alarm itself comes back here without an action.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("alarm".equals(intent.getAction()) || "cancle_alarm".equals(intent.getAction())) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Request code 0 and an explicit intent with no action or extras make set and cancel
            // resolve to the same PendingIntent, so cancel removes the alarm that set scheduled.
            PendingIntent alarm = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            if ("cancle_alarm".equals(intent.getAction())) {
                alarmManager.cancel(alarm);
                return;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, intent.getIntExtra("hour", 0));
            calendar.set(Calendar.MINUTE, intent.getIntExtra("min", 0));
            calendar.set(Calendar.SECOND, intent.getIntExtra("second", 0));
            calendar.set(Calendar.MILLISECOND, 0);
            // If the time of day is now or already past, tomorrow is used. At 14:00, hour 9 and
            // min 30 give 09:30 today, which is earlier, so the alarm goes to 09:30 tomorrow.
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            // set is one-shot and nothing here re-arms it after it fires, so each following day
            // needs another "alarm" broadcast.
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarm);
            return;
        }
        // Reached for any intent whose action is neither "alarm" nor "cancle_alarm", such as the
        // fired alarm.
        Log.i("zhaoy_aa","t提醒起床了");
        Intent alarmIntent  = new Intent();
        alarmIntent.setAction("hint_alarm");
        App.appContext.sendBroadcast(alarmIntent);
    }
}
