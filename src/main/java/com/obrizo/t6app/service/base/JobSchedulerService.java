/*
 * Scheduled job that, once DaemonEnv is initialized, starts and may bind its configured service
 * class. Both callbacks return false, so the job holds no ongoing work and is not rescheduled when
 * stopped.
 */
package com.obrizo.t6app.service.base;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import com.obrizo.t6app.App;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobSchedulerService extends JobService {
	@Override
	public boolean onStartJob(JobParameters params) {
		if (!DaemonEnv.sInitialized) {
			return false;
		}
		App.logger.log("启动job");
		DaemonEnv.startServiceMayBind(DaemonEnv.sServiceClass);
		return false;
	}

	@Override
	public boolean onStopJob(JobParameters params) {
		App.logger.log("停止job");
		return false;
	}
}
