/*
 * Follows the OCR screen from the tool screen as far as this host can run it: loading the OCR
 * model fails with a toast, recognising without a picture asks for one, and an album pick is
 * compressed into the picture folder and kept as imagePath. The picked photo is a real 1600x1200
 * JPEG written with ImageIO into the cache dir, so compression has a real file to read. The test
 * ends by checking binarizeBitmap pixel by pixel on a three-pixel bitmap.
 */
package com.obrizo.t6app.view.me.test;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ListView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.view.me.ToolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The OCR screen as far as this host runs it: tess-two's native library and its traineddata are not here. */
@RunWith(RobolectricTestRunner.class)
public class OcrDiscrentActivityTest extends TestSupport {

    @Test
    public void picksCompressesAndBinarisesAPhotoWithoutTheModel() throws Exception {
        // The tool screen is opened directly with a null intent, without logging in.
        ActivityController<ToolActivity> tool = controller(ToolActivity.class, null).setup();
        click(tool.get(), R.id.tool_ocr);
        Intent next = nextScreen(tool.get());
        // Pauses the tool screen as it would be once the OCR screen covers it.
        tool.pause();
        OcrDiscrentActivity ocr = open(OcrDiscrentActivity.class, next);
        waitForToast(ocr.getString(R.string.load_ocr_model_error));
        click(ocr, R.id.recognize_local);
        waitForToast("请上传图片");

        click(ocr, R.id.rl_select_img);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_select)).performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult grid = shadowOf(ocr).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), grid.intent.getComponent().getClassName());
        ImageItem photo = new ImageItem();
        photo.path = new File(app.getCacheDir(), "meter.jpg").getPath();
        // A new BufferedImage is all black; only its size and its being a readable JPEG matter
        // here.
        ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "jpg", new File(photo.path));
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(photo);
        // Returns the picked item with result code 1004 and the key extra_result_items, written
        // out literally rather than through ImagePicker's constants.
        shadowOf(ocr).receiveResult(grid.intent, 1004, new Intent().putExtra("extra_result_items", items));
        // the compressed copy lands in the picture folder, and the screen keeps and shows it
        waitFor(() -> ReflectionHelpers.<String>getField(ocr, "imagePath").startsWith(CommonUtil.getPictureDir(app)));

        // before recognition: a channel of 137 or more turns white, anything not opaque black
        Bitmap b = Bitmap.createBitmap(3, 1, Bitmap.Config.ARGB_8888);
        // Each pixel probes one rule: 137 in every channel sits exactly on the cut, red at 136
        // falls just below it while the other channels are well above, and alpha 128 on pure white
        // tests the opacity rule.
        b.setPixel(0, 0, Color.rgb(137, 137, 137));
        b.setPixel(1, 0, Color.rgb(136, 200, 200));
        b.setPixel(2, 0, Color.argb(128, 255, 255, 255));
        Bitmap bw = ocr.binarizeBitmap(b, 180);
        assertEquals(Color.WHITE, bw.getPixel(0, 0));
        assertEquals(Color.BLACK, bw.getPixel(1, 0));
        assertEquals(Color.BLACK, bw.getPixel(2, 0));
    }
}
