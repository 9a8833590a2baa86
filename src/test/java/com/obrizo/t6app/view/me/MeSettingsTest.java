/*
 * Drives the screens behind the Me tab's settings, using the meTab and opens helpers from
 * MeFragmentTest and the click, type and waitFor helpers from TestSupport. Each case checks
 * effects in three places: StubServer's data, the local greenDAO tables through App.daoUtils, and
 * the preferences. Settings results are handed back to the Me tab by hand with receiveResult,
 * which is how logout and closing the account end on the login screen. The subscription cases read
 * the server's messageGroups directly through subscribed().
 */
package com.obrizo.t6app.view.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;
import com.obrizo.t6app.dialog.CommonDialog;
import com.obrizo.t6app.dialog.UpdateApkDialog;
import com.obrizo.t6app.greendao.bean.MessageGroup;
import com.obrizo.t6app.stubserver.StubServer;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.view.login.LoginActivity;
import com.obrizo.t6app.view.me.MsgSubScribe.MsgSubscribeActivity;
import com.rendarix.library.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.obrizo.t6app.view.me.MeFragmentTest.meTab;
import static com.obrizo.t6app.view.me.MeFragmentTest.opens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account screens behind the Me tab: password, settings, versions, about, subscriptions, signatures. */
@RunWith(RobolectricTestRunner.class)
public class MeSettingsTest extends TestSupport {

    /**
     * The server keeps the password as stored text, which the password test compares with
     * Md5Utils.md5 of the new password.
     */
    private static String serverPassword(String account) {
        return StubServer.user(account).get("password").getAsString();
    }

    @Test
    public void changesThePasswordOnlyWhenTheNewOneKeepsTheRules() throws Exception {
        ChangePswActivity a = open(ChangePswActivity.class, opens(meTab("admin", "T6admin#2024"), R.id.changePsw));
        assertEquals("U001", text(a, R.id.change_psw_person_num));
        type(a, R.id.change_psw_old, "T6admin#2024");
        type(a, R.id.change_psw_new, "abc12345");
        type(a, R.id.change_psw_once_new, "abc12345");
        // A new password of only lowercase letters and digits is refused with the rules toast; the
        // next attempt changes only the two new-password fields, and the old password typed above
        // stays in place.
        click(a, R.id.view_submit_btn);
        waitForToast(a.getString(R.string.psw_rules_error));

        type(a, R.id.change_psw_new, "Field#2468");
        type(a, R.id.change_psw_once_new, "Field#2468");
        click(a, R.id.view_submit_btn);
        waitForToast(a.getString(R.string.change_psw_success));
        // After the change the server holds the MD5 of the new password, not the plain text.
        assertEquals(Md5Utils.md5("Field#2468"), serverPassword("admin"));
    }

    @Test
    public void settingsOpenTheirScreensLogOutAndCloseTheAccount() throws Exception {
        MeFragment me = meTab("admin", "T6admin#2024");
        Intent settings = opens(me, R.id.setting);
        SettingActivity s = open(SettingActivity.class, settings);
        // clearing the cache empties Glide's disk cache
        File cached = new File(app.getCacheDir(), "image_manager_disk_cache/stale.0");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        click(s, R.id.clear_cache_view);
        waitForToast(s.getString(R.string.clear_success));
        waitFor(() -> !cached.exists());

        click(s, R.id.logout_view);
        waitFor(s::isFinishing);
        // Settings itself only finishes with RESULT_OK; the logout happens in the Me tab once it
        // gets that result.
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        // the Me tab takes the result: it logs out and opens the login screen, where lisi logs in
        shadowOf(me.getActivity()).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(LoginActivity.class.getName(), nextScreen(me.getActivity()).getComponent().getClassName());

        // close lisi's account: only the dialog's confirm sends it; the Me tab then logs out
        me = meTab("lisi", "Field@3579");
        // lisi's password was reset: the main screen prompts for a new one first, when getUserInfo answers
        Dialog prompt = waitForDialog(CommonDialog.class);
        settings = opens(me, R.id.setting);
        s = open(SettingActivity.class, settings);
        click(s, R.id.cancel_account_view);
        Dialog confirm = waitForDialog(CommonDialog.class);
        assertTrue(confirm != prompt && confirm.isShowing());
        // Only this confirm click sends the close-account request.
        confirm.findViewById(R.id.dialog_confirm_button).performClick();
        // s is reassigned above, so the lambda needs this separate final copy.
        SettingActivity closing = s;
        waitFor(closing::isFinishing);
        // Once the account is closed, the server no longer has a record for it.
        assertNull(StubServer.user("lisi"));
        // Whatever result code settings set is passed on, and the Me tab then logs out to the
        // login screen.
        shadowOf(me.getActivity()).receiveResult(settings, shadowOf(s).getResultCode(), null);
        assertEquals(LoginActivity.class.getName(), nextScreen(me.getActivity()).getComponent().getClassName());
    }

