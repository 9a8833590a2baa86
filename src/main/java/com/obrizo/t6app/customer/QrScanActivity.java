/*
 * Lets the user capture an identifier either by scanning a QR code with the camera or by
 * presenting an NFC/RFID tag, and returns it to the calling activity. The scanIdle flag selects
 * the active source: true means camera mode, and the start and stop buttons switch into and out of
 * tag mode. In tag mode, NFC tags arrive through foreground dispatch in onNewIntent and RFID EPCs
 * arrive through the presenter's read loop in showEpc. Each success path sets RESULT_OK with a
 * "result" extra and finishes, while back sets result code 101. onPause and onResume stop and
 * restart whichever source scanIdle selects.
 */
package com.obrizo.t6app.customer;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.parry.qrcode.core.QRCodeView;
import cn.parry.qrcode.zbar.ZBarView;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.rfid.presenter.RfidReaderControl;
import com.obrizo.t6app.rfid.presenter.RfidReaderPresenter;
import com.obrizo.t6app.rfid.presenter.RfidReaderView;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.LoadingDialogUtil;
import com.obrizo.t6app.utils.ToastUtil;
import com.zhy.autolayout.AutoLayoutActivity;

public class QrScanActivity extends AutoLayoutActivity implements QRCodeView.Delegate, RfidReaderView {

    @BindView(R.id.zbarView)
    ZBarView zbarView;
    @BindView(R.id.scan_flash_light)
    ImageView scanFlashLight;
    @BindView(R.id.scan_flash_light_ll)
    LinearLayout scanFlashLightLl;
    @BindView(R.id.nfc_ll)
    LinearLayout nfcLl;
    @BindView(R.id.scan_img)
    ImageView scanImg;
    @BindView(R.id.scan_tv)
    TextView scanTv;
    @BindView(R.id.nfc_img)
    ImageView nfcImg;
    @BindView(R.id.nfc_tv)
    TextView nfcTv;
    @BindView(R.id.scan_bottom_ll)
    LinearLayout scanBottomLl;

    /**
     * True while the camera is the active source and false after start is pressed; onPause,
     * onResume and onActivityResult branch on it.
     */
    private boolean scanIdle = true;
    /**
     * "0" shows the bottom bar for switching sources and "1" hides it; it falls back to "0" when
     * no extra is given and is forced to "1" when the device has no NFC adapter.
     */
    private String scanType = "";
    private boolean flashOn;
    /**
     * Built by nfcInit on each start press and null until then; passed with pendingIntent and
     * techLists to enableForegroundDispatch.
     */
    protected IntentFilter[] intentFilters = null;
    protected PendingIntent pendingIntent = null;

    protected String[][] techLists;
    protected NfcAdapter nfcAdapter;

    RfidReaderControl presenter;


    /**
     * The presenter gets this activity as its view, so its read loop reports back through showEpc
     * and toastWhenFinished.
     */
    public QrScanActivity() {
        presenter = new RfidReaderPresenter(this);
    }

