package com.obrizo.t6app.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages that must close when the user logs out (CommonUtil.logout).
 */
public class ActivityHelper {
    private static final List<WeakReference<Activity>> ACTIVITIES = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        ACTIVITIES.add(new WeakReference<>(activity));
    }

    public static synchronized void finishAll() {
        for (WeakReference<Activity> reference : ACTIVITIES) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        ACTIVITIES.clear();
    }
}
