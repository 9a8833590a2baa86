/*
 * Shows the offline-function page in a WebView and passes native results back into its script.
 * onInitData records that the offline screen has started, registers a JS bridge that posts to
 * messageHandler and installs a chrome client that logs console output, then hands over to the
 * base class. loadConfig picks the page from a remote address, a downloaded copy or the bundled
 * asset. onActivityResult sends scan, NFC, signature and picker results to the page as JS calls.
 * messageHandler targets App.webView, which onResume points at this WebView and onDestroy clears,
 * and the back key is blocked, so only request code 207 closes the screen.
 */
package com.obrizo.t6app.view.unline;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.rendarix.library.JsonUtils;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseWebActivity;
import com.obrizo.t6app.bean.WebResultBean;
import com.obrizo.t6app.jsbridge.WebMessageHandler;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.utils.ToastUtil;

import java.io.File;

/**
 * 离线功能界面-WebView
 */
public class UnlineFuncActivity extends BaseWebActivity {
    @Override
    protected int getLayoutId() { return R.layout.activity_web;}

    @Override
    protected String getHeaderTitle() { throw new AbstractMethodError();}

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        PreferenceUtils.putPreference(activity, "isUnlineStart", true);

        // messageHandler is set by its field initializer at construction, so the bridge gets a
        // live handler here.
        WebMessageHandler webMessageHandler = new WebMessageHandler(activity, null, messageHandler, webView);

        // The page script must call the bridge by this name: "t6AndroidMethod" when
        // App.analyticsEnabled is true, "T6Web" otherwise.
        String jsCookiePackage = App.analyticsEnabled ? "t6AndroidMethod" : "T6Web";
        webView.addJavascriptInterface(webMessageHandler, jsCookiePackage);

        WebChromeClient wvcc = new FileChooserChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {

                App.logger.debug("console日志:" + message.message() + " -- From line " + message.lineNumber());
                // Returning true marks the console message as handled, so it is logged only
                // through App.logger.
                return true;
            }
        };
        webView.setWebChromeClient(wvcc);
        // The base class runs after the bridge and chrome client are in place.
        super.onInitData(savedInstanceState);
    }

    @Override
    protected String loadConfig(){
        String requestUrl = PreferenceUtils.getStringPreference(activity, "webaddress");
        boolean isWeb = PreferenceUtils.getBooleanPreference(activity, "isweblocal");

        String token = PreferenceUtils.getStringPreference(activity, "token");
        String ipAddress = PreferenceUtils.getStringPreference(activity, "ipAddress");

        App.logger.debug("是否网页请求：" + isWeb + "，" + App.analyticsEnabled+",请求地址：" + requestUrl);
        String appendToken = "";
        if (App.analyticsEnabled) {
            appendToken = "?token=" + token + "&api=" + ipAddress;
        }
        // 日志中不输出 token
        String loggedParams = App.analyticsEnabled ? "?token=***&api=" + ipAddress : "";
        App.logger.debug("webView刷新的url地址参数:" + loggedParams);
        if (isWeb) {
            return requestUrl + "/unlineIndex.html" + appendToken;
        }else {
            // A downloaded copy in app storage wins over the bundled asset, and the asset URL
            // never gets the token query.
            boolean exists = new File(CommonUtil.getAppStorageDir(activity) + "/t6/dist/unlineIndex.html").exists();
            if (!exists) {
                return "file:///android_asset/dist/unlineIndex.html";
            } else {

                return "file://" + CommonUtil.getAppStorageDir(activity) + "/t6/dist/unlineIndex.html" + appendToken;
            }
        }
    }

    /**
     * Returning false from onShowFileChooser declines the request, so file inputs on the page open
     * no chooser.
     */
    class FileChooserChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return false;
        }

    }

    /**
     * 接收扫码回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

        if (resultCode == RESULT_OK) {//成功回调
            switch (requestCode){
                case 103://扫码
                    CommonUtil.handleScanResult(data, webView);
                    break;
                case 104://NFC
                    CommonUtil.handleNfcResult(data, webView);
                    break;
                case 105:
                    // Unlike codes 201 to 206, this branch reads data without a null check.
                    String jsonStr = data.getStringExtra("json");
                    String sign_methodStr = "tnpmAndroidWeb.jsMethod";

                    // The same result goes to a different page function depending on
                    // analyticsEnabled.
                    if (!App.analyticsEnabled) {
                        sign_methodStr = "tnpmAndroidWeb.autograph";
                    }
                    CommonUtil.callJavascript(webView, sign_methodStr, jsonStr);
                    break;
                case 201: case 202: case 203: case 204: case 205: case 206://离线选择结果
                    // A picker left by back returns no data, and the page gets nothing.
                    if (data != null) {
                        // The array order must match the request codes: requestCode 203 gives
                        // index 2, "unline_parts_select"; a new picker code needs both a case
                        // label and an entry here.
                        String[] pickTypes = {"unline_device_select", "unline_func_position", "unline_parts_select",
                                "unline_person_orgs", "unline_person_or_orgs", "unline_device_class_select"};
                        WebResultBean pickResult = new WebResultBean(pickTypes[requestCode - 201], data.getStringExtra("data"));
                        CommonUtil.callJavascript(webView, App.analyticsEnabled ? "tnpmAndroidWeb.jsMethod" : "tnpmAndroidWeb.autograph", JsonUtils.toJson(pickResult));
                    }
                    break;
                case 207:
                    // Code 207 is the way this screen closes itself, because onBackPressed never
                    // finishes it.
                    finish();
                    break;
            }
        } else if (resultCode == 101){//返回
            // Result code 101 marks a return by back, and only the scan request reports it: with
            // analyticsEnabled the page's jsMethod gets the JSON of a "rich_scan" result with an
            // empty value, otherwise replyScan is called with an empty string.
            if (requestCode == 103) {
                String backJs = "tnpmAndroidWeb.jsMethod";
                if (!App.analyticsEnabled) {
                    backJs = "tnpmAndroidWeb.replyScan";
                }
                WebResultBean webResultBean = new WebResultBean("rich_scan", "");
                String callJs = "";
                if (App.analyticsEnabled) {
                    callJs = JsonUtils.toJson(webResultBean);
                }

                CommonUtil.callJavascript(webView, backJs, callJs);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key only shows a toast and the activity stays open.
        ToastUtil.getInstance().showToast(activity, "完成离线业务才可返回");
    }

    @Override
    protected void onDestroy() {
        if (messageHandler != null) {
            messageHandler = null;
        }

        if (webView != null) {
            // App.webView is cleared only when it still points at this WebView, so a screen that
            // has since taken it keeps it.
            if (App.webView == webView) {
                App.webView = null;
            }
            // The WebView is destroyed before the base class's onDestroy.
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time this screen comes to the front it points App.webView at its WebView, which is
        // where messageHandler sends calls.
        App.webView = webView;
    }

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so
     * handleMessage runs on that thread.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            // msg.getData creates an empty Bundle when none was set, so these reads give null
            // instead of failing for messages without data.
            String fileDataStr = bundle.getString("type");
            String fileSuccessIDStr = bundle.getString("value");
            String jsMethodStr = bundle.getString("method");
            if (msg.what == 992) {//设置web响应消息
                // Only what 992 reaches the page; other messages are read and then ignored.
                new CommonUtil().callWebMethod(App.webView, fileDataStr, fileSuccessIDStr, jsMethodStr);
            }
        }
    };
}
