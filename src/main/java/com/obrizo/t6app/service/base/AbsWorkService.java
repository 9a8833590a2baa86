package com.obrizo.t6app.service.base;

import android.app.Service;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * Base of a service whose work should keep running: each start runs the work unless it is to
 * stop or already runs, and a service that goes away is started again unless its work is to stop.
 */
public abstract class AbsWorkService extends Service {

    /**
     * True when the work is no longer needed; null decides nothing.
     */
    public abstract Boolean shouldStopService(Intent intent, int flags, int startId);

    public abstract void startWork(Intent intent, int flags, int startId);

    public abstract void stopWork(Intent intent, int flags, int startId);

    /**
     * True while the work is running, so a new start does not run it twice.
     */
    public abstract Boolean isWorkRunning(Intent intent, int flags, int startId);

    public abstract IBinder onBind(Intent intent, Void alwaysNull);

    public abstract void onServiceKilled(Intent rootIntent);

    /**
     * Cancels the wake-up job that DaemonEnv scheduled.
     */
    public static void cancelJobAlarmSub() {
        if (!DaemonEnv.sInitialized) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler scheduler = (JobScheduler) DaemonEnv.sApp.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            scheduler.cancel(DaemonEnv.JOB_ID);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Boolean shouldStop = shouldStopService(intent, flags, startId);
        if (shouldStop != null && shouldStop) {
            cancelJobAlarmSub();
            stopWork(intent, flags, startId);
            stopSelf();
        } else {
            Boolean running = isWorkRunning(intent, flags, startId);
            if (running == null || !running) {
                startWork(intent, flags, startId);
            }
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return onBind(intent, null);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        onEnd(rootIntent);
    }

    @Override
    public void onDestroy() {
        onEnd(null);
        super.onDestroy();
    }

    /**
     * The service goes away: report it and, unless the work is to stop, start it again.
     */
    private void onEnd(Intent rootIntent) {
        onServiceKilled(rootIntent);
        Boolean shouldStop = shouldStopService(null, 0, 0);
        if (shouldStop == null || !shouldStop) {
            DaemonEnv.startServiceMayBind(getClass());
        }
    }
}
