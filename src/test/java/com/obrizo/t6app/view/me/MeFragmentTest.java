/*
 * Reaches the Me tab by logging in through the main screen and switching the pager to its third
 * page, then taps the fragment's views and checks the screens or effects they produce. meTab and
 * opens are package-visible static helpers that MeSettingsTest also uses. The cases cover the user
 * card and offline entries, a camera photo that becomes the user's new avatar on the server and in
 * the local table, the personal-info and agreement screens, and two ways of logging out. With firm
 * code 4, logging out also deletes the local picture and web folders and resets the stored web
 * version.
 */
package com.obrizo.t6app.view.me;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;
import com.obrizo.t6app.dialog.SelectDialog;
import com.obrizo.t6app.stubserver.StubServer;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PhotoUtils;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.view.login.LoginActivity;
import com.obrizo.t6app.view.main.MainViewActivity;
import com.obrizo.t6app.view.unline.UnLineDataSyncActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab: the user card, the avatar, the offline entries, the screens it opens and log out. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest extends TestSupport {

    /** Logs in and goes to the Me tab; returns its fragment. */
    static MeFragment meTab(String account, String password) throws Exception {
        // tab(main, 2) shows the Me page; its fragment is then found among the activity's
        // fragments, and the loop throws when none of them is a MeFragment.
        MainViewActivity main = loginToMain(account, password);
        tab(main, 2);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return (MeFragment) f;
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** Taps the view and returns the screen it asks for. */
    static Intent opens(MeFragment me, int id) {
        tap(me.getView().findViewById(id));
        // The next started activity is read from the fragment's host activity, since that is what
        // records the launch.
        return shadowOf(me.getActivity()).getNextStartedActivity();
    }

    @Test
    public void showsTheCardAndUploadsANewAvatarFromTheCamera() throws Exception {
        // The sync time is stored before login so the fragment finds it when it fills the offline
        // label, which shows it through CommonUtil.formatTimestamp.
        PreferenceUtils.putPreference(app, "unline_base_time", 1714525200000L);
        MeFragment me = meTab("lisi", "Field@3579");
        assertEquals("李四", me.userName.getText().toString());
        assertEquals("(U002)", me.userCode.getText().toString());
        // The job line joins the department and the position with " | ".
        assertEquals("点检班 | 点检员", me.userJob.getText().toString());
        // the server turns offline mode on: both offline entries show, with the last sync time
        assertEquals(View.VISIBLE, me.rlUnline.getVisibility());
        assertEquals("离线基础数据(" + CommonUtil.formatTimestamp(1714525200000L) + ")", me.myUnlineBaseTxt.getText().toString());
        assertEquals(UnLineDataSyncActivity.class.getName(), opens(me, R.id.rlUnlineBase).getComponent().getClassName());

        // The storage and camera permissions are granted before the avatar tap so the camera path
        // can run.
        shadowOf((Application) app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        tap(me.userIcon);
        Dialog dialog = waitForDialog(SelectDialog.class);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_take_photo).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult camera = shadowOf(me.getActivity()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        // the camera writes its picture where PhotoUtils asked, then answers OK
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", new File(PhotoUtils.photoPath));
        // Delivering RESULT_OK for the same capture intent matches the pending request.
        shadowOf(me.getActivity()).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The local photo for sign data "2" starts as /files/F0003.png; the wait ends when the
        // upload has replaced it, and the new path must equal the one on the server's user record.
        waitFor(() -> !"/files/F0003.png".equals(App.daoUtils.querySignData("2").getPhoto()));
        String photo = App.daoUtils.querySignData("2").getPhoto();
        assertTrue(photo.startsWith("/files/"));
        assertEquals(photo, StubServer.user("lisi").get("photo").getAsString());
    }

    @Test
    public void opensPersonInfoAndTheAgreementWithTheUsersOwnData() throws Exception {
        MeFragment me = meTab("admin", "T6admin#2024");
        PersonInfoActivity info = open(PersonInfoActivity.class, opens(me, R.id.personInfo));
        // Each line is a label followed by the admin account's value from the server.
        assertEquals("姓名：张工", text(info, R.id.person_name));
        assertEquals("工号：U001", text(info, R.id.person_code));
        assertEquals("性别：男", text(info, R.id.person_sex));
        assertEquals("手机：13800000001", text(info, R.id.person_mobile));
        assertEquals("部门：设备部", text(info, R.id.person_dept));
        assertEquals("职位：设备主管", text(info, R.id.person_position));
        assertEquals("入职日期：2019-03-01", text(info, R.id.person_entry_date));

        Intent policy = opens(me, R.id.policy);
        assertEquals(AgreementActivity.class.getName(), policy.getComponent().getClassName());
        // The agreement kind goes in the bundle's "type" key.
        assertEquals("policy", policy.getBundleExtra("bundle").getString("type"));
    }

    @Test
    public void logsOutThroughTheServerOrForFirmCode4WipesTheLocalFiles() throws Exception {
        MeFragment me = meTab("admin", "T6admin#2024");
        tap(me.getView().findViewById(R.id.logout));
        // A normal logout opens the login screen, clears the islogin flag and empties the saved
        // token.
        assertEquals(LoginActivity.class.getName(), nextScreen(me.getActivity()).getComponent().getClassName());
        assertEquals(false, PreferenceUtils.getBooleanPreference(app, "islogin"));
        assertTrue(TextUtils.isEmpty(PreferenceUtils.getStringPreference(app, "token")));

        // The first logout ended the session, so the second case logs in again.
        me = meTab("admin", "T6admin#2024");
        // Firm code 4 chooses the logout branch that wipes the local files.
        App.setFirmCode(4);
        String storage = CommonUtil.getAppStorageDir(app);
        for (String dir : new String[]{"/Picture", "/t6/web", "/t6/dist"}) {
            // mkdirs returns false when the folder already exists, so the isDirectory check lets
            // either case pass.
            assertTrue(new File(storage + dir + "/a.txt").getParentFile().mkdirs() || new File(storage + dir).isDirectory());
            assertTrue(new File(storage + dir + "/a.txt").createNewFile());
        }
        PreferenceUtils.putPreference(app, "web_version_code", 2);
        assertEquals(LoginActivity.class.getName(), opens(me, R.id.logout).getComponent().getClassName());
        for (String dir : new String[]{"/Picture", "/t6/web", "/t6/dist"}) {
            assertFalse(new File(storage + dir).exists());
        }
        // Besides removing the three folders, this logout resets the stored web_version_code from
        // 2 back to 1.
        assertEquals(1, PreferenceUtils.getIntPreference(app, "web_version_code"));
    }
}
