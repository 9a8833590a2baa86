/*
 * Hosts a web page in a WebView and connects it to native features: voice recording and upload,
 * photo and file picking with compressed, watermarked images, scan and NFC results, and Bluetooth
 * readings. Native results reach the page by calling JavaScript functions through
 * CommonUtil.callJavascript or evaluateJavascript. The page reaches native code through the
 * WebMessageHandler that onInitData registers as a JavaScript interface. The recorder and that
 * bridge are given the activity's handler, which switches on msg.what to drive the recording
 * overlay and the voice dialog or to forward values to the page. File chooser requests from the
 * page are kept in filePathCallback or uriCallback once permissions are granted, then answered
 * from onActivityResult or from the compression callbacks.
 */
package com.obrizo.t6app.view.work;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseWebActivity;
import com.obrizo.t6app.bean.BlueToothDetechValueBean;
import com.obrizo.t6app.bean.BluetoothInfoBean;
import com.obrizo.t6app.bean.RefreshPageBean;
import com.obrizo.t6app.bean.ScanTypeBean;
import com.obrizo.t6app.bean.WaterMarkBean;
import com.obrizo.t6app.bean.WebResultBean;
import com.obrizo.t6app.record.VoiceRecorder;
import com.obrizo.t6app.dialog.RecordVoiceDialog;
import com.obrizo.t6app.dialog.SelectDialog;
import com.obrizo.t6app.jsbridge.WebMessageHandler;
import com.obrizo.t6app.network.BaseResponse;
import com.obrizo.t6app.utils.ActivityHelper;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.CompressConfig;
import com.obrizo.t6app.utils.FileOpenUtil;
import com.obrizo.t6app.utils.FileUtils;
import com.obrizo.t6app.utils.PhotoUtils;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.utils.ToastUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.tamic.novate.Novate;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Uses webView, activity and apiUrl from BaseWebActivity. onInitData must run before any handler
 * message, dialog or upload, because it creates novate, mediaPlayer and voiceRecorder.
 */
public class SecondWebViewActivity extends BaseWebActivity {
    @BindView(R.id.record_short_img)
    ImageView recordShortImg;
    @BindView(R.id.record_hint_tv)
    TextView recordHintTv;
    @BindView(R.id.record_volume_img)
    ImageView recordVolumeImg;
    @BindView(R.id.record_cancel_img)
    ImageView recordCancelImg;
    @BindView(R.id.ll_relayout)
    RelativeLayout llRelayout;
    @BindView(R.id.recording_root_ll)
    LinearLayout recordingRootLl;
    private SelectDialog selectDialog;
    private RecordVoiceDialog recordVoiceDialog;
    private PhotoUtils photoUtils = new PhotoUtils();
    private int notifyType;//1:通知栏消息
    /**
     * Created in onInitData with the handler, the shared mediaPlayer, novate and apiUrl; the voice
     * dialog's play button calls its playRecording.
     */
    private VoiceRecorder voiceRecorder;
    /**
     * Set from the "path" entry of a 1003 message; the voice dialog's delete and send buttons read
     * it when clicked, so they act on the latest recording.
     */
    private String recordPath;
    private int voiceSeconds;
    /**
     * Seven volume frames. A 1001 message picks one by its "level" value, so levels 0 to 6 are
     * valid; any other index throws and is caught in the handler.
     */
    private Drawable[] volumeDrawables;
    /**
     * Shared with voiceRecorder; stopPlayback checks it, and onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;
    private Novate novate;
    /**
     * Pending answer to the page's file chooser. Cancel, denial and failure paths pass null to it
     * so the page's request still completes.
     */
    private ValueCallback<Uri[]> filePathCallback = null;
    /**
     * Single-Uri variant of the pending chooser answer. A batch of several results reaches it one
     * call per Uri.
     */
    private ValueCallback<Uri> uriCallback = null;
    /**
     * Position of the next compression result within the current multi-image batch; reset to 0
     * before each batch.
     */
    private int imageIndex = 0;
    /**
     * Selection limit handed to ImagePicker when the image grid opens; changed through
     * setWaterMarkConfig.
     */
    private int pickerMaxCount = 3;
    /**
     * Number of images in the current batch. The batch is delivered when imageIndex + 1 equals
     * this value.
     */
    private int imageCount = 0;
    /**
     * Paths of the compressed images in the current batch, sent to the page as an "image_path"
     * list.
     */
    private List<String> imagePaths = new ArrayList();
    private ArrayList<ImageItem> selectedItems = null;
    private String markText = "";
    /**
     * When true, the photo button opens the multi-image grid on Lollipop and later, and
     * compressImages collects results per batch; when false, gallery picks are used and each
     * result is sent on its own.
     */
    private boolean multiSelect = true;
    /**
     * One slot per selected image, filled at imageIndex. A slot stays null when its compression
     * fails, and null slots are skipped before the array goes to filePathCallback.
     */
    private Uri[] pendingUris = null;
    private CompressConfig compressConfig;
    /**
     * Watermark settings rebuilt before each compression run; markText supplies its text.
     */
    private WaterMarkBean waterMark;

