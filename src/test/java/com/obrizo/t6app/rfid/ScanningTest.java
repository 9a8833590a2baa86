/*
 * Drives the main screen's web page bridge under Robolectric to check each scan path end to end. A
 * page call such as rich_scan or hw_scan makes the main screen start a scan screen for a result.
 * The test builds that screen from the recorded intent, feeds it a tag or code, and hands the
 * finished screen's result back to the main screen. It then waits for the page script that carries
 * the value. For each request, `opened` must come before `answer`, and `login` must store scanType
 * before the main screen is built, since these tests show that setting decides which screen
 * rich_scan opens.
 */
package com.obrizo.t6app.rfid;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.huawei.hms.hmsscankit.T6ScanKitActivity;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.view.main.MainViewActivity;
import com.obrizo.t6app.view.me.NfcScanActivity;
import com.rscja.deviceapi.RFIDWithUHFUART;
import com.rscja.deviceapi.interfaces.ConnectionStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;

import java.util.Queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning from the work page's bridge: the UHF reader, NFC tags and codes, each answer passed back to the page. */
@RunWith(RobolectricTestRunner.class)
public class ScanningTest extends TestSupport {
    /**
     * Rebuilt by each login call; the helpers deliver results to this screen, so it must be set
     * before any request is followed.
     */
    private ActivityController<MainViewActivity> main;

    @Before
    public void setUp() throws Exception {
        // Granted up front so the camera checks made by the code scan screens pass in every test.
        shadowOf((Application) app).grantPermissions(Manifest.permission.CAMERA);
        // Reports NFC hardware as present even in tests that never turn the adapter on.
        ShadowNfcAdapter.setNfcHardwareExists(true);
    }

    /** Logs in with the scan setting (0 camera, 1 NFC/UHF) and opens the main screen on its work page. */
    private void login(int scanType) throws Exception {
        // Stored before the main screen is set up, so the setting is already in place when the
        // screen reads it.
        PreferenceUtils.putPreference(app, "scanType", scanType);
        main = controller(MainViewActivity.class, login("admin", "T6admin#2024")).setup();
    }

    /** The screen the page's action opened, started as the system does. */
    private <T extends Activity> ActivityController<T> opened(Class<T> screen, ShadowActivity.IntentForResult request) {
        // Fails at once if the page's action started some other screen than the one the test is
        // about to drive.
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        // The screen is built from the very intent the main screen sent, so extras such as
        // scan_type reach it unchanged.
        return controller(screen, request.intent).setup();
    }