    @Test
    public void versionScreenShowsCurrentAndLatestVersionsAndRunsTheCheck() throws Exception {
        // Stored web version 1 shows as web-1.0.0 on the version screen.
        PreferenceUtils.putPreference(app, "web_version_code", 1);
        MeFragment me = meTab("admin", "T6admin#2024");
        SettingActivity s = open(SettingActivity.class, opens(me, R.id.setting));
        click(s, R.id.version_update_view);
        VersionUpdateActivity v = open(VersionUpdateActivity.class, nextScreen(s));
        // The web version label is filled in later, so the test waits before reading it.
        waitFor(() -> text(v, R.id.oldWebVerName).length() > 0);
        assertEquals("App当前版本:2.0.107", text(v, R.id.oldAppVerName));
        assertEquals("Web当前版本:web-1.0.0", text(v, R.id.oldWebVerName));

        // the main screen ran its own check on start: only the button's check counts here
        waitForDialog(UpdateApkDialog.class);
        ShadowDialog.reset();
        App.newAppVersionName = null;
        App.newWebVersionName = null;
        click(v, R.id.updateBtn);
        waitForDialog(UpdateApkDialog.class);
        assertEquals("App最新版本:2.0.108", text(v, R.id.about_version_num));
        assertEquals("Web最新版本:web-1.0.1", text(v, R.id.about_web_version_num));
        // After the check the latest versions from the server are shown and the appImg view
        // becomes visible.
        assertEquals(View.VISIBLE, v.findViewById(R.id.appImg).getVisibility());
    }

    @Test
    public void aboutShowsTheVersionsAndFiveTapsToggleDeveloperMode() throws Exception {
        PreferenceUtils.putPreference(app, "web_version_code", 3);
        AboutActivity a = open(AboutActivity.class, opens(meTab("admin", "T6admin#2024"), R.id.about));
        // The web label shows the stored web_version_code, here 3.
        assertEquals(a.getString(R.string.about_web_ver_code) + 3, text(a, R.id.about_web_version_num));
        assertEquals("App:" + a.getString(R.string.app_name) + "V2.0.107," + a.getString(R.string.about_ver_code) + 2017,
                text(a, R.id.about_version_num));
        // Five taps turn isdev on; after isweblocal is set, five more taps turn isdev off and
        // clear isweblocal as well.
        for (int i = 0; i < 5; i++) {
            click(a, R.id.about_version_num);
        }
        assertEquals(true, PreferenceUtils.getBooleanPreference(app, "isdev"));
        PreferenceUtils.putPreference(app, "isweblocal", true);
        for (int i = 0; i < 5; i++) {
            click(a, R.id.about_version_num);
        }
        assertEquals(false, PreferenceUtils.getBooleanPreference(app, "isdev"));
        assertEquals(false, PreferenceUtils.getBooleanPreference(app, "isweblocal"));
    }

    private static boolean subscribed(String code, long userId) {
        // The group is found by code in the server's messageGroups, and a code that is not there
        // throws an AssertionError naming it. JsonPrimitive equality compares whole numbers by
        // value, so a stored 2 matches the long 2.
        for (Object g : serverData().getAsJsonArray("messageGroups")) {
            com.google.gson.JsonObject group = (com.google.gson.JsonObject) g;
            if (code.equals(group.get("code").getAsString())) {
                return group.getAsJsonArray("subscribers").contains(new com.google.gson.JsonPrimitive(userId));
            }
        }
        throw new AssertionError(code);
    }

    /** lisi's message subscription screen, opened from the settings. */
    private MsgSubscribeActivity subscriptionScreen() throws Exception {
        MeFragment me = meTab("lisi", "Field@3579");
        SettingActivity s = open(SettingActivity.class, opens(me, R.id.setting));
        click(s, R.id.subscribe_view);
        return open(MsgSubscribeActivity.class, nextScreen(s));
    }

