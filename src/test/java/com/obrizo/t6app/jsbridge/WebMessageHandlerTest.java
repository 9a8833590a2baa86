package com.obrizo.t6app.jsbridge;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.huawei.hms.hmsscankit.T6ScanKitActivity;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;
import com.obrizo.t6app.bean.BluetoothInfoBean;
import com.obrizo.t6app.dialog.CommonSelectDialog;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.view.login.LoginActivity;
import com.obrizo.t6app.view.me.SignNameActivity;
import com.obrizo.t6app.view.unline.UnLineBusinessResultActivity;
import com.obrizo.t6app.view.unline.UnlineFuncActivity;
import com.obrizo.t6app.view.work.SecondWebViewActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page's actions on the bridge, one test per purpose. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.ShadowWorkQueue.class)
public class WebMessageHandlerTest extends TestSupport {

    private static final String JS = "javascript:tnpmAndroidWeb.jsMethod('";

    /** Logs in and opens the second-level page url as the app does. */
    private SecondWebViewActivity openPage(String url) throws Exception {
        login("admin", "T6admin#2024");
        return open(SecondWebViewActivity.class, new Intent(app, SecondWebViewActivity.class).putExtra("url", url));
    }

    @Test
    public void navigation() throws Exception {
        SecondWebViewActivity page = openPage("/index.html#/list");
        post(web(page), "jump_to_activity", "/index.html#/device");
        assertEquals("/index.html#/device", opened(page, SecondWebViewActivity.class, 102).getStringExtra("url"));

        // a flow step hands its parameters to the next page, which asks for them
        post(web(page), "m_jump_to_activity", "{\"view\":\"/index.html#/detail\",\"value\":\"{\\\"id\\\":7}\"}");
        Intent next = opened(page, SecondWebViewActivity.class, 102);
        SecondWebViewActivity detail = open(SecondWebViewActivity.class, next);
        post(web(detail), "get_params", "");
        assertEquals(JS + "{\"id\":7}')", lastCall(web(detail)));
        // a step without parameters: the page it opens gets none, not the detail's
        post(web(detail), "m_jump_to_activity", "{\"view\":\"/index.html#/summary\"}");
        SecondWebViewActivity summary = open(SecondWebViewActivity.class, opened(detail, SecondWebViewActivity.class, 102));
        post(web(summary), "get_params", "");
        assertFalse(lastCall(web(summary)), String.valueOf(lastCall(web(summary))).contains("{\"id\":7}"));

        post(web(detail), "activity_back", "");
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        post(web(page), "relogin", "");
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PreferenceUtils.getBooleanPreference(app, "islogin"));
    }

    @Test
    public void session() throws Exception {
        WebView web = web(openPage("/index.html"));
        post(web, "get_user_info", "");
        String call = lastCall(web);
        assertTrue(call, call.startsWith("javascript:tnpmAndroidWeb.jsMethodBasics('{\"type\":\"get_user_info\""));
        assertTrue(call, call.contains(PreferenceUtils.getStringPreference(app, "token")) && call.contains("张工"));
        post(web, "web_request_address", "");
        assertEquals("javascript:tnpmAndroidWeb.jsMethodBasics('" + PreferenceUtils.getStringPreference(app, "ipAddress") + "/api/')", lastCall(web));
    }

    @Test
    public void scan() throws Exception {
        shadowOf((Application) app).grantPermissions(Manifest.permission.CAMERA);
        SecondWebViewActivity page = openPage("/index.html");
        post(web(page), "scan_type_info", "");
        assertTrue(lastCall(web(page)), lastCall(web(page)).contains("scan_type_info"));
        post(web(page), "rich_scan", "1");
        Intent scan = opened(page, T6ScanKitActivity.class, 103);
        assertEquals("1", scan.getStringExtra("scan_type"));
        shadowOf(page).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "DEV-001").putExtra("type", 0));
        assertTrue(lastCall(web(page)), lastCall(web(page)).startsWith(JS + "{\"type\":\"rich_scan\"") && lastCall(web(page)).contains("DEV-001"));
        post(web(page), "hw_scan", "");
        Intent kit = opened(page, ScanKitActivity.class, 1103);
        ScanKitActivity scanned = open(ScanKitActivity.class, kit);
        ((RemoteView) ((ViewGroup) scanned.findViewById(android.R.id.content)).getChildAt(0)).deliverResult("PART-42");
        shadowOf(page).receiveResult(kit, shadowOf(scanned).getResultCode(), shadowOf(scanned).getResultIntent());
        assertTrue(lastCall(web(page)), lastCall(web(page)).contains("hw_scan") && lastCall(web(page)).contains("PART-42"));
    }

    @Test
    public void pageStorage() throws Exception {
        WebView web = web(openPage("/index.html"));
        String userId = PreferenceUtils.getStringPreference(app, "userid");
        post(web, "insert_web_save_info", "{\"title\":\"点检单\",\"value\":\"{\\\"a\\\":1}\",\"view\":\"/index.html#/check\"}");
        post(web, "query_web_save_info", "/index.html#/check");
        assertTrue(lastCall(web), lastCall(web).startsWith(JS + "{\"type\":\"query_web_save_info\"") && lastCall(web).contains("点检单"));
        post(web, "del_web_save_info", "/index.html#/check");
        assertNull(App.daoUtils.querySignWebInfo("/index.html#/check", userId));
    }

    @Test
    public void deviceAndSystemFromTheWorkTab() throws Exception {
        shadowOf((Application) app).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity main = loginToMain("admin", "T6admin#2024");
        WebView web = App.webView;
        shadowOf(main).clearNextStartedActivities();
        post(web, "call_phone", "13800000001");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
        post(web, "jump_signName_activity", "");
        opened(main, SignNameActivity.class, 105);

        // a file that was downloaded before opens at once, in the viewer of its type
        ComponentName viewer = new ComponentName("com.example.viewer", "com.example.viewer.PdfActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        pdf.addDataType("application/pdf");
        pdf.addDataType("image/png");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, pdf);
        File file = new File(CommonUtil.getAppStorageDir(app) + "/t6/web/manual.pdf");
        file.getParentFile().mkdirs();
        file.createNewFile();
        post(web, "downloading_open_file", "/files/manual.pdf");
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // one not downloaded yet is downloaded first, then opened
        post(web, "downloading_open_file", "/files/F0001.png");
        runDownload().join(30000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("image/png", shadowOf(main).getNextStartedActivity().getType());
    }

    @Test
    public void bluetoothCollectorValues() throws Exception {
        WebView web = web(openPage("/index.html"));
        post(web, "is_connect_bluetooth_device", "");
        assertEquals(JS + "1')", lastCall(web));
        EventBus.getDefault().post(new BluetoothInfoBean("", "", "37.2", "", false));
        assertEquals(JS + "{\"type\":\"tem\",\"value\":\"37.2\"}')", lastCall(web));
    }

    @Test
    public void weChatShareAndSaveTheSharedImage() throws Exception {
        WebView web = web(openPage("/index.html"));
        // WeChat itself: takes what the SDK sends it
        SendMessageToWX.Req[] sent = new SendMessageToWX.Req[1];
        App.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (p, m, args) -> {
            if (m.getName().equals("sendReq")) {
                sent[0] = (SendMessageToWX.Req) args[0];
            }
            return m.getReturnType() == boolean.class ? true : null;
        });
        post(web, "wechat_share", "{\"type\":\"share_text\",\"value\":\"设备点检报告\"}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonSelectDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_wx_circle).performClick();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent[0].scene);
        assertEquals("设备点检报告", ((WXTextObject) sent[0].message.mediaObject).text);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // a file goes by its path
        File report = new File(CommonUtil.getAppStorageDir(app) + "/t6/web/report.pdf");
        report.getParentFile().mkdirs();
        report.createNewFile();
        post(web, "wechat_share", "{\"type\":\"share_file\",\"value\":\"" + report + "\"}");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_wx_friend).performClick();
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent[0].scene);
        File shared = new File(((WXFileObject) sent[0].message.mediaObject).filePath);
        assertTrue(shared.getPath(), shared.getName().equals("report.pdf") && shared.exists());

        shadowOf((Application) app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        post(web, "save_share_img", PreferenceUtils.getStringPreference(app, "ipAddress") + "/files/F0001.png");
        waitForToast(app.getString(R.string.picture_save_success));
    }

    @Test
    public void audio() throws Exception {
        // the microphone: silence, in real time
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInShorts;
            }
        });
        shadowOf((Application) app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        WebView web = web(openPage("/index.html"));
        post(web, "start_record_voice", "");
        assertTrue(lastCall(web), lastCall(web).contains("{\"type\":\"start_record_voice\",\"value\":0}"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        post(web, "finish_record", "");
        String finished = lastCall(web);
        assertTrue(finished, finished.contains("\"type\":\"finish_record\"") && finished.contains("\"duration\":2"));
        String path = finished.replaceAll(".*\"path\":\"([^\"]+)\".*", "$1");
        assertTrue(path, new File(path).exists());

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
        post(web, "play_stop_record", "");
        post(web, "uploading_record_file", "");
        assertTrue(waitForCall(web, "uploading_record_file_issuccess").endsWith("\"value\":\"0\"}')"));
        post(web, "delete_record", "");
        assertEquals(JS + "{\"type\":\"delete_record\",\"value\":\"0\"}')", lastCall(web));
        assertFalse(new File(path).exists());
    }

    @Test
    public void offlineDataInTheOfflineArea() throws Exception {
        login("admin", "T6admin#2024");
        syncBaseData();
        UnlineFuncActivity area = open(UnlineFuncActivity.class);
        WebView web = web(area);
        post(web, "is_device_found", "DEV-001");
        assertEquals(JS + "1')", lastCall(web));
        post(web, "is_unline_business_rfid_found", "RF0009");
        assertEquals(JS + "0')", lastCall(web));
        post(web, "get_enum_type_data", "1");
        assertTrue(lastCall(web), lastCall(web).contains("严重"));
        post(web, "unline_submit_data_result", "");
        opened(area, UnLineBusinessResultActivity.class, 207);
    }

    /** The screen the page's action opened for a result, with its request code. */
    private static Intent opened(Activity host, Class<?> screen, int requestCode) {
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(screen.getName(), opened.intent.getComponent().getClassName());
        assertEquals(requestCode, opened.requestCode);
        shadowOf(host).clearNextStartedActivities();
        return opened.intent;
    }
}
