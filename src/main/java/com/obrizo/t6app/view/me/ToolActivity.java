/*
 * Hosts a set of diagnostic entries: a speed-test download, NFC and UHF tag readouts, a share
 * dialog and shortcuts to other test screens. Download progress reaches the screen as Handler
 * messages, and a state value kept in App decides what a tap or long press on the download entry
 * does. The RFID presenter is started in onResume and stopped in onPause, and it reports back
 * through the RfidReaderView methods here. NFC ids arrive through onNewIntent, and both kinds of
 * tag are written to the same text view.
 */
package com.obrizo.t6app.view.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.rendarix.library.JsonUtils;
import com.rendarix.library.NetworkUtils;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.jsbridge.WebMessageHandler;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.rfid.presenter.RfidReaderControl;
import com.obrizo.t6app.rfid.presenter.RfidReaderPresenter;
import com.obrizo.t6app.rfid.presenter.RfidReaderView;
import com.obrizo.t6app.utils.AppModeUtil;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.FileUtils;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.view.me.test.AlarmRemiActivity;
import com.obrizo.t6app.view.me.test.AnimationTestActivity;
import com.obrizo.t6app.view.me.test.OcrDiscrentActivity;
import com.obrizo.t6app.view.unline.test.UnLineBusinessTestActivity;

import java.util.HashMap;
import java.util.Map;

public class ToolActivity extends BaseToolBarAty implements RfidReaderView {

    @BindView(R.id.tool_NFC_rl)
    RelativeLayout toolNFCRl;
    @BindView(R.id.tool_nfc_tv)
    TextView toolNfcTv;
    @BindView(R.id.tool_nfc_init_status)
    TextView toolNfcInitStatus;
    @BindView(R.id.tool_nfc_start_status)
    TextView toolNfcStartStatus;
    @BindView(R.id.speed_name_tv)
    TextView speedNameTv;
    @BindView(R.id.speed_pro_tv)
    TextView speedProTv;
    @BindView(R.id.li_uhf_status_tip)
    LinearLayout liUhfStatusTip;