    @Test
    public void subscribesAndUnsubscribesAGroupOnTheServerAndInTheLocalTable() throws Exception {
        MsgSubscribeActivity m = subscriptionScreen();
        View root = m.getWindow().getDecorView();
        // row() finds the list row whose title view shows the given text; the list loads later,
        // hence the wait.
        waitFor(() -> row(root, R.id.itemMsgTitle, "特种设备预警") != null);
        View toggle = row(root, R.id.itemMsgTitle, "特种设备预警").findViewById(R.id.itemMsgSwitch);

        // The first click subscribes: the server's subscriber list gains 2 and a local
        // MessageGroup with on "ON" is stored. The second click undoes both and deletes the local
        // row.
        toggle.performClick();
        waitForToast(m.getString(R.string.config_massage_subscribe_success));
        assertTrue(subscribed("SPEC", 2));
        MessageGroup local = App.daoUtils.querySignMessageGroup(2, "SPEC");
        assertEquals("ON", local.getOn());

        toggle.performClick();
        waitForToast(m.getString(R.string.config_massage_subscribe_desubscribe));
        assertTrue(!subscribed("SPEC", 2));
        assertNull(App.daoUtils.querySignMessageGroup(2, "SPEC"));
    }

    @Test
    public void twoGroupsSwitchedOnBeforeTheRepliesAreBothStoredLocally() throws Exception {
        View root = subscriptionScreen().getWindow().getDecorView();
        until(() -> row(root, R.id.itemMsgTitle, "计量器具预警") != null);

        // both switches flipped before the first reply arrives
        row(root, R.id.itemMsgTitle, "特种设备预警").findViewById(R.id.itemMsgSwitch).performClick();
        row(root, R.id.itemMsgTitle, "计量器具预警").findViewById(R.id.itemMsgSwitch).performClick();
        waitFor(() -> subscribed("SPEC", 2) && subscribed("METER", 2));
        settle();
        for (String code : new String[]{"SPEC", "METER"}) {
            MessageGroup local = App.daoUtils.querySignMessageGroup(2, code);
            assertTrue(code, local != null && "ON".equals(local.getOn()));
        }
    }

    @Test
    public void drawsUploadsViewsAndDeletesSignatures() throws Exception {
        MeFragment me = meTab("admin", "T6admin#2024");
        SettingActivity s = open(SettingActivity.class, opens(me, R.id.setting));
        click(s, R.id.sign_name_view);
        SignNameShowActivity list = open(SignNameShowActivity.class, nextScreen(s));
        // The list starts with the one signature the server already holds.
        waitFor(() -> list.adapter.getCount() == 1);

        assertEquals("新增", text(list, R.id.toolbar_menu_tv));
        click(list, R.id.toolbar_menu_tv);
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        SignNameActivity sign = open(SignNameActivity.class, add.intent);
        ((Spinner) sign.findViewById(R.id.sign_spinner)).setSelection(3);
        View panel = sign.findViewById(R.id.sign_panel_view);
        // All three events share t as their down time; the down, move and up at 20 ms steps draw a
        // single stroke on the panel.
        long t = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 120, 80, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 160, 90, 0));
        click(sign, R.id.confirm_view);
        waitFor(sign::isFinishing);
        Intent result = shadowOf(sign).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        // The returned JSON names jump_signName_activity and carries the uploaded /files/ path.
        String json = result.getStringExtra("json");
        assertTrue(json, json.contains("jump_signName_activity") && json.contains("/files/"));

        // The result goes back to the list, which then shows two signatures.
        shadowOf(list).receiveResult(add.intent, Activity.RESULT_OK, result);
        waitFor(() -> list.adapter.getCount() == 2);
        // findViewById takes the first signature image; it opens ShowImageActivity with the
        // image's full server URL.
        list.findViewById(R.id.signNameIv).performClick();
        Intent full = nextScreen(list);
        assertEquals(ShowImageActivity.class.getName(), full.getComponent().getClassName());
        assertTrue(full.getBundleExtra("bundle").getString("path").startsWith(StubServer.url() + "/files/"));

        // The clear button deletes a signature, and the list drops back to one.
        list.findViewById(R.id.img_clear).performClick();
        waitFor(() -> list.adapter.getCount() == 1);
    }
}