    // 环境亮度变化时提示打开闪光灯
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Appends the dark-room tip once when dark and strips it when bright; the contains check
        // stops repeated dark callbacks from stacking copies.
        String tipText = zbarView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                zbarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts at the first occurrence, so any text after the tip is dropped too.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zbarView.getScanBoxView().setTipText(tipText);
            }
        }
    }


    @OnClick({R.id.back, R.id.scan_flash_light_ll, R.id.stop, R.id.start})
    public void clickView(View view) {

        switch (view.getId()) {
            case R.id.back:
                // Back returns 101 rather than RESULT_OK, with no data.
                setResult(101);
                finish();
                break;
            case R.id.scan_flash_light_ll:
                // flashOn mirrors the torch state so the icon and onDestroy stay in step with the
                // camera.
                if(!flashOn){
                    zbarView.openFlashlight();
                    flashOn = true;
                    scanFlashLight.setBackgroundResource(R.mipmap.flash_on);
                }else{
                    zbarView.closeFlashlight();
                    flashOn = false;
                    scanFlashLight.setBackgroundResource(R.mipmap.flash_off);
                }
                break;
            case R.id.start:
                // A repeated start while already in tag mode is ignored.
                if (!scanIdle) {
                    return;
                }
                scanIdle = false;
                // The camera is stopped before NFC is armed so only one source is live.
                zbarView.stopCamera();
                nfcInit(this);
                // Opens NFC settings when NFC is off; onActivityResult with request code 201
                // checks again afterwards.
                if (!nfcAdapter.isEnabled()) {
                    nfcSettingView();
                }
                if (nfcAdapter != null) {
                    nfcAdapter.enableForegroundDispatch(this,pendingIntent,intentFilters,techLists);
                }
                // Highlights the NFC icon and text, shows nfcLl, and hides the camera view and
                // flash button.
                applyScanState(R.mipmap.scan_idle, R.color.text_gray, R.mipmap.nfc_ing, R.color.activity_title_blue, View.VISIBLE, View.INVISIBLE, View.VISIBLE);

                // The RFID loop delivers a read through showEpc.
                presenter.startLoopReadTag();
                break;
            case R.id.stop:
                // A stop while already in camera mode is ignored.
                if (scanIdle){
                    return;
                }
                presenter.stopLoopReadTag();

                scanIdle = true;
                // Restarts the camera preview together with the scan box.
                zbarView.startSpotAndShowRect();
                if (nfcAdapter != null) {
                    nfcAdapter.disableForegroundDispatch(this);
                }
                applyScanState(R.mipmap.scan_ing, R.color.activity_title_blue, R.mipmap.nfc_idle, R.color.text_gray, View.INVISIBLE, View.VISIBLE, View.GONE);
                break;
        }
    }

    /**
     * NFC设置界面
     */
    protected void nfcSettingView() {
        // Request code 201 is matched in onActivityResult.
        startActivityForResult(new Intent("android.settings.NFC_SETTINGS"), 201);
        ToastUtil.getInstance().showToast(this, getResources().getString(R.string.open_nfc));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every returned request; the camera restarts only if camera mode is still
        // selected.
        if (scanIdle) {
            zbarView.startSpot();
        }
        if (requestCode == 201) {
            if (!nfcAdapter.isEnabled()) {
                ToastUtil.getInstance().showToast(this, "请手动打开NFC功能!");
            }
        }
    }

    @Override
    public void onBackPressed() {
        setResult(101);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr);
        ButterKnife.bind(this);
        zbarView.setDelegate(this);
        scanFlashLight.setBackgroundResource(R.mipmap.flash_off);
        scanImg.setBackgroundResource(R.mipmap.scan_ing);
        scanTv.setTextColor(getResources().getColor(R.color.activity_title_blue));
        nfcImg.setBackgroundResource(R.mipmap.nfc_idle);
        nfcTv.setTextColor(getResources().getColor(R.color.text_gray));

        scanType = getIntent().getStringExtra("scan_type");
        if(scanType == null){
            scanType = "0";
        }

        // Without NFC hardware the source-switch bar is hidden, which leaves only the camera.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if(nfcAdapter==null){
            scanType = "1";
        }

        // Any other scan_type value keeps the layout's default visibility.
        if(!TextUtils.isEmpty(scanType) && scanType.equals("0")){
            scanBottomLl.setVisibility(View.VISIBLE);
        }else if(!TextUtils.isEmpty(scanType) && scanType.equals("1")){
            scanBottomLl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The camera view is torn down first, then the torch is turned off if this activity turned
        // it on.
        zbarView.onDestroy();
        if(flashOn){
            zbarView.closeFlashlight();
        }
        if(nfcAdapter != null){
            nfcAdapter = null;
        }
        if(pendingIntent != null){
            pendingIntent = null;
        }
        if(intentFilters != null){
            intentFilters = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Tag intents reach this instance because the dispatch PendingIntent uses
        // FLAG_ACTIVITY_SINGLE_TOP; the id comes back as type 1, the same type the EPC path uses,
        // and it is an empty string when the intent holds no tag.
        super.onNewIntent(intent);
        String id = readNFCId(intent);
        App.logger.log("扫卡获取到的值：" + id);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("result", id);
        resultIntent.putExtra("type", 1);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void nfcInit(Context context) {
        // SINGLE_TOP routes the tag intent to onNewIntent of this running instance.
        Intent intent = new Intent(context, QrScanActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        IntentFilter filter = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
        try {
            // Under Android's tech-list rules each inner array must match fully and any one inner
            // array is enough, so an IsoDep tag or an NfcA tag qualifies.
            techLists = new String[][]{new String[]{IsoDep.class.getName()}, new String[]{NfcA.class.getName()}};
            // addDataType throws a checked MalformedMimeTypeException; if that happens
            // intentFilters keeps its previous value.
            filter.addDataType("*/*");
            intentFilters = new IntentFilter[]{filter};
        } catch (IntentFilter.MalformedMimeTypeException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The RFID loop stops in both modes; Android requires foreground dispatch to be disabled
        // before onPause returns.
        presenter.stopLoopReadTag();
        if(!scanIdle){
            if (nfcAdapter == null) {
                return;
            }
            nfcAdapter.disableForegroundDispatch(this);
        }else{
            zbarView.stopCamera();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!scanIdle){
            // The RFID loop restarts even when there is no NFC adapter, since only the dispatch
            // call depends on it.
            presenter.startLoopReadTag();
            if (nfcAdapter == null) {
                return;
            }
            nfcAdapter.enableForegroundDispatch(this,pendingIntent,intentFilters,techLists);
        }else{
            zbarView.startSpotAndShowRect();
        }


    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The QR result travels in a Bundle and carries no "type" extra, unlike the NFC and EPC
        // results, which set type 1.
        Intent intent = new Intent();// 创建Intent对象
        Bundle bundle = new Bundle();
        bundle.putString("result", result);// 装入我需要回传的数据
        App.logger.log("返回数据读取的值:" + result);
        intent.putExtras(bundle);// 把Bundle塞入Intent里面
        setResult(RESULT_OK, intent);// 设置结果，并进行传送
        finish();
    }

    /**
     * 读取NFC设备的id
     */
    protected String readNFCId(Intent intent) {
        // 从intent中读取NFCid信息，注意此处得到的字符串是16进制的字节串（内部为字节数组）
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            // Converts the tag's raw id bytes to a hex string with CommonUtil.bytesToHex.
            byte[] bytesId = tag.getId();
            return CommonUtil.bytesToHex(bytesId);
        } else {
            return "";
        }
    }

    // 打开相机失败
    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtil.getInstance().showToast(this, "打开相机出错");
    }

    @Override
    public void displayStatus(String label, String msg) {
    }

    @Override
    public void showEpc(String epc) {
        Intent intent = new Intent();// 创建Intent对象
        intent.putExtra("result", epc);
        intent.putExtra("type", 1);// 把Rfid数据type 1 EPC 卡号 类型
        App.logger.log("获取EPC卡号:" + epc);

        setResult(RESULT_OK, intent);// 设置结果，并进行传送
        finish();
    }

    @Override
    public void toastWhenFinished(String msg) {
        // The toast appears only for a non-null message, but the loading dialog is dismissed
        // either way.
        if (msg != null) {
            ToastUtil.getInstance().showToast(this, msg);
        }
        LoadingDialogUtil.dismissLoading();
    }


    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Sets the scan icon and text colour, then the NFC icon and text colour; VISIBLE goes to
     * nfcLl, and gone goes to both zbarView and scanFlashLightLl.
     */
    public void applyScanState(int id, int id2, int id3, int id4, int VISIBLE, int gone, int gone2) {
        scanImg.setBackgroundResource(id);
        scanTv.setTextColor(getResources().getColor(id2));
        nfcImg.setBackgroundResource(id3);
        nfcTv.setTextColor(getResources().getColor(id4));
        nfcLl.setVisibility(VISIBLE);
        zbarView.setVisibility(gone);
        scanFlashLightLl.setVisibility(gone);
    }
}
