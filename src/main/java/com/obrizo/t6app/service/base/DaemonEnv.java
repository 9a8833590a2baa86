package com.obrizo.t6app.service.base;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Keep-alive set-up for the long-running work service: starts and binds it, and schedules
 * JobSchedulerService, which starts it again every wake-up interval.
 */
public final class DaemonEnv {
    static final int JOB_ID = 1001;
    static Context sApp;
    static Class<? extends AbsWorkService> sServiceClass;
    static int sWakeUpInterval;
    static boolean sInitialized;
    private static final Map<Class<? extends Service>, ServiceConnection> BIND_STATE_MAP = new HashMap<>();

    private DaemonEnv() {
    }

    /**
     * Remembers the work service and its wake-up interval (ms), schedules the wake-up job and
     * starts the service.
     */
    public static void initialize(Context app, Class<? extends AbsWorkService> serviceClass, int wakeUpInterval) {
        sApp = app;
        sServiceClass = serviceClass;
        sWakeUpInterval = wakeUpInterval;
        sInitialized = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(app, JobSchedulerService.class))
                    .setPeriodic(wakeUpInterval)
                    .build();
            scheduler.schedule(job);
        }
        startServiceMayBind(serviceClass);
    }

    /**
     * Starts the service and binds to it once, which keeps it running; when its process dies the
     * binding starts it again. Does nothing before initialize.
     */
    public static void startServiceMayBind(final Class<? extends Service> serviceClass) {
        if (!sInitialized) {
            return;
        }
        final Intent intent = new Intent(sApp, serviceClass);
        try {
            sApp.startService(intent);
        } catch (IllegalStateException e) {
            // The system refuses to start services while the app is in the background; the
            // binding below still brings the service up.
        }
        if (BIND_STATE_MAP.get(serviceClass) != null) {
            return;
        }
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                sApp.unbindService(this);
                BIND_STATE_MAP.remove(serviceClass);
                startServiceMayBind(serviceClass);
            }
        };
        if (sApp.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            BIND_STATE_MAP.put(serviceClass, connection);
        }
    }
}
