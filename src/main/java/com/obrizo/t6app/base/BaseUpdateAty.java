/*
 * Activity base that checks server version info and drives app and web-bundle downloads. A 111
 * result lists VersionInfoBean entries: type 0 is the app, type 1 the web bundle under the app
 * storage dir. An app update opens an UpdateApkDialog whose progress view starts the download
 * service; a web update starts it at once behind the loading dialog. The service reports through
 * updateHandler, and completion offers a dialog whose confirm logs out. Globals on App record
 * whether an update is pending and the new version names.
 */
package com.obrizo.t6app.base;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;

import com.rendarix.library.JsonUtils;
import com.rendarix.library.PackageUtils;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.bean.VersionInfoBean;
import com.obrizo.t6app.customer.CommonLoadingDialog;
import com.obrizo.t6app.dialog.CommonTxTDialog;
import com.obrizo.t6app.dialog.UpdateApkDialog;
import com.obrizo.t6app.network.BaseResponse;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.utils.ToastUtil;

import java.io.File;
import java.util.List;

public abstract class BaseUpdateAty extends BaseToolBarAty {
    /**
     * Must be assigned before a 111 result or a 115, 116 or 128 message arrives, because it is
     * shown or dismissed directly.
     */
    public CommonLoadingDialog loadingDialog;
    /**
     * Cleared when the progress view starts an app download and set again at 100% or on an app
     * download failure.
     */
    public boolean downloadable = true;

    public UpdateApkDialog updateDialog;

    public String zipFileName;
    public CommonTxTDialog confirmDialog;
    public OnLoadingDismissListener dismissListener;
    /**
     * Created with the default constructor, so it is bound to the looper of the thread that builds
     * the activity.
     */
    public Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 114://下载的过程中
                    // down_type 0 is the app package; other types under 114 are ignored.
                    int type = msg.getData().getInt("down_type");
                    if (type == 0) {
                        if (updateDialog != null) {
                            int progress = msg.getData().getInt("progress");
                            updateDialog.updateProgress(progress);
                            // Progress 0 to 99 shows the downloading text with a percent, 100
                            // re-enables downloading and closes the dialog; other values only move
                            // the bar.
                            if (progress >= 0 && progress < 100) {
                                updateDialog.updateStatus(getResources().getString(R.string.downloading_hint) + progress + "%");
                            } else if (progress == 100) {
                                downloadable = true;
                                updateDialog.updateStatus(getResources().getString(R.string.download_complete));
                                updateDialog.dismiss();
                            }
                        }
                    }

                    break;
                case 116:
                    // 116 is the download service's failure; the app download can be resumed with a tap
                    int downType = msg.getData().getInt("down_type");
                    if (downType == 0) {//原生app下载失败
                        downloadable = true;
                        updateDialog.updateStatus("继续下载");
                        ToastUtil.getInstance().showShort(activity, getResources().getString(R.string.download_exception));
                    } else if (downType == 1) {//web页面下载完成
                        // down_type 1 closes the loading dialog and shows the same restart prompt
                        // as 115.
                        loadingDialog.dismiss();
                        showConfirmDialog(getResources().getString(R.string.notes), getResources().getString(R.string.downloaded_restart));
                        App.logger.info("web" + getResources().getString(R.string.softpressxe_update));
                    }

                    break;
                case 128:
                    // 128 closes the loading dialog and toasts a download error, leaving
                    // downloadable unchanged.
                    loadingDialog.dismiss();
                    ToastUtil.getInstance().showShort(activity, getResources().getString(R.string.download_exception));
                    break;