    /**
     * Built without a Looper while the activity is being constructed, so it is bound to the main
     * thread and every branch may touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Shows the recording overlay unless App.strictMode is set.
                case 1002:
                    if (!App.strictMode) {
                        showRecordingHint();
                    }
                    break;
                // Shows the NFC hint briefly unless App.strictMode is set.
                case 1004:
                    if (!App.strictMode) {
                        initNfc();
                    }
                    break;
                // End of a recording: hides the overlay, stores the file path and duration, then
                // opens the send/delete dialog unless App.strictMode is set.
                case 1003:
                    llRelayout.setVisibility(View.INVISIBLE);
                    recordPath = msg.getData().getString("path");
                    // The long duration is narrowed to int, so 12L becomes 12.
                    voiceSeconds = (int) msg.getData().getLong("voice_time");
                    if (!App.strictMode) {
                        showRecordDialog();
                        recordVoiceDialog.setDuration(voiceSeconds);
                    }
                    break;
                case 1005:
                    // Playing started by the page itself (strict mode) has no dialog.
                    if (recordVoiceDialog != null) {
                        recordVoiceDialog.stopVoiceAnimation(R.mipmap.voice_to_short);
                    }
                    break;
                // Starts the dialog's playing animation; like the stop case above, it does nothing
                // when no dialog exists.
                case 1006:
                    if (recordVoiceDialog != null) {
                        recordVoiceDialog.startVoiceAnimation(R.drawable.anim_play_voice);
                    }
                    break;
                // Volume update from the recorder. A missing "level" reads as 0, which selects the
                // first frame.
                case 1001:
                    try {
                        int volume = msg.getData().getInt("level");
                        recordVolumeImg.setImageDrawable(volumeDrawables[volume]);
                    } catch (Exception e) {
                        App.logger.debug("设置声音大小动画失败！" + e.getMessage());
                    }
                    break;
                // The handler already runs on the main thread, so runOnUiThread executes the
                // Runnable at once and msg is still readable inside it.
                case 127:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String filePath = msg.getData().getString("filePath");
                            FileOpenUtil.openFile(activity, filePath);
                        }
                    });
                    break;
                // Detection values queued by sendDetectValue, forwarded to the page through
                // CommonUtil.callWebMethod with the method named in the bundle.
                case 992:
                    Bundle data = msg.getData();
                    String type = data.getString("type");
                    String value = data.getString("value");
                    String method = data.getString("method");
                    new CommonUtil().callWebMethod(webView, type, value, method);
                    break;
            }
        }
    };

    /**
     * EventBus delivers on the main thread; the value is still routed through the handler as a 992
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothDetechValueEventBus(BlueToothDetechValueBean msg) {
        sendDetectValue(msg.getType(), msg.getValue());
    }

    /**
     * Sends one reading per event, taking the first non-empty field in the order vibrate, rpm,
     * temp, power, then the pause flag. For example, an event holding rpm "1200" and temp "30"
     * sends only an "rpm" result. If nothing matches, bean stays null and its JSON form is still
     * passed to the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothEventBus(BluetoothInfoBean msg) {
        WebResultBean bean = null;

        if (!TextUtils.isEmpty(msg.getVibrate())) {
            App.logger.debug("显示获取震动的值:" + msg.getVibrate());
            bean = new WebResultBean("vibra", msg.getVibrate());
        } else if (!TextUtils.isEmpty(msg.getRpm())) {
            App.logger.debug("显示获取转速的值:" + msg.getRpm());
            bean = new WebResultBean("rpm", msg.getRpm());
        } else if (!TextUtils.isEmpty(msg.getTemp())) {
            App.logger.debug("显示获取温度的值:" + msg.getTemp());
            bean = new WebResultBean("tem", msg.getTemp());
        } else if (!TextUtils.isEmpty(msg.getPower())) {
            App.logger.debug("显示获取电源的值:" + msg.getPower());
            bean = new WebResultBean("power", msg.getPower());
        } else if (msg.isOnPause()) {
            App.logger.debug("是否暂停测量的值:" + msg.isOnPause());
            bean = new WebResultBean("isPause", "1");
        }

        String values = com.rendarix.library.JsonUtils.toJson(bean);
        CommonUtil.callJavascript(webView, "tnpmAndroidWeb.jsMethod", values);
    }

    /**
     * Dispatches on resultCode first and requestCode second. RESULT_OK covers scans, signatures,
     * selections and image or file picks; 101 is a scan answered with an empty result;
     * ImagePicker's items code carries grid selections; any other result for request 105 is only
     * logged; anything else answers the pending chooser callbacks with null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String method = "tnpmAndroidWeb.jsMethod";//默认android直接交互，如果不是标准调用，则强制走原始交互
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Scan, NFC and passthrough results are handed to CommonUtil helpers, which write
                // to the page themselves.
                case 103:
                    CommonUtil.handleScanResult(data, webView);
                    break;
                case 104:
                    CommonUtil.handleNfcResult(data, webView);
                    break;
                case 1103:
                    CommonUtil.passDataResultToWeb(data, webView);
                    break;
                // Signature result: the "json" extra goes to tnpmAndroidWeb.jsMethod when
                // App.analyticsEnabled is set, otherwise to tnpmAndroidWeb.autograph.
                case 105:
                    String signResult = data.getStringExtra("json");
                    CommonUtil.callJavascript(webView, App.analyticsEnabled ? method : "tnpmAndroidWeb.autograph", signResult);
                    break;
                // Selection screens all return a "data" extra; sendResultToWeb tags it with a type
                // string so the page can tell the sources apart.
                case 106:
                    sendResultToWeb(data, "blue_tooth_device_selected");
                    break;
                case 201:
                    sendResultToWeb(data, "unline_device_select");
                    break;
                case 202:
                    sendResultToWeb(data, "unline_func_position");
                    break;
                case 203:
                    sendResultToWeb(data, "unline_parts_select");
                    break;
                case 204:
                    sendResultToWeb(data, "unline_person_orgs");
                    break;
                case 205:
                    sendResultToWeb(data, "unline_person_or_orgs");
                    break;
                case 206:
                    sendResultToWeb(data, "unline_device_class_select");
                    break;
                // Camera capture: the photo's path is taken from the static PhotoUtils.photoPath,
                // not from data, and is compressed and watermarked before the page sees it.
                case 2:
                    String imagePath = PhotoUtils.photoPath;
                    compressSingleImage(imagePath);

                    break;
                // Single gallery image: the Uri is resolved to a path. An unresolvable Uri answers
                // the callbacks with null; a non-empty file is compressed; a zero-length file
                // shows a toast and answers null.
                case 4:
                    if (data != null) {
                        Uri originalUri = data.getData();
                        if (originalUri != null) {
                            String path = photoUtils.getPathFromUri(activity, originalUri);
                            if (path == null) {
                                if (filePathCallback != null) {
                                    filePathCallback.onReceiveValue(null);
                                }
                                if (uriCallback != null) {
                                    uriCallback.onReceiveValue(null);
                                }
                            } else {
                                File file = new File(path);
                                if (file.exists() && file.length() > 0) {
                                    compressSingleImage(path);
                                } else if (file.length() == 0) {
                                    ToastUtil.getInstance().showShort(activity, "图片损坏!");
                                    if (filePathCallback != null) {
                                        filePathCallback.onReceiveValue(null);
                                    }
                                    if (uriCallback != null) {
                                        uriCallback.onReceiveValue(null);
                                    }
                                }
                            }
                        }
                    }
                    break;
                // File chooser result: a ClipData means several files, otherwise data.getData()
                // holds one. Files are passed through without compression.
                case 3:
                    if (data != null) {
                        ClipData clipData = data.getClipData();
                        if (clipData != null && clipData.getItemCount() > 0) {
                            List<Uri> uriList = new ArrayList<>();
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                uriList.add(item.getUri());
                            }
                            if (filePathCallback != null) {
                                filePathCallback.onReceiveValue(uriList.toArray(new Uri[0]));
                            }
                            if (uriCallback != null) {
                                // The single-Uri callback cannot take an array, so it is called
                                // once for each selected Uri.
                                for (Uri uri : uriList) {
                                    uriCallback.onReceiveValue(uri);
                                }
                            }
                        } else {
                            Uri singleUri = data.getData();
                            if (singleUri != null) {
                                String path = photoUtils.getPathFromUri(activity, singleUri);
                                App.logger.debug("获取文件路径:" + path);
                                // A null path is swapped for an empty one so new File does not
                                // throw; that File fails exists() and ends in the damaged-file
                                // branch.
                                File file = new File(path == null ? "" : path);
                                if (file.exists() && file.length() > 0) {
                                    if (filePathCallback != null) {
                                        filePathCallback.onReceiveValue(new Uri[]{singleUri});
                                    }

                                    if (uriCallback != null) {
                                        uriCallback.onReceiveValue(singleUri);
                                    }
                                } else {
                                    ToastUtil.getInstance().showShort(activity, "文件损坏!");
                                    if (filePathCallback != null) {
                                        filePathCallback.onReceiveValue(null);
                                    }
                                    if (uriCallback != null) {
                                        uriCallback.onReceiveValue(null);
                                    }
                                }
                            } else {
                                if (filePathCallback != null) {
                                    filePathCallback.onReceiveValue(null);
                                }
                                if (uriCallback != null) {
                                    uriCallback.onReceiveValue(null);
                                }
                            }
                        }
                    }
                    break;
            }
        } else if (resultCode == 101) {
            String json;
            if (requestCode == 103) {
                json = "";
                String url = "tnpmAndroidWeb.replyScan";
                if (App.analyticsEnabled) {
                    json = "";
                    url = method;
                    WebResultBean webResultBean = new WebResultBean("rich_scan", json);
                    json = com.rendarix.library.JsonUtils.toJson(webResultBean);
                }
                CommonUtil.callJavascript(webView, url, json);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            List<File> images = new ArrayList<>();
            //添加图片返回
            if (data != null && requestCode == 100) {
                selectedItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (selectedItems != null) {
                    for (ImageItem item : selectedItems) {
                        images.add(new File(item.path));
                    }
                    if (images.size() > 0) {
                        //原始图片数量
                        imageCount = images.size();
                        //创建Uri集合
                        pendingUris = new Uri[imageCount];
                        // Resets the batch state before compressing. Leftover paths or an old
                        // index would break the imageCount == imageIndex + 1 completion check.
                        if (imagePaths != null && imagePaths.size() > 0) {
                            imagePaths.clear();
                        }
                        imageIndex = 0;
                        compressImages(images);
                    }
                } else {
                    App.logger.debug("添加图片集选择之后返回为空!");
                }
            }
        } else if (requestCode == 105) {
            Log.i("SecondWebViewActivity", "activity return with cancel, return " + requestCode);
        } else {
            try {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                if (uriCallback != null) {
                    uriCallback.onReceiveValue(null);
                }
            } catch (Exception e) {
                Log.e("SecondWebViewActivity", e.getMessage(), e);
            }
        }
    }


    /**
     * Lets the page decide whether back closes the screen. evaluateJavascript reports an undefined
     * or null result as the string "null", and only that string finishes the activity with
     * RESULT_OK; any other return keeps it open. super.onBackPressed is not called.
     */
    @Override
    public void onBackPressed() {
        webView.evaluateJavascript("javascript:tnpmAndroidWeb.isCloseView()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (value.equals("null")) {
                    SecondWebViewActivity.this.setResult(RESULT_OK);
                    SecondWebViewActivity.this.finish();
                }
            }
        });
    }

    /**
     * Releases resources in order. The shared App.webViewBackup is cleared only when it still
     * points at this WebView, so a newer screen's backup is left alone. The "save_params"
     * preference is removed, and super.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        App.pushEnabled = false;
        if (voiceRecorder != null) {
            voiceRecorder = null;
        }

        if (!App.strictMode && recordVoiceDialog != null) {
            recordVoiceDialog = null;
        }

        if (selectDialog != null) {
            selectDialog.dismiss();
            selectDialog = null;
        }

        if (webView != null) {
            if (App.webViewBackup == webView) {
                App.webViewBackup = null;
            }
            // Destroying the WebView before nulling the field means no later callback in this
            // class can reach a destroyed view through it.
            webView.destroy();
            webView = null;
        }

        if (compressConfig != null) {
            compressConfig = null;
        }

        if (mediaPlayer != null) {
            // The MediaPlayer holds native resources, so it is released, not just dropped.
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (novate != null) {
            novate = null;
        }

        if (photoUtils != null) {
            photoUtils = null;
        }

        if (selectedItems != null) {
            selectedItems.clear();
            selectedItems = null;
        }

        PreferenceUtils.removePreference(activity, "save_params");
        super.onDestroy();
    }

    @Override
    protected String loadConfig() {
        String weburl = PreferenceUtils.getStringPreference(activity, "webaddress");
        boolean isweblocal = PreferenceUtils.getBooleanPreference(activity, "isweblocal");

        App.logger.debug("是否网页请求：" + isweblocal + ",请求地址：" + weburl);

        String urlnav = getIntent().getStringExtra("url");
        if (isweblocal) {//网络请求的模块
            String url = weburl + (TextUtils.isEmpty(urlnav) ? "123" : urlnav);
            return url;
        } else {//本地的请求
            return "file://" + CommonUtil.getAppStorageDir(activity) + "/t6/dist" + (TextUtils.isEmpty(urlnav) ? "" : urlnav);
        }
    }

    /**
     * 初始化NFC
     */
    public void initNfc() {
        // Reuses the recording overlay for an NFC prompt: it hides the recording panel and cancel
        // icon and shows the short icon with the NFC text. Only child views change here; the
        // container itself is hidden 500 ms later.
        recordingRootLl.setVisibility(View.INVISIBLE);
        //录音图标
        recordCancelImg.setVisibility(View.INVISIBLE);
        recordShortImg.setVisibility(View.VISIBLE);
        recordHintTv.setText(getResources().getString(R.string.nfc_hint));
        recordHintTv.setBackgroundDrawable(null);

        llRelayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                llRelayout.setVisibility(View.INVISIBLE);
            }
        }, 500);
    }

    /**
     * 显示录音交互
     */
    public void showRecordingHint() {
        // Makes the container and recording panel visible with the recording text, hiding the
        // NFC-style icons that initNfc may have left shown.
        llRelayout.setVisibility(View.VISIBLE);
        recordingRootLl.setVisibility(View.VISIBLE);
        recordCancelImg.setVisibility(View.INVISIBLE);
        recordShortImg.setVisibility(View.INVISIBLE);
        recordHintTv.setText(getResources().getString(R.string.recording_hint));
        recordHintTv.setBackgroundDrawable(null);
    }

    /**
     * Packages a detection reading as a 992 message so that handler case makes the JavaScript
     * call; the target method is always tnpmAndroidWeb.jsMethod.
     */
    private void sendDetectValue(String type, String value) {
        Message msg = new Message();
        msg.what = 992;
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("value", value);
        data.putString("method", "tnpmAndroidWeb.jsMethod");
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /**
     * 显示语音文件删除或者发送的弹窗
     */
    private void showRecordDialog() {
        if (recordVoiceDialog == null) {
            recordVoiceDialog = new RecordVoiceDialog(activity, R.style.dialog_transparent_fullscreen_no_floating, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.delete_tv:
                            // Playback is stopped before the file is deleted so the player does
                            // not keep reading a removed file.
                            stopPlayback();
                            FileUtils.deleteFileIfExists(new File(recordPath));
                            recordVoiceDialog.dismiss();
                            break;
                        case R.id.play_img:
                            voiceRecorder.playRecording();
                            break;
                        // Uploads the recording as multipart part "file" to apiUrl +
                        // "tnpm-bg/upload", with the upload progress shown in the dialog.
                        case R.id.send_tv:
                            File imageFile = new File(recordPath);
                            String avatarUrl = apiUrl + "tnpm-bg/upload";
                            com.tamic.novate.request.NovateRequestBody requestBody = com.tamic.novate.util.Utils.createNovateRequestBody(RequestBody.create(MediaType.parse("multipart/form-data"), imageFile), new com.tamic.novate.download.UpLoadCallback() {
                                @Override
                                public void onProgress(Object object, int progress, long size, boolean done) {
                                    if (recordVoiceDialog != null) {
                                        recordVoiceDialog.updateProgress(progress);
                                    }
                                }
                            });
                            MultipartBody.Part file = MultipartBody.Part.createFormData("file", imageFile.getName(), requestBody);
                            novate.rxUploadWithPart(avatarUrl, file, new com.tamic.novate.callback.RxStringCallback() {
                                @Override
                                public void onCancel(Object tag, com.tamic.novate.Throwable e) {
                                }

                                @Override
                                public void onNext(Object tag, String responseBody) {

                                    // An empty response body is ignored, leaving the dialog open
                                    // and the file in place.
                                    if (!TextUtils.isEmpty(responseBody)) {
                                        stopPlayback();
                                        recordVoiceDialog.dismiss();
                                        BaseResponse res = com.rendarix.library.JsonUtils.fromJson(responseBody, BaseResponse.class);
                                        // The server's data field is treated as a JSON object map;
                                        // it reaches the page either raw or wrapped.
                                        Map<String, Object> data = (Map<String, Object>) res.data;
                                        WebResultBean webResultBean = new WebResultBean("finish_record", data);
                                        // With App.analyticsEnabled the page gets a
                                        // "finish_record" WebResultBean through jsMethod;
                                        // otherwise it gets the raw map through upLoadAudio.
                                        String value = com.rendarix.library.JsonUtils.toJson(!App.analyticsEnabled ? data : webResultBean);
                                        String javascriptMethod = "tnpmAndroidWeb.jsMethod";
                                        if (!App.analyticsEnabled) {
                                            value = com.rendarix.library.JsonUtils.toJson(data);
                                            javascriptMethod = "tnpmAndroidWeb.upLoadAudio";
                                        }
                                        CommonUtil.callJavascript(webView, javascriptMethod, value);
                                        if (recordVoiceDialog != null) {
                                            recordVoiceDialog.updateProgress(0);
                                        }
                                        //删除文件
                                        FileUtils.deleteFileIfExists(imageFile);
                                        voiceSeconds = 0;
                                    }
                                }

                                // A failed upload resets the progress bar and shows the network
                                // error text; the dialog stays open.
                                @Override
                                public void onError(Object tag, com.tamic.novate.Throwable e) {
                                    if (recordVoiceDialog != null) {
                                        recordVoiceDialog.updateProgress(0);
                                    }

                                    ToastUtil.getInstance().showShort(activity, getResources().getString(R.string.net_err_hint));
                                    App.logger.debug("上传录音文件失败：" + e.getMessage());
                                }
                            });
                            break;
                    }
                }
            });
        }
        recordVoiceDialog.show();
    }

    private void openGallery() {
        photoUtils.openGallery(null, activity);
    }

    /**
     * Starts a camera capture through PhotoUtils; the result returns through onActivityResult.
     */
    private void openImagePicker() {
        photoUtils.capturePhoto(null, this);
    }

    /**
     * 停止播放
     */
    private void stopPlayback() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            recordVoiceDialog.stopVoiceAnimation(R.mipmap.voice_to_short);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_page;
    }

    /**
     * Calling this throws AbstractMethodError.
     */
    protected String getHeaderTitle() {
        throw new AbstractMethodError();
    }

    /**
     * On a refresh event, reports Bluetooth state from App.bluetoothConnected: "bluetooth_stop"
     * when disconnected, "is_connect_bluetooth_device" when connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothEventBus(RefreshPageBean msg) {
        boolean isConnect = App.bluetoothConnected;
        WebResultBean bean = null;
        if (!isConnect) {
            bean = new WebResultBean("bluetooth_stop", "0");
        } else {
            bean = new WebResultBean("is_connect_bluetooth_device", "0");
        }
        String values = com.rendarix.library.JsonUtils.toJson(bean);
        CommonUtil.callJavascript(webView, "tnpmAndroidWeb.jsMethod", values);
    }

    /**
     * Sets up shared state in order: volume frames, the WebView backup, read marking for a
     * notification launch, the sign-data query, the Novate client with the auth token header, then
     * the player and recorder. The JavaScript interface and chrome client are attached before
     * super.onInitData runs.
     */
    @Override
    protected void onInitData(Bundle savedInstanceState) {
        ActivityHelper.addActivity(this);
        volumeDrawables = new Drawable[]{ContextCompat.getDrawable(activity, R.mipmap.record_animate_01), ContextCompat.getDrawable(activity, R.mipmap.record_animate_02), ContextCompat.getDrawable(activity, R.mipmap.record_animate_03),
                ContextCompat.getDrawable(activity, R.mipmap.record_animate_04), ContextCompat.getDrawable(activity, R.mipmap.record_animate_05), ContextCompat.getDrawable(activity, R.mipmap.record_animate_06), ContextCompat.getDrawable(activity, R.mipmap.record_animate_07)};

        //备份WebView
        App.webViewBackup = webView;
        //个人ID
        String userId = PreferenceUtils.getStringPreference(activity, "userid");
        // The extra key is read as written; a value of 1 marks the message given by "msgId" and
        // "code" as read for this user.
        notifyType = getIntent().getIntExtra("nitifi", 0);//通知栏传值进来的
        if (notifyType == 1) {
            Long id = getIntent().getLongExtra("msgId", 0);
            String code = getIntent().getStringExtra("code");
            CommonUtil.markMessagesRead(getApplicationContext(), code, id, userId);
        }

        App.daoUtils.querySignData(userId);

        String authorization = PreferenceUtils.getStringPreference(activity, "token");
        Map<String, String> headers = new HashMap<>();
        // Every Novate request from this screen carries the stored token in this header.
        headers.put("X-Auth0-Token", authorization);

        //初始化Novate
        Novate.Builder builder = new Novate.Builder(activity);
        builder.addHeader(headers);
        builder.baseUrl(apiUrl);
        novate = builder.build();

        mediaPlayer = new MediaPlayer();
        voiceRecorder = new VoiceRecorder(activity, handler, mediaPlayer, novate, apiUrl);
        // The page sees the bridge under a name that depends on App.analyticsEnabled, so the page
        // script must use the matching name.
        String tag = App.analyticsEnabled ? "t6AndroidMethod" : "T6Web";
        // The bridge gets the same recorder and handler, so recording and playback started from
        // the page report back through the handler cases above.
        WebMessageHandler webMessageHandler = new WebMessageHandler(activity, voiceRecorder, handler, webView);
        webView.addJavascriptInterface(webMessageHandler, tag);
        webView.setWebChromeClient(new FileChooserChromeClient());
        super.onInitData(savedInstanceState);
    }

    /**
     * Forwards a selection screen's "data" extra, wrapped with param_type, to jsMethod or
     * autograph depending on App.analyticsEnabled. A null Intent sends nothing.
     */
    private void sendResultToWeb(Intent data, String param_type) {
        if (data == null) {
            return;
        }
        String values = data.getStringExtra("data");
        String url = App.analyticsEnabled ? "tnpmAndroidWeb.jsMethod" : "tnpmAndroidWeb.autograph";
        WebResultBean translateData = new WebResultBean(param_type, values);
        String value = com.rendarix.library.JsonUtils.toJson(translateData);
        App.logger.debug("get_params:  " + value);
        App.logger.debug("request_web_method: " + "javascript:" + url + "('" + value + "')");

        CommonUtil.callJavascript(webView, url, value);
    }

    /**
     * Handles NFC intents while this screen is on top. Nothing happens while App.pushEnabled is
     * set or when the "scanType" preference is 0. Otherwise the tag id from readNFCId is sent as a
     * scan result, wrapped as "rich_scan" when App.analyticsEnabled is set.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (App.pushEnabled) {
            return;
        }

        int scantype = PreferenceUtils.getIntPreference(activity, "scanType");
        if (scantype == 0) {
            return;
        }

        String msg = readNFCId(intent);
        if (TextUtils.isEmpty(msg)) {
            App.logger.debug("扫描内容为:" + msg);
        }

        ScanTypeBean scanTypeBean = new ScanTypeBean("1", "1", msg);
        WebResultBean bean = new WebResultBean("rich_scan", scanTypeBean);
        String method = App.analyticsEnabled ? "tnpmAndroidWeb.jsMethod" : "tnpmAndroidWeb.replyScan";
        CommonUtil.callJavascript(webView, method, com.rendarix.library.JsonUtils.toJson(!App.analyticsEnabled ? scanTypeBean : bean));
    }

    /**
     * Replaces the WebView's file chooser with the native permission, dialog and picker flow.
     */
    class FileChooserChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> accb, WebChromeClient.FileChooserParams fileChooserParams) {
            String[] acceptTypes = new String[]{};
            boolean isCapture = false;
            boolean isAmbiguousType = false;
            // Accept types exist only from Lollipop on; on older versions the flags stay false and
            // the type list stays empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                acceptTypes = fileChooserParams.getAcceptTypes();
                isAmbiguousType = CommonUtil.shouldRejectFiles(acceptTypes);
                if (isAmbiguousType) {
                    // acceptTypes[0] is read only when shouldRejectFiles returned true for the
                    // list.
                    App.logger.debug("获取传过来的文件类型:" + acceptTypes[0]);
                }
                // An accept type of "application/camera" sends the request straight to the camera,
                // skipping the selection dialog.
                isCapture = CommonUtil.containsMimeType(acceptTypes, "application/camera");
            }
            requestPermissionAndPick(null, accb, isAmbiguousType, isCapture, acceptTypes);

            // Returning true tells the WebView that accb will be answered later, from
            // onActivityResult or a compression callback.
            return true;
        }
    }

    /**
     * Asks for storage and camera permissions, then routes the request. On grant, non-null
     * callbacks replace the stored ones and either the camera or the selection dialog opens. On
     * denial, both passed callbacks get null and one long toast is shown for each denied
     * permission.
     */
    private void requestPermissionAndPick(ValueCallback<Uri> callback, ValueCallback<Uri[]> accb, boolean isAmbiguousType, boolean isCapture, String[] acceptTypes) {
        Acp acpManager = Acp.getInstance(SecondWebViewActivity.this.activity);
        com.mylhyl.acp.AcpOptions.Builder builder = new com.mylhyl.acp.AcpOptions.Builder();
        builder.setPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
        acpManager.request(builder.build(), new AcpListener() {
            @Override
            public void onGranted() {
                if (callback != null) {
                    // A null argument leaves the stored field as it was, so a request carrying
                    // only accb does not clear uriCallback.
                    uriCallback = callback;
                }

                if (accb != null) {
                    filePathCallback = accb;
                }

                if (isCapture) {
                    openImagePicker();
                } else {
                    showSelectDialog(isAmbiguousType, acceptTypes);
                }
            }

            @Override
            public void onDenied(List<String> list) {
                if (accb != null) {
                    accb.onReceiveValue(null);
                }

                if (callback != null) {
                    callback.onReceiveValue(null);
                }

                if (list != null && list.size() >= 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).equals(Manifest.permission.CAMERA)) {
                            ToastUtil.getInstance().showLong(SecondWebViewActivity.this.activity, getResources().getString(R.string.set_camera));

                        }
                        if (list.get(i).equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ToastUtil.getInstance().showLong(SecondWebViewActivity.this.activity, getResources().getString(R.string.set_write));

                        }
                        if (list.get(i).equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            ToastUtil.getInstance().showLong(SecondWebViewActivity.this.activity, getResources().getString(R.string.set_read));
                        }
                    }
                }
            }
        });
    }

    /**
     * Both values apply to the next pick: pickerMaxCount is read when the image grid opens, and
     * markText when compression starts.
     */
    public void setWaterMarkConfig(int pickerCount, String mMarkText) {
        pickerMaxCount = pickerCount;
        markText = mMarkText;
    }

    /**
     * 弹出类型选择的 dialog
     */
    private void showSelectDialog(boolean isAmbiguousType, String[] acceptTypes) {
        selectDialog = new SelectDialog(this.activity, isAmbiguousType, R.style.dialog_transparent_fullscreen_no_floating, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_pick_photo:
                        if (multiSelect) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                ImagePicker.getInstance().setSelectLimit(pickerMaxCount);
                                Intent intent = new Intent(SecondWebViewActivity.this, ImageGridActivity.class);
                                // Request code 100 is the one the ImagePicker result branch in
                                // onActivityResult checks.
                                startActivityForResult(intent, 100);//100为添加图标时请求码
                            } else {
                                openGallery();
                            }
                        } else {
                            openGallery();
                        }
                        selectDialog.dismiss();
                        break;
                    case R.id.btn_take_photo:
                        openImagePicker();
                        selectDialog.dismiss();
                        break;
                    case R.id.btn_pick_file:
                        pickFiles(acceptTypes);
                        selectDialog.dismiss();
                        break;
                    // Cancel answers and clears both callbacks so the page's request ends and a
                    // later request starts clean.
                    case R.id.btn_cancel:
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(null);
                            filePathCallback = null;
                        }
                        if (uriCallback != null) {
                            uriCallback.onReceiveValue(null);
                            uriCallback = null;
                        }
                        selectDialog.dismiss();
                        break;
                    // Other clicks also answer and clear the callbacks but leave the dialog open.
                    default:
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(null);
                            filePathCallback = null;
                        }
                        if (uriCallback != null) {
                            uriCallback.onReceiveValue(null);
                            uriCallback = null;
                        }
                        break;
                }
            }
        });

        // Showing a dialog for a finishing or destroyed activity would fail, so that case is
        // skipped.
        if (!selectDialog.isShowing() && !isDestroyed()) {
            selectDialog.show();
        }
    }

    /**
     * 调用系统文件选择器
     */
    private void pickFiles(String[] acceptTypes) {
        // The system chooser gets the page's accept types; its result arrives in onActivityResult.
        photoUtils.openFileChooser(null, activity, acceptTypes);
    }


    /**
     * 图片压缩
     */
    private void compressImages(List<File> images) {
        String mark = markText;
        compressConfig = new CompressConfig(1);
        // Concatenating "" turns a null markText into the text "null" instead of passing null.
        waterMark = new WaterMarkBean(mark + "")
                .setPositionX(0.01)
                .setPositionY(0.94)
                .setShowIcon(2)
                .setTextShadow(0.1f, 5, 5, 0)
                .setTextAlpha(255)
                .setRotation(0)
                .setMoreMark(false)
                .setTextSize(15);

        // photoUtils is nulled in onDestroy, so it is rebuilt here if a compression starts
        // afterwards.
        if (photoUtils == null) {
            photoUtils = new PhotoUtils();
        }

        photoUtils.compressImages(activity, compressConfig, waterMark, images, new PhotoUtils.PhotoCallback() {
            @Override
            public void onSuccess(File file) {

                // An empty or missing output counts as a failure. In single mode the result is
                // dropped; in batch mode the index must still advance, or the completion check
                // would never be reached.
                boolean compressed = file != null && file.length() > 0;
                if (!compressed) {
                    App.logger.debug("图片压缩失败,图片路径:" + recordPath);
                    if (!multiSelect) {
                        return;
                    }
                }

                if (multiSelect) {
                    if (compressed) {
                        pendingUris[imageIndex] = Uri.fromFile(file);
                        imagePaths.add(file.getPath());
                    }
                    // Last image of the batch: the array and path list are delivered only through
                    // filePathCallback.
                    if (imageCount == (imageIndex + 1)) {
                        WebResultBean imageWebPath = new WebResultBean("image_path", imagePaths);
                        String imgJson = com.rendarix.library.JsonUtils.toJson(imageWebPath);
                        if (filePathCallback != null) {
                            List<Uri> uris = new ArrayList<>();
                            for (Uri uri : pendingUris) {
                                if (uri != null) {
                                    uris.add(uri);
                                }
                            }
                            filePathCallback.onReceiveValue(uris.toArray(new Uri[0]));
                            App.logger.debug("获取图片资源信息:" + imgJson);
                            CommonUtil.callJavascript(webView, "tnpmAndroidWeb.jsMethod", imgJson);
                        }
                    }

                    // uriCallback receives each compressed image as soon as it is ready instead of
                    // waiting for the batch.
                    if (uriCallback != null && compressed) {
                        WebResultBean uriPath = new WebResultBean("image_path", file.getPath());
                        String json = com.rendarix.library.JsonUtils.toJson(uriPath);
                        uriCallback.onReceiveValue(Uri.fromFile(file));
                        App.logger.debug("获取图片资源信息:" + json);
                        CommonUtil.callJavascript(webView, "tnpmAndroidWeb.jsMethod", json);
                    }
                    imageIndex++;
                } else {
                    sendSingleResult(file);
                }
            }

            // A compression error answers both callbacks with null, ending the page's request
            // without images.
            @Override
            public void onError(String errorMsg) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }

                if (uriCallback != null) {
                    uriCallback.onReceiveValue(null);
                }
            }

            // Single-image delivery: each present callback gets the file Uri, and the page also
            // gets the path as an "image_path" result.
            private void sendSingleResult(File file) {
                WebResultBean resultBean = new WebResultBean("image_path", file.getPath());
                String json = com.rendarix.library.JsonUtils.toJson(resultBean);
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(file)});
                    App.logger.debug("获取图片资源信息:" + json);
                    CommonUtil.callJavascript(webView, "tnpmAndroidWeb.jsMethod", json);
                }

                if (uriCallback != null) {
                    uriCallback.onReceiveValue(Uri.fromFile(file));
                    App.logger.debug("获取图片资源信息:" + json);
                    CommonUtil.callJavascript(webView, "tnpmAndroidWeb.jsMethod", json);
                }
            }
        });
    }

    /**
     * Compresses and watermarks one image from the camera or a single gallery pick, then hands the
     * result to whichever callbacks are pending.
     */
    private void compressSingleImage(String imagePath) {
        String mark = markText;
        compressConfig = new CompressConfig(1);
        waterMark = new WaterMarkBean(mark)
                .setPositionX(0.01)
                .setPositionY(0.94)
                .setShowIcon(2)
                .setTextShadow(0.1f, 5, 5, 0)
                .setTextAlpha(255)
                .setRotation(0)
                .setMoreMark(false)
                .setTextSize(15);

        if (photoUtils == null) {
            photoUtils = new PhotoUtils();
        }

        photoUtils.compressImageFile(activity, compressConfig, waterMark, imagePath, new PhotoUtils.PhotoCallback() {
            @Override
            public void onSuccess(File file) {

                // A null or empty output goes through onError so the page gets null instead of an
                // empty file.
                if (file == null || file.length() == 0) {
                    App.logger.debug("图片压缩失败,图片路径:" + imagePath);
                    onError(null);
                    return;
                }

                String imgJson;
                WebResultBean webResultBean = new WebResultBean("image_path", file.getPath());
                imgJson = com.rendarix.library.JsonUtils.toJson(webResultBean);
                // Each present callback gets the Uri, and the page is also told the compressed
                // path through jsMethod, so with both callbacks set the page receives the path
                // twice.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(file)});
                    App.logger.debug("获取图片资源信息:" + imgJson);
                    CommonUtil.callJavascript(webView, "tnpmAndroidWeb.jsMethod", imgJson);
                }

                if (uriCallback != null) {
                    uriCallback.onReceiveValue(Uri.fromFile(file));
                    App.logger.debug("获取图片资源信息:" + imgJson);
                    CommonUtil.callJavascript(webView, "tnpmAndroidWeb.jsMethod", imgJson);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }

                if (uriCallback != null) {
                    uriCallback.onReceiveValue(null);
                }
            }
        });
    }
}
