/*
 * Hosts a scan screen that returns one result to its caller and then finishes. The result is
 * either a code decoded by the embedded RemoteView camera view, or a card id read through NFC
 * foreground dispatch or the RFID reader presenter. The isQrScan flag picks the active mode, and
 * the lifecycle callbacks route to the camera view or to the NFC adapter and presenter according
 * to it. clickView switches modes by tearing one side down and building the other. Results go back
 * with RESULT_OK and a "result" extra, while back navigation returns code 101 with no data.
 */
package com.huawei.hms.hmsscankit;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.rfid.presenter.RfidReaderControl;
import com.obrizo.t6app.rfid.presenter.RfidReaderPresenter;
import com.obrizo.t6app.rfid.presenter.RfidReaderView;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.ToastUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.scankit.util.LogUtil;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * 扫码进行页面
 */
public class T6ScanKitActivity extends AutoLayoutActivity implements RfidReaderView {
    /**
     * The presenter receives this activity as its RfidReaderView, so its showEpc callback below
     * ends the screen with the card number.
     */
    RfidReaderControl iRfidPresenter = new RfidReaderPresenter(this);
    private static final String TAG = "T6ScanKitActivity";
    /**
     * Starts at Integer.MAX_VALUE so the first orientation event can never differ by exactly 2;
     * that event only records the current rotation.
     */
    private int lastRotation = Integer.MAX_VALUE;
    /**
     * Saved state from onCreate, reused by resumeAddView when the camera view is rebuilt after
     * switching back from NFC mode.
     */
    private Bundle initParamBundle;
    // 开启默认是扫码界面，相机窗口控制
    private RemoteView remoteView;

    /**
     * Values of the "scan_type" extra: "0" shows the bottom switch bar so the user can choose
     * camera or NFC, and "1" hides it, leaving only the camera.
     */
    protected static final String SCAN_QR_NFC = "0";
    protected static final String SCAN_QR_ONLY = "1";
    private String isVisible = "";

    @BindView(R.id.scan_img)
    ImageView scanImg;
    @BindView(R.id.scan_tv)
    TextView scanTv;
    @BindView(R.id.nfc_img)
    ImageView nfcImg;
    @BindView(R.id.nfc_tv)
    TextView nfcTv;

    @BindView(R.id.nfc_ll)
    LinearLayout nfcLl;

    @BindView(R.id.nfc_back)
    RelativeLayout nfcBack;
    @BindView(R.id.scan_bottom_ll)
    LinearLayout scanBottomLl;

    private NfcAdapter nfcAdapter;
    private PendingIntent mPendingIntent;
    private IntentFilter[] mIntentFilter;
    private String[][] techLists;

    /**
     * Selects the active mode. onStart, onStop, onResume, onPause and onDestroy all branch on it,
     * so it must change together with the view and NFC setup in clickView.
     */
    private boolean isQrScan = true; // 默认开启是Qr

    private OrientationEventListener mOrientationListener;

    /**
     * Uses the saved bundle only for RemoteView.onCreate; its onStart and onResume come later from
     * the activity's own lifecycle callbacks while isQrScan is true.
     */
    private void createAddView(Bundle initParamBundle) {
        //开启扫码窗口
        remoteView.onCreate(initParamBundle);
        ViewGroup linearLayout = (ViewGroup) findViewById(R.id.frameLayout);
        linearLayout.addView(remoteView);
        View imgView = remoteView.findViewById(R.id.img_top_back);
        // Hides the camera view's own back icon; the activity's ll_back view takes over and
        // returns code 101.
        imgView.setVisibility(View.GONE);
        findViewById(R.id.line_view).setVisibility(View.VISIBLE);
        //监听返回图标点击事件
        findViewById(R.id.ll_back).setOnClickListener(v -> {
            setResult(101);
            finish();
        });
    }

