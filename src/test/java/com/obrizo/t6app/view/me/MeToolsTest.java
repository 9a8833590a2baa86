/*
 * Exercises the tool screen reached from the Me tab, the test screens it opens and the feedback
 * screen, using the TestSupport helpers to click, type, wait for toasts and dialogs, and read the
 * next started activity. Each tool test starts with toolScreen(), which logs in, waits for the UHF
 * reader to report CONNECTED and keeps the running ToolActivity's controller in the toolScreen
 * field. The download tests set the shadowed active network with network(), run the download on
 * the thread runDownload() returns, and read progress that the app records in preferences under
 * the download URL. The feedback test finds visible cells by walking the decor view with views()
 * and counts attached pictures with images().
 */
package com.obrizo.t6app.view.me;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;
import com.obrizo.t6app.customer.SelectDialog;
import com.obrizo.t6app.dialog.CommonSelectDialog;
import com.obrizo.t6app.stubserver.StubServer;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.view.me.adapter.FeedBackAdapter;
import com.obrizo.t6app.view.me.test.AlarmRemiActivity;
import com.obrizo.t6app.view.me.test.AnimationTestActivity;
import com.obrizo.t6app.view.unline.test.UnLineBusinessTestActivity;
import com.rscja.deviceapi.RFIDWithUHFUART;
import com.rscja.deviceapi.interfaces.ConnectionStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import static com.obrizo.t6app.view.me.MeFragmentTest.meTab;
import static com.obrizo.t6app.view.me.MeFragmentTest.opens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tool screen and the test screens behind it, and the feedback screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.ShadowWorkQueue.class)
public class MeToolsTest extends TestSupport {

    /**
     * Set by toolScreen(); held so a test can deliver a new intent, such as an NFC discovery, to
     * the same running ToolActivity.
     */
    private ActivityController<ToolActivity> toolScreen;