    /**
     * Built with this activity as its RfidReaderView, so tag and status results come back through
     * showEpc and displayStatus.
     */
    private RfidReaderControl presenter = new RfidReaderPresenter(this);
    /**
     * Last percentage from message 114; it is reused in the paused text so the user sees where the
     * download stopped.
     */
    private int progress = 0;
    /**
     * Created during construction of the activity on the main thread and handed to the download
     * service in clickView; each message's what value chooses which texts change, and unknown
     * values are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 117:
                    // Message 117 only refreshes the speed text and leaves the label as it was.
                    speedProTv.setText(msg.getData().getString("speed"));
                    break;
                case 116:
                    int downType = msg.getData().getInt("down_type");
                    // Message 116 changes the texts only when down_type is 99, the same number
                    // clickView passes to startDownloadService; any other down_type is ignored.
                    if (downType == 99) {
                        speedNameTv.setText("下载失败");
                        speedProTv.setText(msg.getData().getString("speed"));
                    }
                    break;
                case 114:
                    // Message 114 stores the progress for a later pause, e.g. progress 42 shows
                    // "下载进度:42 %".
                    progress = msg.getData().getInt("progress");
                    speedNameTv.setText("下载进度:" + progress + " %");
                    speedProTv.setText(msg.getData().getString("speed"));
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onViewReady(boolean viewCreated) {
        super.onViewReady(true);
    }


    @OnClick({R.id.toolbar_back, R.id.tool_download, R.id.tool_check_net, R.id.tool_bluetooth, R.id.tool_alarm_remind,
            R.id.tool_test, R.id.tool_business_test_activity, R.id.tool_share, R.id.tool_ocr})
    public void clickView(View view) {
        // Taps that isClickAllowed rejects end here before any entry is handled.
        if (!CommonUtil.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tool_download:
                String serverAddress = PreferenceUtils.getStringPreference(context, "ipAddress");
                // Only network type 1 passes; any other type shows the Wi-Fi toast and neither
                // changes the state nor starts anything.
                if (NetworkUtils.getNetworkType(context) != 1) {
                    ToastUtil.getInstance().showToast(context, "请用wifi下载！");
                    return;
                }
                // Read once so both checks below use the same value.
                int downloadState = App.getDownloadState();
                // At download state 118, a tap switches to 119 and shows the paused text instead of
                // starting another download.
                if (downloadState == 118) {
                    App.setDownloadState(119);
                    speedNameTv.setText("继续下载:" + progress + " %");
                    speedProTv.setText("暂停中");
                    return;
                }
                // download only starts from the initial state (-1) or state 119
                if (downloadState == -1 || downloadState == 119) {
                    // The URL is the saved server address plus a fixed file name. States other
                    // than -1, 118 and 119 fall through, so that tap does nothing.
                    CommonUtil.startDownloadService(serverAddress + "/100MB.test", context, 99, 0, handler);
                }
                break;
            case R.id.tool_check_net:
                startActivityWithBundle(CheckNetWorkActivity.class, null, 102);
                break;
            case R.id.tool_bluetooth:
                startActivityWithBundle(SearchBluetoothDeviceActivity.class, null, 101);
                break;
            case R.id.tool_alarm_remind:
                startActivityWithBundle(AlarmRemiActivity.class, null, 104);
                break;
            case R.id.tool_test:
                startActivityWithBundle(AnimationTestActivity.class, null, 107);
                break;
            case R.id.tool_business_test_activity:
                startActivityWithBundle(UnLineBusinessTestActivity.class, null, 103);
                break;
            case R.id.tool_share:
                // Only a context is given; the other three constructor arguments are null for this
                // use.
                WebMessageHandler webMessageHandler = new WebMessageHandler(context, null, null, null);

                Map<String, Object> map = new HashMap<>();
                // showShareDialog takes JSON, so the type and value pair is built as a map and
                // serialized below.
                map.put("type", "share_image");
                map.put("value", "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=3184567304,3416802456&fm=26&gp=0.jpg");

                //分享
                webMessageHandler.showShareDialog(JsonUtils.toJson(map));
                break;
            case R.id.tool_ocr:
                startActivityWithBundle(OcrDiscrentActivity.class, null, 106);
                break;
            default:
                break;
        }
    }

    @Override
    protected String getHeaderTitle() {
        return getResources().getString(R.string.title_tool);
    }

    @Override
    public Context getContext() {
        // Supplies this activity as the Context the presenter asks for.
        return this;
    }

    //NFC初始化状态以及启动状态
    @Override
    public void displayStatus(String initStatus, String startStatus) {
        // nfcAdapter comes from the base class; the statuses are shown only when NFC exists and is
        // enabled, the same check that shows the NFC row in onInitData.
        if (null != nfcAdapter && nfcAdapter.isEnabled()) {
            toolNfcInitStatus.setText(initStatus);
            toolNfcStartStatus.setText(startStatus);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Each NFC intent delivered here replaces the shown tag with "NFC [id]"; UHF reads in
        // showEpc overwrite the same view, so the latest read of either kind is shown.
        String nfcId = readNFCId(intent);
        toolNfcTv.setText("NFC [" + nfcId + "]");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //页面不可见取消连续读取
        presenter.stopLoopReadTag();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //页面可见打开连续读取
        presenter.startLoopReadTag();
    }

    @Override
    public void showEpc(String epcStr) {
        // Shares toolNfcTv with onNewIntent and prefixes the text with "UHF" so the two sources
        // can be told apart.
        toolNfcTv.setText("UHF [" + epcStr + "]");
    }

    @Override
    public void toastWhenFinished(String msg) {

    }


    /**
     * Cancels the download in any state and ends at download state -1, so the next tap can start
     * again.
     */
    @OnLongClick({R.id.tool_download})
    public boolean viewLongClick(View view) {
        // Only at state 119 are the stored test file and the shared RetrofitUtil instance cleared;
        // a failed file delete is just logged. In every state the texts are reset and the state
        // returns to -1.
        if (view.getId() == R.id.tool_download) {
            if (App.getDownloadState() == 119) {
                RetrofitUtil.mInstance = null;
                //删除已经下载的测试文件
                if (!FileUtils.deleteImageByPath(CommonUtil.getAppStorageDir(context) + "/t6/zip/100MB.test")) {
                    App.logger.error("取消下载文件，删除失败！");
                }
            }
            speedNameTv.setText("下载取消");
            speedProTv.setText("");
            App.setDownloadState(-1);
        }
        // Returning true consumes the long press, so Android does not also deliver a click for it.
        return true;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        //判断是否有NFC功能
        if (null != nfcAdapter && nfcAdapter.isEnabled()) {
            toolNFCRl.setVisibility(View.VISIBLE);
        } else {
            toolNFCRl.setVisibility(View.GONE);
        }

        // The UHF tip row is shown only when AppModeUtil.isModeFour() returns true.
        liUhfStatusTip.setVisibility(AppModeUtil.isModeFour() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool;
    }


}
