/*
 * Tests SecondWebViewActivity when it is opened from a notification. The screen must load the
 * local built page for the given url and mark that message read. It must pass picker results to
 * the page tagged with the bridge action that asked for them. It must also answer the page's file
 * chooser with compressed, watermarked copies of the picked pictures. The pictures are all-black
 * JPEGs, so the watermark shows up as bright pixels near the bottom, which brightest measures;
 * pick fakes a picker's OK result.
 */
package com.obrizo.t6app.view.work;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.view.unline.DeviceSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SecondWebViewActivityTest extends TestSupport {

    @Test
    public void opensThePageOfANotificationReadAndPassesPicksAndPicturesToIt() throws Exception {
        login("admin", "T6admin#2024");
        String userId = PreferenceUtils.getStringPreference(app, "userid");
        // Stores an unread message with id 900 and type ORDER for the logged-in user, which the
        // screen should mark read.
        storeMessage(900, userId, "ORDER", "新工单", System.currentTimeMillis());
        SecondWebViewActivity page = open(SecondWebViewActivity.class,
                new Intent(app, SecondWebViewActivity.class).putExtra("url", "/index.html#/order")
                        .putExtra("nitifi", 1).putExtra("code", "ORDER").putExtra("msgId", 900L));
        WebView web = web(page);
        assertEquals("file://" + CommonUtil.getAppStorageDir(app) + "/t6/dist/index.html#/order", lastCall(web));
        // No unread ORDER messages remain for the user once the page is open.
        assertTrue(App.daoUtils.queryMoreUnReadData("ORDER", userId).isEmpty());

        // what a picker the page opened returns reaches the page wrapped with the page's action
        post(web, "unline_device_select", "");
        pick(page, DeviceSelectActivity.class, "{\"code\":\"DEV-001\"}");
        // The page receives JSON whose type is the bridge action that opened the picker, with the
        // picked data inside it.
        assertTrue(lastCall(web), lastCall(web).startsWith("javascript:tnpmAndroidWeb.jsMethod('{\"type\":\"unline_device_select\""));
        assertTrue(lastCall(web), lastCall(web).contains("DEV-001"));

        // several pictures, as many as the page allows, come back compressed
        post(web, "add_image_params", "{\"imgSize\":2,\"waterMarkText\":\"巡检 张工\"}");
        shadowOf((Application) app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A one-slot holder that choose fills with the Uris given to the chooser callback; it is
        // null until the chooser is answered.
        Uri[][] answer = new Uri[1][];
        choose(web, answer, "image/*");
        // The gallery button of the select dialog must open the image picker's grid for result.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        ShadowActivity.IntentForResult grid = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), grid.intent.getComponent().getClassName());
        assertEquals(2, ImagePicker.getInstance().getSelectLimit());
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ImageItem item = new ImageItem();
            item.path = new File(app.getCacheDir(), "pick" + i + ".jpg").getPath();
            // Each picked item is an 800 by 600 black JPEG in the cache dir.
            ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", new File(item.path));
            items.add(item);
        }
        // The grid's answer is fed back with result code 1004 and the items under
        // extra_result_items.
        shadowOf(page).receiveResult(grid.intent, 1004, new Intent().putExtra("extra_result_items", items));
        waitFor(() -> answer[0] != null);
        assertEquals(2, answer[0].length);
        // The returned paths lie in the picture dir, not the cache, so new files were written, and
        // the page was also sent an image_path message.
        assertTrue(answer[0][0].getPath().startsWith(CommonUtil.getPictureDir(app)));
        assertTrue(lastCall(web), lastCall(web).contains("image_path") && lastCall(web).contains(answer[0][1].getPath()));
        // the black pictures now carry the page's mark at their foot
        BufferedImage marked = ImageIO.read(new File(answer[0][0].getPath()));
        // The top half stays near black, with no value of 32 or more. The bottom fifth, rows 480
        // to 599 of 600, has a value above 128, which is the watermark.
        assertTrue(brightest(marked, 0, marked.getHeight() / 2) < 32);
        assertTrue(brightest(marked, marked.getHeight() * 8 / 10, marked.getHeight()) > 128);
    }

    /**
     * Returns the highest low byte of getRGB, the blue channel, over the full width of rows fromY
     * inclusive to toY exclusive; an empty range gives 0.
     */
    private static int brightest(BufferedImage image, int fromY, int toY) {
        int max = 0;
        for (int y = fromY; y < toY; y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                max = Math.max(max, image.getRGB(x, y) & 0xff);
            }
        }
        return max;
    }

    /** The screen the page opened answers OK with data. */
    private static void pick(Activity page, Class<?> screen, String data) {
        // Takes the next activity started for result, checks its class, and answers it with
        // RESULT_OK and the data extra.
        ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(screen.getName(), opened.intent.getComponent().getClassName());
        shadowOf(page).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("data", data));
    }
}