    /**
     * Winds the camera view down in pause, stop, destroy order and empties frameLayout;
     * resumeAddView later adds the same RemoteView instance again.
     */
    private void destroyRemoveView() {
        remoteView.onPause();
        remoteView.onStop();
        remoteView.onDestroy();
        ViewGroup linearLayout = (ViewGroup) findViewById(R.id.frameLayout);
        linearLayout.removeAllViews();
    }

    private void nfcInit(Context context) {
        // SINGLE_TOP makes tag discoveries come back to this running instance through onNewIntent
        // instead of starting a new activity.
        Intent intent = new Intent(context, T6ScanKitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        mPendingIntent = PendingIntent.getActivity(context, 0,
                intent, 0);

        // Matches ACTION_TECH_DISCOVERED for tags offering IsoDep or NfcA; each inner array of
        // techLists is one alternative.
        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);

        try {
            techLists = new String[][]{
                    new String[]{IsoDep.class.getName()},
                    new String[]{NfcA.class.getName()}
            };
            ndef.addDataType("*/*");
            mIntentFilter = new IntentFilter[]{ndef};

        } catch (IntentFilter.MalformedMimeTypeException e) {
            Log.e(TAG, e.getMessage(), e);
        }


    }

    /**
     * Unlike createAddView, it calls onStart and onResume itself, because the activity is already
     * resumed when the user taps back to camera mode.
     */
    private void resumeAddView() {
        remoteView.onCreate(initParamBundle);
        ViewGroup linearLayout = (ViewGroup) findViewById(R.id.frameLayout);
        linearLayout.addView(remoteView);
        View imgView = remoteView.findViewById(R.id.img_top_back);
        imgView.setVisibility(View.GONE);
        remoteView.onStart();
        remoteView.onResume();
        findViewById(R.id.line_view).setVisibility(View.VISIBLE);
    }

    /**
     * Chooses the mode set from the "scan_type" extra. A null extra means "0", and a device with
     * no NFC adapter is forced to "1"; for example, "0" on such a device hides the switch bar. Any
     * other value leaves the bar as the layout defines it.
     */
    private void setScanQrNfcVisibiliby() {
        isVisible = getIntent().getStringExtra("scan_type");

        if (isVisible == null) {
            isVisible = T6ScanKitActivity.SCAN_QR_NFC;
        }

        // The adapter stored here is the one that clickView, onPause and onResume later use for
        // foreground dispatch.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        if (nfcAdapter == null) {
            isVisible = T6ScanKitActivity.SCAN_QR_ONLY;
        }

