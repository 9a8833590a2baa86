/*
 * Tests the work tab's WebView, held in App.webView, after logging in to MainViewActivity. The
 * page URL must carry the token and ipAddress preferences. The page's file chooser is answered
 * through SelectDialog for camera, gallery and file. A get_work_unread message must set the work
 * tab's badge. Both the camera and the gallery case expect a new file rather than photoPath
 * itself, and the same one-slot answer array is reused for each chooser.
 */
package com.obrizo.t6app.view.work;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;
import com.obrizo.t6app.dialog.SelectDialog;
import com.obrizo.t6app.utils.PhotoUtils;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.view.main.MainViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkFragmentTest extends TestSupport {

    @Test
    public void loadsTheWorkPageAnswersItsFileChooserAndShowsTheUnreadBadge() throws Exception {
        PreferenceUtils.putPreference(app, "isweblocal", true);
        MainViewActivity main = loginToMain("admin", "T6admin#2024");
        WebView web = App.webView;
        // The URL is the webaddress preference plus index.html, with token and api query values
        // taken from the token and ipAddress preferences.
        assertTrue(lastCall(web), lastCall(web).startsWith(PreferenceUtils.getStringPreference(app, "webaddress")
                + "/index.html?token=" + PreferenceUtils.getStringPreference(app, "token")
                + "&api=" + PreferenceUtils.getStringPreference(app, "ipAddress")));

        // camera: the picture is compressed before the page gets it
        shadowOf((Application) app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Uri[][] answer = new Uri[1][];
        choose(web, answer, "image/*");
        Dialog dialog = waitForDialog(SelectDialog.class);
        dialog.findViewById(R.id.btn_take_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        // The camera button must start an image-capture intent for result.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The app is expected to read the camera photo from PhotoUtils.photoPath, so a 640 by 480
        // JPEG is written there before the OK result arrives.
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", new File(PhotoUtils.photoPath));
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor(() -> answer[0] != null);
        // A different path with a non-empty file shows that a compressed copy was handed to the
        // page.
        assertNotEquals(PhotoUtils.photoPath, answer[0][0].getPath());
        assertTrue(new File(answer[0][0].getPath()).length() > 0);

        // gallery: the picked picture is compressed too
        choose(web, answer, "image/*");
        waitForDialog(SelectDialog.class).findViewById(R.id.btn_pick_photo).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The gallery result points back at the same photo file, and again a different path is
        // expected.
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(PhotoUtils.photoPath))));
        waitFor(() -> answer[0] != null);
        assertNotEquals(PhotoUtils.photoPath, answer[0][0].getPath());

        // a file: the second input's chooser offers files of its own type
        choose(web, answer, "application/pdf");
        View pickFile = waitForDialog(SelectDialog.class).findViewById(R.id.btn_pick_file);
        // With a non-image accept type the dialog's file button is visible, and its intent asks
        // for exactly that MIME type.
        assertEquals(View.VISIBLE, pickFile.getVisibility());
        pickFile.performClick();
        ShadowActivity.IntentForResult files = shadowOf(main).getNextStartedActivityForResult();
        assertArrayEquals(new String[]{"application/pdf"}, files.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        Uri pdf = Uri.parse("content://docs/report.pdf");
        shadowOf(main).receiveResult(files.intent, Activity.RESULT_OK, new Intent().setData(pdf));
        // A picked document Uri reaches the page unchanged.
        assertEquals(pdf, answer[0][0]);

        // the page's count of unread work reaches the work tab's badge
        post(web, "get_work_unread", "3");
        ArrayList<View> badge = new ArrayList<>();
        // Exactly one view in the tab layout shows 3, and that view is visible.
        main.findViewById(R.id.commonTabLayout).findViewsWithText(badge, "3", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, badge.size());
        assertEquals(View.VISIBLE, badge.get(0).getVisibility());
    }
}