    /**
     * Returns a fully set up ToolActivity, after checking that the Me tab's tool entry really
     * targets that class.
     */
    private ToolActivity toolScreen() throws Exception {
        MeFragment me = meTab("admin", "T6admin#2024");
        // the main screen powers the UHF reader up on an io thread, before a user gets to the tools
        waitFor(() -> RFIDWithUHFUART.getInstance().getConnectStatus() == ConnectionStatus.CONNECTED);
        Intent intent = opens(me, R.id.tool);
        assertEquals(ToolActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views and listeners
        // are live before any click.
        toolScreen = controller(ToolActivity.class, intent).setup();
        return toolScreen.get();
    }

    @Test
    public void testDownloadOnlyOnWifiPausesResumesAndCancels() throws Exception {
        ToolActivity tool = toolScreen();
        // On a mobile network the first tap must only show the wifi toast; wifi is switched on
        // afterwards so the next tap starts for real.
        network(ConnectivityManager.TYPE_MOBILE);
        click(tool, R.id.tool_download);
        waitForToast("请用wifi下载！");
        network(ConnectivityManager.TYPE_WIFI);

        // The URL doubles as the preferences key for the byte count saved so far, and the file is
        // the download's target under the app storage dir.
        String url = StubServer.url() + "/100MB.test";
        File file = new File(CommonUtil.getAppStorageDir(app) + "/t6/zip/100MB.test");
        click(tool, R.id.tool_download);
        // The download runs on this thread; each join waits at most 30 seconds for it to stop
        // after a pause or cancel.
        Thread download = runDownload();
        waitFor(() -> text(tool, R.id.speed_name_tv).startsWith("下载进度:"));
        // Moves the main looper's clock on two seconds so that posted progress and speed updates
        // run before the pause tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tool.findViewById(R.id.tool_download).performClick();
        assertEquals("暂停中", text(tool, R.id.speed_pro_tv));
        download.join(30000);
        long done = PreferenceUtils.getLongPreference(app, url);
        // 100L << 20 is 104,857,600 bytes; the saved count must lie strictly between zero and
        // that, while the file is expected at that full length already.
        assertTrue(done > 0 && done < 100L << 20);
        assertEquals(100L << 20, file.length());

        // a tap resumes where it stopped (Range), a long press cancels and drops the file
        click(tool, R.id.tool_download);
        download = runDownload();
        // Waits until more than one MiB (1 << 20 = 1,048,576 bytes) past the count saved at the
        // pause has been recorded, so the second run has visibly made progress.
        waitFor(() -> PreferenceUtils.getLongPreference(app, url) > done + (1 << 20));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tool.findViewById(R.id.tool_download).performLongClick();
        assertEquals("下载取消", text(tool, R.id.speed_name_tv));
        download.join(30000);
        assertFalse(file.exists());
        // After a cancel the app-wide download state reads -1.
        assertEquals(-1, App.getDownloadState());
    }

    @Test
    public void aFinishedTestDownloadShowsItsAverageSpeed() throws Exception {
        // The server serves a 4 << 20 = 4,194,304 byte file, small enough that the download
        // completes inside the 30 second join.
        serverData().addProperty("speedTestBytes", 4 << 20);
        ToolActivity tool = toolScreen();
        network(ConnectivityManager.TYPE_WIFI);
        click(tool, R.id.tool_download);
        runDownload().join(30000);
        // Runs the main-looper work the finished download posted, so the final speed text is in
        // place before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Expects an integer without a leading zero followed by " KB/s", for example "812 KB/s";
        // "0 KB/s" fails.
        assertTrue(text(tool, R.id.speed_pro_tv), text(tool, R.id.speed_pro_tv).matches("[1-9]\\d* KB/s"));
    }

    @Test
    public void showsTagIdsSharesAndOpensTheTestScreens() throws Exception {
        // The NFC feature and an enabled adapter must be set before the screen is created, or the
        // NFC row is not expected to be visible.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        ToolActivity tool = toolScreen();
        assertEquals(View.VISIBLE, tool.findViewById(R.id.tool_NFC_rl).getVisibility());
        // a tag in the reader's field
        RFIDWithUHFUART.getInstance().addTagToBuffer("E2000017221101441890");
        waitFor(() -> text(tool, R.id.tool_nfc_tv).equals("UHF [E2000017221101441890]"));

        // A mock tag whose ID is the three bytes 0x04, 0xA2, 0x3F, with no tech lists; the screen
        // is expected to show those bytes through CommonUtil.bytesToHex.
        Tag tag = Tag.createMockTag(new byte[]{0x04, (byte) 0xA2, 0x3F}, new int[0], new Bundle[0], 0);
        // newIntent delivers the tech-discovered intent to the activity already running, as a tag
        // read while the screen is open would be.
        toolScreen.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        assertEquals("NFC [" + CommonUtil.bytesToHex(new byte[]{0x04, (byte) 0xA2, 0x3F}) + "]", text(tool, R.id.tool_nfc_tv));

        click(tool, R.id.tool_share);
        Dialog share = waitForDialog(CommonSelectDialog.class);
        assertTrue(share.isShowing());
        // Cancelling the share dialog must close it without leaving the tool screen.
        share.findViewById(R.id.bt_share_cancel).performClick();
        assertFalse(share.isShowing());

        click(tool, R.id.tool_bluetooth);
        assertEquals(SearchBluetoothDeviceActivity.class.getName(), nextScreen(tool).getComponent().getClassName());
        click(tool, R.id.tool_business_test_activity);
        assertEquals(UnLineBusinessTestActivity.class.getName(), nextScreen(tool).getComponent().getClassName());
    }

    /**
     * Checks that the network diagnosis screen labels the network type and rates both the inner
     * and the outer ping.
     */
    @Test
    public void networkCheckShowsTheNetworkTypeAndRatesWhatThePingsGive() throws Exception {
        ToolActivity tool = toolScreen();
        click(tool, R.id.tool_check_net);
        CheckNetWorkActivity check = open(CheckNetWorkActivity.class, nextScreen(tool));
        // Only the prefix is checked, as the type text after it depends on the shadowed network.
        assertTrue(text(check, R.id.netdiagnosis_net_type).startsWith(check.getString(R.string.home_net_type)));
        // no ping program exists on this host: both pings fail to start and rate as "normal"
        String normal = check.getString(R.string.netdiagnosis_net_intensity) + check.getString(R.string.netdiagnosis_net_intensity_normal);
        waitFor(() -> normal.equals(text(check, R.id.netdiagnosis_net_intensity))
                && normal.equals(text(check, R.id.netdiagnosis_out_net_intensity)));
    }

    /**
     * Types 7:30:15 into the alarm screen and expects the next scheduled alarm at that time of
     * day: 7 * 3600 + 30 * 60 + 15 = 27,015 seconds after midnight.
     */
    @Test
    public void setsAndCancelsAnAlarmWhoseHintReachesTheScreen() throws Exception {
        ToolActivity tool = toolScreen();
        click(tool, R.id.tool_alarm_remind);
        AlarmRemiActivity alarm = open(AlarmRemiActivity.class, nextScreen(tool));
        type(alarm, R.id.hour_time, "7");
        type(alarm, R.id.min_time, "30");
        type(alarm, R.id.second_time, "15");
        click(alarm, R.id.confirm);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(next.getTriggerAtMs());
        assertEquals(7 * 3600 + 30 * 60 + 15, at.get(Calendar.HOUR_OF_DAY) * 3600 + at.get(Calendar.MINUTE) * 60 + at.get(Calendar.SECOND));
        // The trigger time must lie in the future, whatever the current time of day is when the
        // test runs.
        assertTrue(next.getTriggerAtMs() > System.currentTimeMillis());

        // Sending the scheduled PendingIntent does what AlarmManager would do at the trigger time,
        // which is expected to bring the reminder toast up.
        next.operation.send();
        waitForToast("到时了，提醒你了");
        click(alarm, R.id.cancel);
        // After cancel the shadow AlarmManager holds no alarm at all.
        assertNull(alarms.getNextScheduledAlarm());
    }

    /**
     * The overlay must appear on the image tap, stay open when an option inside it is tapped, and
     * close when the overlay itself is tapped.
     */
    @Test
    public void animationDialogGrowsOutOfTheImageAndGoesAway() throws Exception {
        ToolActivity tool = toolScreen();
        click(tool, R.id.tool_test);
        AnimationTestActivity a = open(AnimationTestActivity.class, nextScreen(tool));
        View overlay = a.findViewById(R.id.common_dialog_main_ll);
        click(a, R.id.animation_img_test);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        click(a, R.id.option_view_1);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        click(a, R.id.common_dialog_main_ll);
        // Polled rather than checked at once, because the overlay only reaches GONE some time
        // after the tap.
        waitFor(() -> overlay.getVisibility() == View.GONE);
    }

    /** The device's active network is of this type. */
    private void network(int type) {
        // Replaces the active network info with a connected and available one of the given type,
        // with subtype 0; ConnectivityManager.TYPE_WIFI or TYPE_MOBILE is passed in.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED));
    }

    /** The shown views with this id, in layout order. */
    private static ArrayList<View> views(View root, int id, ArrayList<View> found) {
        // isShown also demands that every ancestor is visible, so cells in hidden parts of the
        // tree are skipped.
        if (root.getId() == id && root.isShown()) {
            found.add(root);
        }
        // Depth-first pre-order walk: a parent is added before its children, which gives layout
        // order.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), id, found);
            }
        }
        return found;
    }

    /**
     * Counts the pictures held by the screen's private imageAdapter field, read by reflection.
     */
    private static int images(FeedBackActivity fb) {
        // Runs pending main-looper work first, so the adapter changes posted by result handling
        // are applied before counting.
        shadowOf(Looper.getMainLooper()).idle();
        return ((FeedBackAdapter) ReflectionHelpers.getField(fb, "imageAdapter")).getImages().size();
    }

    /**
     * Checks the 10-to-200-character rule on the description, the three-picture album limit,
     * removal of pictures through the preview and the delete icon, and a successful commit.
     */
    @Test
    public void feedbackTakesTenTo200CharactersAndUpToThreeImages() throws Exception {
        FeedBackActivity fb = open(FeedBackActivity.class, opens(meTab("admin", "T6admin#2024"), R.id.feedback));
        View root = fb.getWindow().getDecorView();
        type(fb, R.id.fb_question_describe_et, "太短了");
        click(fb, R.id.fb_commit);
        waitForToast("问题详细不能为空或少于10个字");
        EditText describe = fb.findViewById(R.id.fb_question_describe_et);
        // Builds 200 NUL characters and turns each into the same character, giving exactly 200
        // characters; the extra append then tests the cap.
        describe.setText(new String(new char[200]).replace('\0', '字'));
        describe.append("字");
        // The counter staying at 200/200 after the 201st character shows the field refuses input
        // past 200.
        assertEquals("200/200", text(fb, R.id.fb_text_number_hint));

        // the add cell asks camera or album; the album may give three pictures and gives two
        tap(views(root, R.id.iv_image, new ArrayList<>()).get(0));
        ((ListView) waitForDialog(SelectDialog.class).findViewById(R.id.lv_select)).performItemClick(null, 1, 1);
        // Position 1 in the select list sets the picker's select limit to 3 before the album
        // opens.
        assertEquals(3, ImagePicker.getInstance().getSelectLimit());
        Intent album = shadowOf(fb).getNextStartedActivityForResult().intent;
        ArrayList<ImageItem> picked = new ArrayList<>();
        // The paths only need to be carried in the result; no files are created for them.
        for (String path : new String[]{"/sdcard/a.jpg", "/sdcard/b.jpg"}) {
            ImageItem item = new ImageItem();
            item.path = path;
            picked.add(item);
        }
        // Hands back two items under the picker's item result code, as the album screen would.
        shadowOf(fb).receiveResult(album, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        assertEquals(2, images(fb));

        // the preview drops one of them, the delete icon the other
        tap(views(root, R.id.iv_image, new ArrayList<>()).get(0));
        Intent preview = shadowOf(fb).getNextStartedActivityForResult().intent;
        // Tapping the first picture opens the preview at position 0.
        assertEquals(0, preview.getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, -1));
        // The preview's result carries the list that is left, so removing the first item here is
        // the same as the user dropping it in the preview.
        picked.remove(0);
        shadowOf(fb).receiveResult(preview, ImagePicker.RESULT_CODE_BACK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, picked));
        assertEquals(1, images(fb));
        tap(views(root, R.id.iv_delete, new ArrayList<>()).get(0));
        assertEquals(0, images(fb));

        click(fb, R.id.fb_commit);
        // With a valid description and no pictures, commit is expected to close the screen.
        assertTrue(fb.isFinishing());
    }
}