        if (!TextUtils.isEmpty(isVisible) && isVisible.equals(T6ScanKitActivity.SCAN_QR_NFC)) {
            scanBottomLl.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(isVisible) && isVisible.equals(T6ScanKitActivity.SCAN_QR_ONLY)) {
            scanBottomLl.setVisibility(View.GONE);
        }
    }

    private void showInitSwitcher() {
        showSwitchBar(R.mipmap.qrcode_check, R.color.white, R.mipmap.ic_nfc_gary, R.color.switch_txt_color);
    }

    private void showSwitchBar(int scanImg, int scanTv, int nfcImg, int nfcTv) {
        this.scanImg.setBackgroundResource(scanImg);
        this.scanTv.setTextColor(this.getResources().getColor(scanTv));
        this.nfcImg.setBackgroundResource(nfcImg);
        this.nfcTv.setTextColor(this.getResources().getColor(nfcTv));

    }


    @TargetApi(Build.VERSION_CODES.P)
    private void startOrientationChangeListener() {
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                try {
                    // Display rotation runs from 0 to 3 in quarter turns. A difference of exactly
                    // 2 is a half turn, such as 1 to 3, and rebuilds the activity; a quarter turn
                    // gives 1 or 3 and only updates lastRotation.
                    int currentRotation = getWindowManager().getDefaultDisplay().getRotation();
                    if (Math.abs(lastRotation - currentRotation) == 2) {
                        recreate();
                        Log.i(TAG, "onOrientationChanged: currentRotation" + currentRotation);
                    }

                    lastRotation = currentRotation;
                } catch (RuntimeException e) {
                    Log.e(TAG, "onOrientationChanged: RuntimeException");
                }
            }
        };
        mOrientationListener.enable();
    }

    /**
     * Each mode button returns early if its mode is already active, so repeated taps do nothing.
     */
    @OnClick({R.id.nfc_back, R.id.qr_scan, R.id.nfc_scan})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.nfc_back:
                setResult(101);
                finish();
                break;
            case R.id.qr_scan: // 二维码入口
                if (isQrScan) return;
                // Going to camera mode stops the reader loop, rebuilds and resumes the camera view
                // and stops NFC dispatch, then highlights QR and hides the NFC panel.
                iRfidPresenter.stopLoopReadTag();
                isQrScan = true;
                resumeAddView();
                if (nfcAdapter != null) {
                    nfcAdapter.disableForegroundDispatch(this);
                }
                showView(R.mipmap.qrcode_check, R.color.white, R.mipmap.ic_nfc_gary,
                        R.color.switch_txt_color, View.INVISIBLE);
                break;
            case R.id.nfc_scan: // RFID入口
                if (!isQrScan) return;
                // Going to NFC mode destroys the camera view first, builds the pending intent and
                // filters, and sends the user to settings if NFC is off. It then enables dispatch,
                // shows the NFC panel and starts the reader loop.
                isQrScan = false;
                destroyRemoveView();
                nfcInit(this);
                if (!nfcAdapter.isEnabled()) {
                    nfcSettingView();
                }

                if (nfcAdapter != null) {
                    nfcAdapter.enableForegroundDispatch(this, mPendingIntent, mIntentFilter, techLists);
                }

                showView(R.mipmap.qrcode_gary, R.color.txt_rfid_text_color, R.mipmap.ic_nfc_checked,
                        R.color.white, View.VISIBLE);
                // 开启读卡器服务
                iRfidPresenter.startLoopReadTag();
                break;
            default:
                break;
        }
    }


    /**
     * Opens the system NFC settings with request code 201. That result reaches onActivityResult,
     * which does not change the mode, and onResume enables dispatch again when the user comes
     * back.
     */
    protected void nfcSettingView() {
        Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
        startActivityForResult(intent, 201);
        ToastUtil.getInstance().showToast(this, getResources().getString(R.string.plz_make_nfc_opened));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including code 201 from the NFC settings screen, is also forwarded to the
        // camera view.
        remoteView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        setResult(101);
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.activity_scankit);
        ButterKnife.bind(this);
        //Get the view option of the user, default is all
        int hmsScanTypes = 0;
        try {
            if (getIntent() != null) {
                // Set by T6ScanUtil.startScan from the analyzer options' mode; it stays 0 when the
                // extra is absent or unreadable.
                hmsScanTypes = getIntent().getIntExtra("ScanFormatValue", 0);
            }
        } catch (Exception e) {
            LogUtil.warn(TAG, "getIntExtra can not get");
        }

        // 创建相机图层对象
        remoteView = new RemoteView(this, false, hmsScanTypes, null);
        remoteView.setOnResultCallback(new OnResultCallback() {
            //Set the monitoring callback method. If the result is successfully parsed, this method is called.
            @Override
            public void onResult(HmsScan[] result) {
                //Check the result.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].originalValue)) {

                    Log.i(TAG, "onResult: obtain scanResult");
                    String scanResult = result[0].originalValue;
                    //Callback scanning result.
                    onScanQRCodeSuccess(scanResult);
                }
            }
        });
        remoteView.setOnLightVisibleCallback(visible -> {
            // When the light control hides, line_view is shown again, unless the activity is
            // already destroyed.
            if (!visible) {
                if (!isDestroyed()) {
                    findViewById(R.id.line_view).setVisibility(View.VISIBLE);
                }
            }
        });

        initParamBundle = savedInstanceState;
        //顶层View的添加
        createAddView(savedInstanceState);
        boolean isInMultiWindowMode = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            isInMultiWindowMode = isInMultiWindowMode();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setNavigationBarColor(getResources().getColor(R.color.colorTransparent));
                }
                if (isInMultiWindowMode) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                }
            }
        }
        // The listener that recreates the activity on half turns is started only on Android P and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            startOrientationChangeListener();
        }

        showInitSwitcher(); // 初始显示转换
        // Runs after the views are bound and after showInitSwitcher, because it reads the
        // scan_type extra and sets the switch bar visibility.
        setScanQrNfcVisibiliby();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "T6ScanKitActivity onDestroy");
        if (mOrientationListener != null) {
            //disable
            mOrientationListener.disable();
        }

        // In NFC mode destroyRemoveView has already destroyed the camera view, so only the NFC
        // references are dropped; in camera mode the view is destroyed here.
        if (!isQrScan) {
            if (nfcAdapter != null) {
                nfcAdapter = null;
            }
            if (mPendingIntent != null) {
                mPendingIntent = null;
            }
            if (mIntentFilter != null) {
                mIntentFilter = null;
            }
        } else {
            remoteView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String nfcId = readNFCId(intent);
        App.logger.log("扫卡获取到的值：" + nfcId);
        Intent data = new Intent();
        data.putExtra("result", nfcId);
        data.putExtra("type", 1);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "T6ScanKitActivity onPause");
        // 停止循环查询卡
        iRfidPresenter.stopLoopReadTag();
        // Foreground dispatch is switched off whenever the activity leaves the foreground, and
        // onResume switches it on again.
        if (!isQrScan) {
            if (nfcAdapter == null) {
                return;
            }
            nfcAdapter.disableForegroundDispatch(this);
        } else {
            remoteView.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        //To process the requestPermissionsResult callback.
        remoteView.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start a query card
        if (!isQrScan) {
            // 开启循环查询卡
            iRfidPresenter.startLoopReadTag();
            if (nfcAdapter == null) {
                return;
            }
            nfcAdapter.enableForegroundDispatch(this, mPendingIntent, mIntentFilter, techLists);
        } else {
            remoteView.onResume();
        }
    }


    /**
     * Camera results carry only "result" inside a bundle, with no "type" extra; NFC and EPC
     * results differ by carrying "type" 1.
     */
    public void onScanQRCodeSuccess(String result) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        App.logger.log("返回数据读取的值:" + result);
        intent.putExtras(bundle);
        //Call the setResult() callback to return the result to the caller, and finish this activity.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The camera view follows onStart and onStop only in camera mode; in NFC mode it has
        // already been destroyed.
        if (isQrScan) {
            remoteView.onStart();
        }
        Log.i(TAG, "T6ScanKitActivity onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isQrScan) {
            remoteView.onStop();
        }
        Log.i(TAG, "T6ScanKitActivity onStop");
    }

    protected String readNFCId(Intent intent) {
        // Returns an empty string when the intent has no tag extra; otherwise the tag's id bytes
        // are converted with CommonUtil.bytesToHex.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            return "";
        }
        return CommonUtil.bytesToHex(tag.getId());
    }

    @Override
    public void displayStatus(String status, String color) {

    }

    @Override
    public void showEpc(String epc) {
        // An EPC read by the RFID presenter ends the screen the same way an NFC tag does, with
        // "type" 1.
        Intent data = new Intent();
        data.putExtra("result", epc);
        data.putExtra("type", 1);
        App.logger.log("获取EPC卡号:" + epc);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void toastWhenFinished(String text) {

    }

    /**
     * The last argument applies to both the NFC panel and its back control; INVISIBLE hides them
     * but keeps their layout space.
     */
    public void showView(int ivRes, int tvRes1, int nfcIvRes, int nfcTv, int visible) {
        showSwitchBar(ivRes, tvRes1, nfcIvRes, nfcTv);
        nfcLl.setVisibility(visible);
        nfcBack.setVisibility(visible);
    }
}
