/*
 * Hosts the main web page in a fragment and connects it to native features. getUrl picks either a
 * remote index.html or a copy unpacked under app storage, adding the token, API address and an
 * offline flag as query parameters. onRefresh and onLoadingDismiss load that URL. A JavaScript
 * bridge is given jsHandler, which calls back into the page, updates the activity's unread badge
 * or opens a downloaded file. A page's file input goes through a permission request, a choice
 * dialog and then onActivityResult, while filePathCallback holds the page's callback until it is
 * answered.
 */
package com.obrizo.t6app.view.work;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseUpdateAty;
import com.obrizo.t6app.base.BaseWebFrag;
import com.obrizo.t6app.jsbridge.WebMessageHandler;
import com.obrizo.t6app.dialog.SelectDialog;
import com.rendarix.library.NetworkUtils;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.FileOpenUtil;
import com.obrizo.t6app.utils.PhotoUtils;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.view.main.MainViewActivity;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.util.List;

/**
 * webView页面
 */
public class WorkFragment extends BaseWebFrag implements BaseUpdateAty.OnLoadingDismissListener {

    /**
     * Callback of the page's pending file input, answered with a URI array, or with null for a
     * cancel. Each path that answers it also sets it to null, so it is not answered twice.
     */
    private ValueCallback<Uri[]> filePathCallback = null;
    private PhotoUtils fileHelper = null;
    private SelectDialog selectDialog;
    /**
     * Handed to WebMessageHandler in initViews. Each message carries its arguments in a Bundle
     * under type, value and method, except 127, which reads filePath. configureWebSettings also
     * uses this handler for a delayed task.
     */
    private Handler jsHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String param1 = bundle.getString("type");
            String param2 = bundle.getString("value");
            String param3 = bundle.getString("method");

