/*
 * Puts an unread count on the launcher icon, but only on devices whose manufacturer matches the
 * one checked; elsewhere setBadgeCount does nothing. The count is clamped to 0..99 and then set
 * through a reflective call on the notification's extraNotification object. If that reflection
 * throws, a broadcast is sent instead, carrying the package and launcher-activity name with the
 * count as text.
 */
package com.obrizo.t6app.utils;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 更新 当前 通知 数量到桌面 APP 图标上方
 ***/
public class NotificationBadgeUtil {

    /**
     * Zero and negative counts give 0 and counts above 99 give 99: 5 stays 5, 150 becomes 99 and
     * -3 becomes 0.
     */
    private static int checkFgCount(int count) {
        if (count > 0) {
            return Math.max(0, Math.min(count, 99));
        }
        return 0;
    }

    public static void setBadgeCount(Notification notification, Context context, int count) {
        count = checkFgCount(count);
        // The manufacturer match ignores case; on any other device the notification and count are
        // left alone.
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            setXiaomiBadge(notification, context, count);
        }
    }


    private static void setXiaomiBadge(Notification notification, Context context, int count) {
        try {
            // Any exception from the field lookup, the field read or the method call leads to the
            // broadcast fallback.
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, count);
        } catch (Exception e) {
            sendBadgeBroadcast(context, count);
        }
    }

    private static void sendBadgeBroadcast(Context context, int count) {
        Intent intent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
        intent.putExtra("android.intent.extra.update_application_component_name",
                context.getPackageName() + "/" + getLauncherActivityName(context));
        intent.putExtra("android.intent.extra.update_application_message_text",
                count == 0 ? "" : String.valueOf(count));
        context.sendBroadcast(intent);
    }

    /**
     * Tries MATCH_DEFAULT_ONLY first, then flag 0, which also matches launcher activities without
     * the DEFAULT category.
     */
    private static String getLauncherActivityName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setPackage(context.getPackageName());
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo == null) {
            resolveInfo = packageManager.resolveActivity(intent, 0);
        }
        return resolveInfo.activityInfo.name;
    }
}
