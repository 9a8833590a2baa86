/*
 * Reads a tag and either shows its value or hands it back to the caller. It uses the inherited NFC
 * dispatch through onNewIntent and an RFID presenter that polls for EPC tags. The "scan_type"
 * extra picks the mode: 0 displays the value, 1 returns it as the "result" extra and finishes. The
 * presenter's read loop starts in onResume and on the OK button, and stops in onPause. An EPC
 * reported through showEpc always returns with "type" 1 and finishes.
 */
package com.obrizo.t6app.view.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.rfid.presenter.RfidReaderControl;
import com.obrizo.t6app.rfid.presenter.RfidReaderPresenter;
import com.obrizo.t6app.rfid.presenter.RfidReaderView;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.LoadingDialogUtil;
import com.obrizo.t6app.utils.ToastUtil;

/**
 * NFC扫描页面
 */

public class NfcScanActivity extends BaseToolBarAty implements RfidReaderView {

    /**
     * Built with this activity as its view, so the results of its tag loop come back through
     * showEpc, displayStatus and toastWhenFinished.
     */
    private RfidReaderControl presenter = new RfidReaderPresenter(this);

    @BindView(R.id.nfcScanTv)
    TextView nfcScanTv;
    /**
     * Any value other than 1 behaves like 0 in onNewIntent.
     */
    private int scanType = 0; //0:显示扫描结果 1:返回扫描结果
    private String result = "";


    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        scanType = getIntent().getIntExtra("scan_type", 0);
        //NFC未开启时提示去设置
        if (nfcAdapter != null && !nfcAdapter.isEnabled()) {
            nfcSettingView();
        }

        if (scanType == 0) {
            // In display mode the caller's "result" extra is shown at once, appended to the
            // station label.
            result = getIntent().getStringExtra("result");
            nfcScanTv.setText(getResources().getString(R.string.nfc_note_station) + result);
        }
    }

    @Override
    protected void onViewReady(boolean isLand) {
        // Always passes true, whatever the argument.
        super.onViewReady(true);
    }

    @OnClick({R.id.ok, R.id.toolbar_back})
    public void clickView(View view) {
        if (!CommonUtil.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.toolbar_back:
                // Back returns RESULT_OK with no data, so callers must not assume a "result" extra
                // is present.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.ok:
                //开始读取EPC
                presenter.startLoopReadTag();
                break;

        }
    }


    @Override
    protected String getHeaderTitle() {
        return getResources().getString(R.string.nfc_str);
    }


    @Override
    protected void onDestroy() {
        // The inherited NFC fields are dropped before the base onDestroy runs.
        if (null != nfcAdapter) {
            nfcAdapter = null;
        }
        if (null != nfcPendingIntent) {
            nfcPendingIntent = null;
        }
        if (null != nfcFilters) {
            nfcFilters = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // In return mode the value is passed back even when empty; it is logged only when
        // non-empty.
        String mBaoKuan = readNFCId(intent);
        if (!TextUtils.isEmpty(mBaoKuan)) App.logger.log("扫描内容为:" + mBaoKuan);
        if (scanType == 1) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result", mBaoKuan);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        } else {
            nfcScanTv.setText(getResources().getString(R.string.nfc_note_station) + mBaoKuan);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.stopLoopReadTag();
    }


    @Override
    protected void onResume() {
        super.onResume();
        //由NFC标签直接启动本页面时，先处理启动的Intent
        if (scanType == 0) {
            // When launched in display mode by a tag-discovered intent, that launch intent is
            // handled through the same onNewIntent path.
            if ("android.nfc.action.TECH_DISCOVERED".equals(getIntent().getAction())) {
                onNewIntent(getIntent());
            }
        }

        //启动内置工位扫描器
        presenter.startLoopReadTag();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nfc;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void displayStatus(final String msg, final String time) {

    }


    /**
     * The "type" extra of 1 marks an EPC read; an NFC result sent from onNewIntent carries no
     * "type" extra.
     */
    @Override
    public void showEpc(String epc) {
        Intent intent = new Intent();
        intent.putExtra("result", epc);
        intent.putExtra("type", 1);
        App.logger.log("获取EPC卡号:" + epc);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void toastWhenFinished(String result) {
        // A null result skips the toast, but the loading dialog is dismissed in every case.
        if (result != null) {
            ToastUtil.getInstance().showShort(this, result);
        }
        LoadingDialogUtil.dismissLoading();
    }
}