    /** The screen finishes and closes; its result goes back to the main screen. */
    private Intent answer(ShadowActivity.IntentForResult request, ActivityController<?> screen) throws Exception {
        Activity a = screen.get();
        // The screen finishes itself once a tag or code arrives or back is pressed; nothing else
        // here calls finish.
        waitFor(a::isFinishing);
        // The lifecycle is ended before the result is handed over, in the order the system closes
        // a screen.
        screen.pause().stop().destroy();
        // receiveResult routes the code and data to the main screen's onActivityResult under the
        // request's code; the returned intent is null when the screen set no result data.
        shadowOf(main.get()).receiveResult(request.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        return shadowOf(a).getResultIntent();
    }

    private static Intent tagIntent(byte... id) {
        // A mock tag with the given id bytes and one technology entry with empty extras.
        Tag tag = Tag.createMockTag(id, new int[]{1}, new Bundle[]{new Bundle()}, 0L);
        // The tag travels in EXTRA_TAG of a tech-discovered intent, the form in which a dispatched
        // tag reaches an activity.
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    @Test
    public void uhfReaderReturnsTheTagEpc() throws Exception {
        login(1);
        RFIDWithUHFUART reader = RFIDWithUHFUART.getInstance();
        // In scan mode 1 the reader connects in the background after login, so the test waits for
        // the connection.
        waitFor(() -> reader.getConnectStatus() == ConnectionStatus.CONNECTED);
        // Reads the reader's private power field to check the value the app sets on connect.
        assertEquals(21, (int) ReflectionHelpers.getField(reader, "power"));

        // left by its back, the card screen reads nothing and the page hears nothing
        post(App.webView, "rich_scan", "1");
        // The page argument "1" comes back as the scan_type extra of the started request.
        ShadowActivity.IntentForResult left = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(1, left.intent.getIntExtra("scan_type", 0));
        ActivityController<NfcScanActivity> back = opened(NfcScanActivity.class, left);
        click(back.get(), R.id.toolbar_back);
        // Taken after back is pressed, so the check below shows that a result with no data sends
        // nothing to the page.
        String before = lastCall(App.webView);
        assertNull(answer(left, back));
        assertEquals(before, lastCall(App.webView));

        post(App.webView, "rich_scan", "1");
        ShadowActivity.IntentForResult request = shadowOf(main.get()).getNextStartedActivityForResult();
        // This request code is what the main screen expects for the card screen in this mode.
        assertEquals(104, request.requestCode);
        ActivityController<NfcScanActivity> scan = opened(NfcScanActivity.class, request);
        // the tag stays in the field: the reader reads it again while no read is waiting
        Queue<?> reads = ReflectionHelpers.getField(reader, "buffer");
        // Refills the reader's buffer whenever it is empty, so a tag is waiting however many reads
        // the screen makes before it finishes.
        waitFor(() -> {
            if (reads.isEmpty()) {
                reader.addTagToBuffer("E28011700000020A");
            }
            return scan.get().isFinishing();
        });
        // The result carries type 1, and the page call carries the same EPC with "type":"1".
        assertEquals(1, answer(request, scan).getIntExtra("type", 0));
        assertTrue(waitForCall(App.webView, "E28011700000020A").contains("\"type\":\"1\""));

        // Destroying the main screen disconnects the reader, which the wait below confirms.
        main.pause().stop().destroy();
        waitFor(() -> reader.getConnectStatus() == ConnectionStatus.DISCONNECTED);
    }

    @Test
    public void codesReachThePageFromBothScanScreens() throws Exception {
        // In camera mode the same rich_scan call opens the code scan screen under request code
        // 103.
        login(0);
        post(App.webView, "rich_scan", "1");
        ShadowActivity.IntentForResult request = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(103, request.requestCode);
        ActivityController<T6ScanKitActivity> scan = opened(T6ScanKitActivity.class, request);
        // With the argument "1" the bottom row is hidden; with "0" it is shown, as the NFC test
        // checks.
        assertEquals(View.GONE, scan.get().findViewById(R.id.scan_bottom_ll).getVisibility());
        ((RemoteView) ((ViewGroup) scan.get().findViewById(R.id.frameLayout)).getChildAt(0)).deliverResult("DEV-0001");
        answer(request, scan);
        waitForCall(App.webView, "DEV-0001");

        // hw_scan opens the library's own scan screen, whose scan view sits directly in the
        // content view.
        post(App.webView, "hw_scan", "");
        request = shadowOf(main.get()).getNextStartedActivityForResult();
        ActivityController<ScanKitActivity> kit = opened(ScanKitActivity.class, request);
        ((RemoteView) ((ViewGroup) kit.get().findViewById(android.R.id.content)).getChildAt(0)).deliverResult("PART-42");
        answer(request, kit);
        // The page call names hw_scan, so the page can tell which request the code answers.
        assertTrue(waitForCall(App.webView, "PART-42").contains("hw_scan"));
    }

    @Test
    public void aCodeWithQuotesReachesThePageAsScanned() throws Exception {
        login(0);
        post(App.webView, "hw_scan", "");
        ShadowActivity.IntentForResult request = shadowOf(main.get()).getNextStartedActivityForResult();
        ActivityController<ScanKitActivity> kit = opened(ScanKitActivity.class, request);
        ((RemoteView) ((ViewGroup) kit.get().findViewById(android.R.id.content)).getChildAt(0)).deliverResult("Pump \"A\"");
        answer(request, kit);
        // inside the script's string \\ reads back as \, so the page's JSON gives the code
        String call = waitForCall(App.webView, "Pump");
        // The Java literal expects Pump \\"A\\" in the call: the script string reads \\ back as \,
        // leaving the JSON Pump \"A\", which parses to Pump "A"; the call itself is the failure
        // message.
        assertTrue(call, call.contains("Pump \\\\\"A\\\\\""));
    }

    @Test
    public void nfcTagIdsAreReturnedOrShown() throws Exception {
        // The feature flag and the enabled adapter together let getDefaultAdapter return an
        // adapter the scan screen can use.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(app);
        shadowOf(nfc).setEnabled(true);
        login(0);
        // The argument "0" shows the bottom row that holds the NFC button.
        post(App.webView, "rich_scan", "0");
        ShadowActivity.IntentForResult request = shadowOf(main.get()).getNextStartedActivityForResult();
        ActivityController<T6ScanKitActivity> scan = opened(T6ScanKitActivity.class, request);
        assertEquals(View.VISIBLE, scan.get().findViewById(R.id.scan_bottom_ll).getVisibility());
        scan.get().findViewById(R.id.nfc_scan).performClick();
        // Clicking the NFC button turns on foreground dispatch for the scan screen, which the
        // shadow records.
        assertEquals(scan.get(), shadowOf(nfc).getEnabledActivity());
        // Bytes 04 A2 2B 1A are expected back as "04A22B1A": upper-case hex in byte order.
        scan.newIntent(tagIntent((byte) 0x04, (byte) 0xA2, (byte) 0x2B, (byte) 0x1A));
        answer(request, scan);
        assertTrue(waitForCall(App.webView, "04A22B1A").contains("\"type\":\"1\""));

        // a tag read while another screen is in front opens the NFC screen, which shows its id
        main.newIntent(tagIntent((byte) 0x11, (byte) 0x22));
        ActivityController<NfcScanActivity> shown = controller(NfcScanActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        assertTrue(text(shown.get(), R.id.nfcScanTv).endsWith("1122"));
        shown.pause().stop().destroy();
    }
}
