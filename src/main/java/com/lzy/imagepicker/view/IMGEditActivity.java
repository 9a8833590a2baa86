/*
 * Saves the edited bitmap from this.a.h() as a JPEG to the path in the launching intent's
 * "IMAGE_SAVE_PATH" extra, and passes the other editing actions on to field a. Unlike
 * CameraActivity, a successful save returns RESULT_OK with no data intent, so the caller must
 * already know the path it supplied. A missing or empty extra, or a null bitmap, ends with
 * RESULT_CANCELED.
 */
package com.lzy.imagepicker.view;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lzy.imagepicker.core.IMGMode;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class IMGEditActivity extends c_2 {

    public IMGEditActivity() {
    }

    @Override
    public void d() {
        String savePath = this.getIntent().getStringExtra("IMAGE_SAVE_PATH");
        if (!TextUtils.isEmpty(savePath)) {
            Bitmap bitmap = this.a.h();
            if (bitmap != null) {
                FileOutputStream fs = null;

                try {
                    fs = new FileOutputStream(savePath);
                    // The image is written as JPEG at quality 80. A FileNotFoundException is
                    // logged, and RESULT_CANCELED is returned.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fs);
                } catch (FileNotFoundException ex) {
                    ex.printStackTrace();
                    this.setResult(0);
                    this.finish();
                    return;
                } finally {
                    if (fs != null) {
                        try {
                            fs.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }

                }

                // By this point the finally block has closed the stream; a failure to close is
                // only logged and does not change the OK result.
                this.setResult(-1);
                this.finish();
                return;
            }
        }

        this.setResult(0);
        this.finish();

    }

    @Override
    public void e() {
        this.a.b();
        this.b(this.a.getMode() == IMGMode.CLIP ? 1 : 0);
    }

    @Override
    public void f() {
        this.a.g();
    }

    @Override
    public void g() {
        this.a.c();
    }

    @Override
    public void i() {
        IMGMode mode = this.a.getMode();
        // Only DOODLE and MOSAIC have an action; in any other mode the call does nothing.
        if (mode == IMGMode.DOODLE) {
            this.a.i();
        } else if (mode == IMGMode.MOSAIC) {
            this.a.j();
        }

    }

    @Override
    public void a(com.lzy.imagepicker.core.c_2 item) {
        this.a.a(item);
    }

    @Override
    public void b() {
        this.finish();
    }

    @Override
    public void c() {
        this.a.a();
        this.b(this.a.getMode() == IMGMode.CLIP ? 1 : 0);
    }

    @Override
    public void a(IMGMode mode) {
        // Selecting the active mode again switches to NONE. For example, with MOSAIC active,
        // a(MOSAIC) gives NONE, while a(CLIP) from any other mode sets CLIP and also calls b(1).
        if (this.a.getMode() == mode) {
            mode = IMGMode.NONE;
        }

        this.a.setMode(mode);
        this.j();
        if (mode == IMGMode.CLIP) {
            this.b(1);
        }

    }

    @Override
    public void a(int color) {
        this.a.setPenColor(color);
    }

}
