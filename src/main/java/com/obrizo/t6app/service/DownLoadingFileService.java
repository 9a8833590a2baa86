/*
 * Background job that downloads a file, or resumes a partial one, and then acts on it according to
 * an integer type: 0 installs an APK, 1 unzips a web bundle into app storage, 2 hands the file
 * path back, and any other value is a test download whose file is deleted and whose average speed
 * is reported. Callers must use the three-argument enqueueWork, because it fills the static
 * context, notification helper and Handler that onHandleWork and the callbacks rely on. Progress,
 * success and failure reach the UI as Handler messages with integer what codes and Bundle extras.
 * A stored per-URL length lets a complete file skip the network and an incomplete one continue
 * from where it stopped.
 */
package com.obrizo.t6app.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.network.DownLoadFileCallBack;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.FileUtils;
import com.obrizo.t6app.utils.NotificationHelper;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.utils.ZipUtil;

import java.io.File;
import java.io.IOException;

public class DownLoadingFileService extends JobIntentService {

    /**
     * Static, filled by enqueueWork and read by the job, which runs later on the service's worker
     * thread.
     */
    private static Context mContext;
    private static CommonUtil commonUtil;
    private static NotificationHelper notificationUtils;
    private static Handler mHandler;
    private String mDownloadFileName;
    private String mDownloadFilePath;
    private String mDownloadHost;
    /**
     * Set just before the network download starts; getAvgSpeed measures elapsed time from here.
     */
    private long startTime;
    private int downloadType;
    private int versionCode;


    /**
     * Stores the context, a fresh notification helper and the Handler in statics, then enqueues
     * this work with job id 0 through JobIntentService.
     */
    public static void enqueueWork(Context context, Intent work, Handler mHandler) {
        mContext = context;
        commonUtil = new CommonUtil();
        DownLoadingFileService.mHandler = mHandler;
        notificationUtils = commonUtil.createNotificationHelper(
                mContext, "T6", "下载", "T6_group",
                "下载");
        enqueueWork(context, DownLoadingFileService.class, 0, work);
    }