                case 115:
                    loadingDialog.dismiss();
                    // Lets a subclass react when the loading dialog closes after a successful web
                    // update; 116 and 128 do not call it.
                    if (dismissListener != null) {
                        dismissListener.onLoadingDismiss();
                    }
                    // 115 follows a web bundle that downloaded and unzipped, so a restart is offered
                    showConfirmDialog(getResources().getString(R.string.notes), getResources().getString(R.string.downloaded_restart));
                    break;
            }
        }
    };

    @Override
    protected void onSuccess(int requestCode, Object object) {
        super.onSuccess(requestCode, object);

        if (requestCode == 111) {
            // The response data must be a List of VersionInfoBean; it is reordered in place.
            List<VersionInfoBean> data = ((BaseResponse<List<VersionInfoBean>>) object).data;
            String serializeDatas = JsonUtils.toJson(data);
            App.logger.info("获取更新文件信息：" + serializeDatas);
            String ipaddress = PreferenceUtils.getStringPreference(activity, "ipAddress");
            //排序
            for (int i = 0; i < data.size(); i++) {
                VersionInfoBean versionInfoBean = data.get(i);
                // With one entry nothing moves and newWebVersionName is left as it was. With more,
                // each type-0 entry visited is removed at i and reinserted at 0, and each other
                // entry overwrites newWebVersionName. Example: [web, app] sets the web name at
                // i=0, then at i=1 moves app to give [app, web].
                if (data.size() > 1) {
                    if (versionInfoBean.getVersionType() == 0) {//类型为0的app，需要从中间角标调到首位
                        data.remove(i);
                        data.add(0, versionInfoBean);
                    } else {
                        App.newWebVersionName = versionInfoBean.getName();
                    }
                }

            }
            for (int i = 0; i < data.size(); i++) {
                VersionInfoBean versionInfoBean = data.get(i);
                if (versionInfoBean.getVersionType() == 0) {//比较app版本
                    // An app update is offered only when the server version number is greater than
                    // the installed version code of this package.
                    if (versionInfoBean.getVersionNumber() > PackageUtils.getVersionCode(activity, activity.getPackageName())) {
                        App.updateAvailable = true;
                        App.newAppVersionName = versionInfoBean.getName();
                        showUpdateDialog(getResources().getString(R.string.has_new_software_version) + versionInfoBean.getName(), versionInfoBean.getVersionInfo(), ipaddress, versionInfoBean);
                        // Only the first app entry newer than the installed code opens the dialog;
                        // the break ends the loop, so later entries, including the web one, are
                        // not checked.
                        break;
                    }
                } else if (versionInfoBean.getVersionType() == 1) {//比较web版本

                    int webVersionCode = PreferenceUtils.getIntPreference(activity, "web_version_code");
                    File dirFile = new File(CommonUtil.getAppStorageDir(activity) + "/t6/dist/index.html");
                    App.logger.info("本地web版本号:" + webVersionCode);
                    App.logger.info("后台获取的本地版本号:" + versionInfoBean.getVersionNumber());
                    // Nothing is downloaded only when index.html exists under t6/dist and the
                    // stored web_version_code equals the server number exactly; a missing file or
                    // any difference, higher or lower, starts a download.
                    if (dirFile.exists() && versionInfoBean.getVersionNumber() == webVersionCode) {
                        //不需要重新下载
                        App.updateAvailable = false;
                        App.newWebVersionName = null;
                    } else {//版本不一致，需要重新下载
                        App.logger.info("web页面版本判断后，进入更新");
                        App.updateAvailable = true;
                        App.newWebVersionName = versionInfoBean.getName();
                        App.logger.info("web页面版本判断后，是否显示提示更新对话框");
                        if (!loadingDialog.isShowing()) {
                            App.logger.info("web页面版本判断后，显示提示更新对话框");
                            loadingDialog.show();
                        }
                        // zipFileName is the text after the last '/', so "/dl/web.zip" gives
                        // "web.zip". A URL without '/' gives the whole string.
                        zipFileName = versionInfoBean.getFileUrl().substring(versionInfoBean.getFileUrl().lastIndexOf('/') + 1);
                        App.logger.info("web页面版本判断后，显示开始下载");
                        // The download URL is the stored ipAddress prefix followed by the file
                        // path from the server.
                        CommonUtil.startDownloadService(ipaddress + versionInfoBean.getFileUrl(), activity, versionInfoBean.getVersionType(), versionInfoBean.getVersionNumber(), updateHandler);

                    }

                }
            }
        }
    }


    public void showConfirmDialog(String title, String msg) {
        // The dialog is rebuilt on each call and stored in confirmDialog, replacing any earlier
        // reference; confirm logs out and then dismisses.
        confirmDialog = new CommonTxTDialog(activity, R.style.myDScdialog
                , title
                , msg
                , new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.cdialog_cancel:
                        confirmDialog.dismiss();
                        break;
                    case R.id.cdialog_confirm:
                        CommonUtil.logout(activity);
                        confirmDialog.dismiss();
                        break;
                }
            }
        });

        confirmDialog.show();
    }

    @Override
    public void onError(int requestCode, Throwable e) {
        super.onError(requestCode, e);
        // After the parent's handling, every error is also shown as a long toast of its message,
        // including TnPMException from server codes.
        ToastUtil.getInstance().showLong(activity, e.getMessage());
    }

    public void showUpdateDialog(String versionNum, String versionInfo, String baseUrl, final VersionInfoBean versionInfoBean) {
        updateDialog = new UpdateApkDialog(activity, versionNum, versionInfo, R.style.myDScdialog, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.eos_txt:
                        // Here eos_txt calls App.setDownloadState(-1) and closes the dialog.
                        App.setDownloadState(-1);
                        updateDialog.dismiss();
                        break;
                    case R.id.progress:
                        // A tap while a download is running does nothing.
                        if (downloadable) {
                            downloadable = false;
                            zipFileName = versionInfoBean.getFileUrl().substring(versionInfoBean.getFileUrl().lastIndexOf('/') + 1);
                            CommonUtil.startDownloadService(baseUrl + versionInfoBean.getFileUrl(), activity, versionInfoBean.getVersionType(), versionInfoBean.getVersionNumber(), updateHandler);
                        }
                        break;

                }
            }
        });

        updateDialog.show();
    }

    /**
     * Stores one listener, replacing any earlier one; null turns the callback off.
     */
    public void setDismissListener(OnLoadingDismissListener listener) {
        this.dismissListener = listener;
    }

    public interface OnLoadingDismissListener {
        void onLoadingDismiss();
    }
}
