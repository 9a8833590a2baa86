/*
 * Forwards editing actions to the object held in field a and turns the bitmap from this.a.h() into
 * the activity result, in the same way as IMGEditActivity, except that the output path comes from
 * field p and is returned in the "imagePath" extra. The mode toggle in a(IMGMode), e() and c()
 * pass 1 to b() when the current mode is CLIP, and 0 otherwise. A touch-down also calls g.a with
 * the touch point. It then arms a 3000 ms runnable that shows a timeout toast and clears flag o,
 * so the next touch-down is handled again.
 */
package com.lzy.imagepicker.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.lzy.imagepicker.core.IMGMode;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends c_2 implements View.OnClickListener {

    public CameraActivity() {
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void d() {
        // The bitmap is written only when p is non-empty and this.a.h() returns non-null; if
        // either check fails, control falls through to the RESULT_CANCELED exit at the end.
        if (!TextUtils.isEmpty(this.p)) {
            Bitmap bitmap = this.a.h();
            if (bitmap != null) {
                FileOutputStream fs = null;

                try {
                    fs = new FileOutputStream(this.p);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fs);
                } catch (FileNotFoundException ex) {
                    // A FileNotFoundException is logged and the cancel result is returned, since
                    // no file was written.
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

                // The written path goes back to the caller in the "imagePath" extra, with result
                // code -1 (RESULT_OK).
                Intent intent = new Intent();
                intent.putExtra("imagePath", this.p);
                this.setResult(-1, intent);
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
        // Only DOODLE and MOSAIC have an action here; in any other mode the call does nothing.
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
    public void a(IMGMode model) {
        // Choosing the mode that is already active turns it off: with DOODLE active, a(DOODLE)
        // sets NONE, so the CLIP branch below is skipped.
        if (this.a.getMode() == model) {
            model = IMGMode.NONE;
        }

        this.a.setMode(model);
        this.j();
        if (model == IMGMode.CLIP) {
            this.b(1);
        }

    }

    @Override
    public void a(int color) {
        this.a.setPenColor(color);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Flag o blocks re-entry: once a touch-down is handled, later touch-downs only reach super
        // until the posted runnable clears o 3000 ms later.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !o) {
            o = true;
            float x = event.getX();
            float y = event.getY();
            if (h != null && !n) {
                g.a(h, w, x, y);
            }
            //自动对焦超时
            j = () -> {
                Toast.makeText(this, "自动聚焦超时,请调整合适的位置拍摄！", Toast.LENGTH_SHORT).show();
                o = false;
                g.setFoucuing(false);
                g.a();
            };
            i.postDelayed(j, 3000);
        }
        return super.onTouchEvent(event);
    }
}