    /**
     * Shows or updates notification id 100 with a 0–100 progress bar; onCancle cancels that same
     * id. FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 100.
     */
    private void initNotif(NotificationHelper notificationHelper, int progress, String title, String notiText){
        Intent intent = new Intent();
        PendingIntent p = PendingIntent.getActivity(getApplicationContext(), 100,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
        notificationHelper.showProgress(100, p,
                R.drawable.ic_notif_vector, R.drawable.ic_notif_vector, "", title, notiText,
                getResources().getString(R.string.currently_processing_tips) + progress + "%",
                100, progress);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Expected extras are the URL, host, file name, directory path, type and version number;
        // the path is concatenated directly with the name, so it must end with a separator.
        String downloadUrl = intent.getExtras().getString("download_url");
        mDownloadHost = intent.getExtras().getString("download_host");
        mDownloadFileName = intent.getExtras().getString("download_file_name");
        mDownloadFilePath = intent.getExtras().getString("download_file_path");
        downloadType = intent.getExtras().getInt("download_file_type");
        versionCode = intent.getExtras().getInt("download_version_num");
        // Marks App's download state as 118 while this job runs; the completion and error paths
        // reset it to -1.
        App.setDownloadState(118);
        File downloadFile = new File(mDownloadFilePath + mDownloadFileName);
        long finishedLength = 0;
        long totalLength = 0;
        if (downloadFile.exists()){
            // The preference keyed by the URL holds the length already finished. Comparing it with
            // the file's size decides between treating the file as complete and resuming.
            finishedLength = PreferenceUtils.getLongPreference(getApplicationContext(), downloadUrl);
            totalLength = downloadFile.length();
            // Multiplying before dividing keeps precision, e.g. 512 finished of 1024 gives
            // 100*512/1024 = 50; a zero-length file gives 0 instead of dividing by zero.
            int progress = (int) (0 == totalLength ? 0 : 100 * finishedLength / totalLength);
            // 文件已下载完整，直接安装或解压
            if (finishedLength == totalLength) {
                try {
                    App.setDownloadState(-1);
                    // In this already-complete branch, type 0 sends a 114 progress message and
                    // installs, and type 1 unzips. Other types do nothing here and simply return.
                    if (downloadType == 0) {
                        App.logger.info("安装app中....");
                        Message msg = new Message();
                        msg.what = 114;
                        Bundle bundle = new Bundle();
                        bundle.putInt("progress", progress);
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                        CommonUtil.installApkWithPermission(mContext, mDownloadFilePath + mDownloadFileName);
                    }else if (downloadType == 1){
                        App.logger.info("解压文件中....");
                        // The old dist folder is removed before unzipping so files from the
                        // previous bundle do not remain beside the new ones.
                        FileUtils.deleteByPath(CommonUtil.getAppStorageDir(getApplicationContext()) + "/t6/dist");
                        if (ZipUtil.unzip(mDownloadFilePath + mDownloadFileName, CommonUtil.getAppStorageDir(getApplicationContext()) + "/t6/")){
                            // After a successful unzip, the pending-update flags are cleared and
                            // the new version code is stored, then 115 tells the UI the bundle is
                            // ready.
                            App.updateAvailable = false;
                            App.newWebVersionName = null;
                            PreferenceUtils.putPreference(mContext, "web_version_code", versionCode);
                            Message msg = new Message();
                            msg.what = 115;
                            mHandler.sendMessage(msg);
                        }else{
                            App.logger.info("解压文件失败。");
                        }
                    }
                } catch (IOException e) {
                    App.logger.info(" 下载文件失败! 错误信息: " +e.getMessage());
                }
                // Returning here skips the network request entirely.
                return;
            }
        }
        // If the file is missing, finishedLength stays 0 and the whole file is requested;
        // otherwise the request continues from finishedLength.
        startTime = System.currentTimeMillis();
        // 从已下载的长度处继续下载
        RetrofitUtil.getInstance(mContext)
                .downloadingFile(mContext, downloadUrl, finishedLength, mDownloadFilePath, mDownloadFileName, new DownLoadFileCallBack() {
                    @Override
                    public void onCompleted() {
                        try {
                            App.setDownloadState(-1);
                            // Message codes used by the callbacks: 114 progress, 115 web bundle
                            // unzipped, 116 download failed, 117 test download finished, 127
                            // attachment ready, 128 web bundle failed.
                            if (downloadType == 0) {
                                App.logger.info("安装app中....");
                                CommonUtil.installApkWithPermission(mContext,
                                        mDownloadFilePath + mDownloadFileName);
                            }else if (downloadType == 1){
                                App.logger.info("解压文件中....");
                                FileUtils.deleteByPath(CommonUtil.getAppStorageDir(getApplicationContext()) + "/t6/dist");
                                if (ZipUtil.unzip(mDownloadFilePath + mDownloadFileName, CommonUtil.getAppStorageDir(getApplicationContext()) + "/t6/")) {
                                    App.logger.info("web页面包解压成功");
                                    App.updateAvailable = false;
                                    App.newWebVersionName = null;
                                    PreferenceUtils.putPreference(mContext, "web_version_code",  versionCode);
                                    Message msg = new Message();
                                    msg.what = 115;
                                    mHandler.sendMessage(msg);
                                }else{
                                    App.logger.info("web页面包解压失败！");
                                    Message msg = new Message();
                                    msg.what = 128;
                                    mHandler.sendMessage(msg);
                                }

                            }else if (downloadType == 2){
                                Message msg = new Message();
                                msg.what = 127;
                                Bundle bundle = new Bundle();
                                // Unlike the other branches, the attachment path is built with an
                                // explicit "/" between directory and name.
                                bundle.putString("filePath", mDownloadFilePath + "/" + mDownloadFileName);
                                msg.setData(bundle);
                                mHandler.sendMessage(msg);
                            } else {
                                // A test download's file is deleted and its URL preference
                                // removed, so each test starts from zero; the average speed is
                                // read before the preference is removed.
                                deleteFile(mDownloadFilePath, mDownloadFileName);
                                Message msg = new Message();
                                msg.what = 117;
                                Bundle bundle = new Bundle();
                                bundle.putString("speed", getAvgSpeed(downloadUrl));
                                PreferenceUtils.removePreference(mContext, downloadUrl);
                                msg.setData(bundle);
                                mHandler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            App.logger.info(" 下载文件失败! 错误信息: " +e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        App.setDownloadState(-1);
                        // Clears RetrofitUtil's shared instance field; onPause and onCancle do the
                        // same.
                        RetrofitUtil.mInstance = null;
                        Message msg = new Message();
                        msg.what = 116;
                        Bundle bundle = new Bundle();
                        if (downloadType == 0) {
                            bundle.putInt("down_type", 0);
                            App.logger.info("下载apk失败!" + e.getMessage());
                        }else if (downloadType == 1){
                            // A failed web bundle is reported as 128, the code BaseUpdateAty shows as an error.
                            msg.what = 128;
                            bundle.putInt("down_type", 1);
                            App.logger.error("下载网页zip失败!" + e.getMessage(), e);
                        }else if (downloadType == 2){
                            // Attachment failures carry down_type 1, the same value used for the
                            // web bundle.
                            bundle.putInt("down_type", 1);
                            App.logger.info("下载附件失败!" + e.getMessage());
                        } else {
                            // A failed test download still reports its average speed, with
                            // down_type 99, and deletes its partial file and stored length.
                            deleteFile(mDownloadFilePath, mDownloadFileName);
                            bundle.putInt("down_type", 99);
                            bundle.putString("speed", getAvgSpeed(downloadUrl));
                            PreferenceUtils.removePreference(mContext, downloadUrl);
                            App.logger.info("测试下载失败");
                        }
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onPause() {
                        // Pausing keeps the partial file and its stored length, so the next run
                        // can resume from that length.
                        RetrofitUtil.mInstance = null;
                    }

                    @Override
                    public void onCancle() {
                        RetrofitUtil.mInstance = null;
                        // Cancelling discards the partial file and its stored length, so the next
                        // run starts from zero, and removes the progress notification.
                        deleteFile(mDownloadFilePath, mDownloadFileName);
                        PreferenceUtils.removePreference(mContext, downloadUrl);
                        if (null != notificationUtils) {
                            notificationUtils.cancel(100);
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        // APK and attachment downloads update the notification bar. APK, web
                        // bundle and test downloads post 114 to the Handler: the web bundle sends
                        // only down_type, not the percentage, and the test download adds the
                        // running average speed.
                        if (downloadType == 0) {
                            initNotif(notificationUtils, progress,
                                    getResources().getString(R.string.notif_title_upgrade),
                                    getResources().getString(R.string.upgrade_progress));
                            Message msg = new Message();
                            msg.what = 114;
                            Bundle bundle = new Bundle();
                            bundle.putInt("progress", progress);
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);
                            App.logger.info("下载apk百分比:" + progress + "%");
                        }else if (downloadType == 1){
                            Message msg = new Message();
                            msg.what = 114;
                            Bundle bundle = new Bundle();
                            bundle.putInt("down_type", downloadType);
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);
                            App.logger.info("下载网页百分比:" + progress + "%");
                        }else if (downloadType == 2){
                            initNotif(notificationUtils, progress,
                                    getResources().getString(R.string.notif_title_attach),
                                    getResources().getString(R.string.accessory_progress));
                        }else {
                            Message msg = new Message();
                            msg.what = 114;
                            Bundle bundle = new Bundle();
                            bundle.putInt("progress", progress);
                            bundle.putString("speed", getAvgSpeed(downloadUrl));
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }

    private void deleteFile(String path, String name){
        // Returns quietly on failure apart from a log line; callers do not check the result.
        boolean deleteFlag = FileUtils.deleteImageByPath(path + name);
        if (!deleteFlag){
            App.logger.info("下载文件删除失败！文件名:" + name);
        }
    }

    /**
     * Divides the long stored under the URL key by the milliseconds since startTime, using integer
     * division; if the stored value is bytes, bytes per millisecond is roughly kilobytes per
     * second. For example, 500000 over 2000 ms gives "250 KB/s".
     */
    private String getAvgSpeed(String downloadUrl){
        long speedSum = PreferenceUtils.getLongPreference(getApplicationContext(), downloadUrl);
        long currentTime = System.currentTimeMillis();
        long subTime = currentTime - startTime;
        long speed = speedSum / subTime;
        return speed + " KB/s";
    }

}