            switch (msg.what) {
                // Targets App.webView, which onResume sets to this fragment's WebView, rather than
                // the webView field directly.
                case 992:
                    new CommonUtil().
                            callWebMethod(App.webView, param1, param2, param3);
                    break;
                case 993:
                    // value must be a decimal integer string, and the host activity must be a
                    // MainViewActivity for the cast.
                    int count = Integer.parseInt(param2);
                    ((MainViewActivity) activity).setUnreadCount(count);
                    break;
                // A downloaded attachment (downloading_open_file) is opened.
                case 127:
                    FileOpenUtil.openFile(activity, bundle.getString("filePath"));
                    break;
            }

        }
    };
    /**
     * Recomputed from the current input's accept types on each chooser request (Lollipop and
     * later) and passed to SelectDialog when a new dialog is built.
     */
    private boolean acceptAllTypes;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    /**
     * Answering null tells the WebView the chooser was cancelled. The stored callback is then
     * cleared so it is answered only once.
     */
    private void cancelFileCallback() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    private void openCamera() {
        fileHelper.capturePhoto(this, activity);
    }

    private void openGallery() {
        fileHelper.openGallery(this, null);
    }

    /**
     * 主动刷新webView
     */
    public void refreshWebView() {
        CommonUtil.refreshWeb(webView, "refresh");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is dispatched by request code; any other result cancels the pending
        // callback, so the page's input is not left waiting.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            switch (requestCode) {
                // A picked content URI is turned into a file path, then compressed and handed
                // back. If data or the URI is missing, the chooser is cancelled.
                case 4:
                    if (data == null) {
                        cancelFileCallback();
                        return;
                    }
                    uri = data.getData();
                    if (uri == null) {
                        cancelFileCallback();
                        return;
                    }
                    String path = fileHelper.getPathFromUri(getActivity(), uri);
                    if (path == null) {
                        cancelFileCallback();
                        return;
                    }
                    uploadFile(path);
                    break;
                // Here the chosen URI is handed to the page as is, with no path lookup and no
                // compression.
                case 3:
                    if (data == null) {
                        cancelFileCallback();
                        return;
                    }
                    uri = data.getData();
                    if (uri != null) {
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(new Uri[]{uri});
                            filePathCallback = null;
                        }
                    } else {
                        cancelFileCallback();
                    }
                    break;
                // No intent data is read. The image comes from the static PhotoUtils.photoPath,
                // which must already hold the captured file's path, and it is compressed before
                // the page is answered.
                case (2):
                    uploadFile(PhotoUtils.photoPath);
                    break;
                // Code 102 has nothing to do with file choosing; it logs the user out.
                case 102:
                    CommonUtil.logout(activity);
                    break;
            }
        } else {
            //拍照,从相册选取文件失败
            cancelFileCallback();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (fileHelper != null) {
            fileHelper = null;
        }
        // Dismissed so no dialog stays up after the fragment's view is gone. Nulling it makes the
        // next request build a fresh dialog.
        if (selectDialog != null) {
            selectDialog.dismiss();
            selectDialog = null;
        }
    }

    @Override
    public void onResume() {
        // From here on, jsHandler's 992 case calls into this fragment's WebView through
        // App.webView.
        super.onResume();
        App.webView = webView;
    }

    @Override
    public void onLoadingDismiss() {
        // Called back by the activity, which initViews registers this fragment with. It passes
        // false as the last argument, where onRefresh passes pageLoaded.
        String url = getUrl();
        // The regex replaces the token's value, up to the next & or the end, with ***, so this log
        // line does not carry the token.
        App.logger.log("webView刷新的url地址:" + url.replaceAll("token=[^&]*", "token=***"));
        CommonUtil.prepareWebAssets(webView, activity, url, false);
    }

    @Override
    protected String getUrl() {
        String url = PreferenceUtils.getStringPreference(activity, "webaddress");//是否配置h5页面的ip地址:默认配置的url；
        boolean isWebRequest = PreferenceUtils.getBooleanPreference(activity, "isweblocal");//请求网页资源，否则请求外部文件资源index.html;
        String token = PreferenceUtils.getStringPreference(activity, "token");
        String api = PreferenceUtils.getStringPreference(activity, "ipAddress");//api地址
        App.logger.log("是否网页请求：" + isWebRequest + "，" + App.analyticsEnabled + ",请求地址：" + url);
        //当前有没有网络
        boolean networkEnabled = NetworkUtils.isNetworkAvailable(activity);
        String nonet = "";
        if (!networkEnabled) {
            nonet = nonet + "&nonet=1";
        }
        String params = "";
        if (App.analyticsEnabled) {
            params = "?token=" + token + "&api=" + api + nonet;//加载在线页面
        }
        App.logger.log("webView刷新的url地址参数:" + params.replaceAll("token=[^&]*", "token=***"));
        if (isWebRequest) {
            //加载网页地址html资源
            url = url + "/index.html" + params;
            return url;
        } else {
            //加载本地static文件资源
            File htmlFile = new File(CommonUtil.getAppStorageDir(activity) + "/t6/dist/index.html");
            // If the unpacked index.html is missing, about:blank is returned instead of a file
            // URL.
            if (!htmlFile.exists()) {
                return "about:blank";
            }
            return "file://" + CommonUtil.getAppStorageDir(activity) + "/t6/dist/index.html" + params;
        }
    }

    @Override
    public void onRefresh() {
        String url = getUrl();
        App.logger.log("webView刷新的url地址:" + url.replaceAll("token=[^&]*", "token=***"));
        CommonUtil.prepareWebAssets(webView, activity, url, pageLoaded);
        configureWebSettings();
    }

    public void configureWebSettings() {
        // stopRefreshing runs 1200 ms later through jsHandler, whether or not the page has
        // finished loading.
        jsHandler.postDelayed(this::stopRefreshing, 1200);
    }

    /**
     * Keeps the page's callback so later activity results or compression can answer it. The dialog
     * is built for each request, unless one is still showing, so its file row and the picker follow
     * this input's acceptTypes.
     */
    private void showSelectDialog(final ValueCallback<Uri[]> filePathCallback, final String[] acceptTypes) {
        this.filePathCallback = filePathCallback;
        if (selectDialog == null || !selectDialog.isShowing()) {
            //实例化SelectDialog
            selectDialog = new SelectDialog(getActivity(), acceptAllTypes, R.style.dialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_pick_photo:
                            openGallery();
                            selectDialog.dismiss();
                            break;
                        case R.id.btn_take_photo:
                            openCamera();
                            selectDialog.dismiss();
                            break;
                        case R.id.btn_pick_file:
                            openFilePicker(acceptTypes);
                            selectDialog.dismiss();
                            break;
                        case R.id.btn_cancel:
                            cancelFileCallback();
                            selectDialog.dismiss();
                            break;
                        // Any other view cancels the page's request but leaves the dialog open.
                        default:
                            cancelFileCallback();
                            break;
                    }

                }
            });

        }
        selectDialog.show();
    }

    @Override
    protected void initViews(View view) {
        // fileHelper exists only between this call and onDestroyView. The camera, gallery, file
        // and compression paths all go through it.
        fileHelper = new PhotoUtils();
        // The bridge gets jsHandler, so page calls come back as messages. The name the page sees
        // the bridge under depends on App.analyticsEnabled.
        WebMessageHandler webMessageHandler = new WebMessageHandler(activity, null,jsHandler, webView);
        webView.addJavascriptInterface(webMessageHandler, App.analyticsEnabled ? "t6AndroidMethod" : "T6Web");
        webView.setWebChromeClient(new FileChooserClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                App.logger.log("console日志:" + consoleMessage.message() + " -- From line " +
                        consoleMessage.lineNumber());
                // Returning true marks the console message as handled once it has been logged.
                return true;
            }
        });
        // The casts that follow require the host activity to be a MainViewActivity. It keeps this
        // fragment and is given it as the loading-dismiss listener.
        super.initViews(view);
        ((MainViewActivity) activity).registerFragment(this);
        ((MainViewActivity) activity).setDismissListener(this);
    }

    private void uploadFile(String path) {
        // Success answers the page with a file URI of the compressed file; an error cancels the
        // request.
        fileHelper.compressImageFile(activity, null, null, path, new PhotoUtils.PhotoCallback() {
            @Override
            public void onSuccess(File file) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(file)});
                    filePathCallback = null;
                }
            }

            @Override
            public void onError(String error) {
                cancelFileCallback();
            }
        });
    }

    class FileChooserClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Stays empty below Lollipop, where the accept types are not read.
            String[] acceptTypes = new String[0];
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                acceptTypes = fileChooserParams.getAcceptTypes();
                acceptAllTypes = CommonUtil.shouldRejectFiles(acceptTypes);
            }
            // Any earlier stored callback is dropped here. The new one is stored only when
            // permissions are granted and showSelectDialog runs.
            if (WorkFragment.this.filePathCallback != null) {
                WorkFragment.this.filePathCallback = null;
            }
            requestPermissionsAndChoose(filePathCallback, acceptTypes);
            // Returning true tells the WebView that this code will answer filePathCallback.
            return true;
        }
    }

    private void openFilePicker(String[] acceptTypes) {
        fileHelper.openFileChooser(this, activity, acceptTypes);
    }

    private void requestPermissionsAndChoose(final ValueCallback<Uri[]> filePathCallback, final String[] acceptTypes) {
        // Storage write, camera and storage read are requested together. The choice dialog opens
        // only when the library reports them granted.
        Acp acpManager = Acp.getInstance(activity);
        AcpOptions.Builder acpRequestBuilder = new AcpOptions.Builder();
        acpRequestBuilder.setPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        acpManager.request(acpRequestBuilder.build(), new AcpListener() {
            @Override
            public void onGranted() {
                showSelectDialog(filePathCallback, acceptTypes);
            }

            @Override
            public void onDenied(List<String> list) {
                // On denial, the request's own callback is answered with null. The field does not
                // hold it yet, because showSelectDialog has not run.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                if (list != null && list.size() >= 0) {
                    // One toast is shown for each denied permission that matches one of the three
                    // requested.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).equals("android.permission.CAMERA")) {
                            ToastUtil.getInstance().showMessage(activity, getResources().getString(R.string.permission_reject_camera));
                        }
                        if (list.get(i).equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            ToastUtil.getInstance().showMessage(activity, getResources().getString(R.string.permission_reject_sdcard_write));
                        }
                        if (list.get(i).equals("android.permission.READ_EXTERNAL_STORAGE")) {
                            ToastUtil.getInstance().showMessage(activity, getResources().getString(R.string.permission_reject_sdcard_read));
                        }
                    }
                }
            }
        });
    }
}
