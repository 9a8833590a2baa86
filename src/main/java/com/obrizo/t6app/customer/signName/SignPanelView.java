/*
 * Keeps an off-screen ARGB bitmap the size of the view. Touch events go to the renderer, which
 * draws onto that bitmap's canvas, and onDraw copies the bitmap to the screen. The bitmap only
 * exists after the first non-empty onSizeChanged. Before then, touches are refused and save
 * throws. setPenWidth must hand the paint over again because the renderer reads the width only in
 * setPaint.
 */
package com.obrizo.t6app.customer.signName;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signature panel: finger strokes are drawn with a pen (PenStrokeRenderer) into a bitmap, which
 * save writes as a PNG.
 */
public class SignPanelView extends View {
    /**
     * Set once something has been drawn; cleared with the panel.
     */
    public boolean hasSignature;
    /**
     * Shared with the renderer; ANTI_ALIAS smooths the stroke edges.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PenStrokeRenderer renderer;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    public SignPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        // The default pen width is 10dp, which is 30px on a density-3 screen.
        paint.setStrokeWidth(10 * context.getResources().getDisplayMetrics().density);
        renderer = new PenStrokeRenderer(context);
        renderer.setPaint(paint);
    }

    public void setPenWidth(float width) {
        paint.setStrokeWidth(width);
        // setPaint re-reads the stroke width; without this call the renderer would keep drawing at
        // the old width.
        renderer.setPaint(paint);
    }

    /**
     * Panel command from the screen: 0 clears the signature.
     */
    public void setCanvasCode(int code) {
        if (code == 0 && bitmap != null) {
            // Erased to transparent rather than white, so cropBlank can still find drawn pixels by
            // their alpha.
            bitmap.eraseColor(Color.TRANSPARENT);
            hasSignature = false;
            invalidate();
        }
    }

    /**
     * Writes the signature to path as a PNG; with clearBlank the empty margins are cut off.
     */
    public void save(String path, boolean clearBlank) throws IOException {
        if (bitmap == null) {
            throw new IOException("signature panel has no size");
        }
        // Without clearBlank, the full-size bitmap is written, transparent areas included.
        Bitmap out = clearBlank ? cropBlank(bitmap) : bitmap;
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // try-with-resources closes the stream even when compress fails or throws.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            if (!out.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("cannot write " + path);
            }
        }
    }

    /**
     * The smallest part of the bitmap that holds every drawn pixel, with a small margin.
     */
    private static Bitmap cropBlank(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Holds one int per pixel: a 1080x1920 view needs about 2 million entries, roughly 8 MB.
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Any pixel with nonzero alpha counts as drawn.
                if (Color.alpha(pixels[y * width + x]) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // Nothing drawn leaves right at -1, so the whole bitmap is returned uncropped.
        if (right < 0) {
            return source;
        }
        // Example: ink spanning x 100..300 on a 400-wide bitmap yields columns 90..310, a width of
        // 221. The margins are clamped at the bitmap edges.
        int margin = 10;
        left = Math.max(0, left - margin);
        top = Math.max(0, top - margin);
        right = Math.min(width - 1, right + margin);
        bottom = Math.min(height - 1, bottom + margin);
        return Bitmap.createBitmap(source, left, top, right - left + 1, bottom - top + 1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap resized = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The old content is copied to the top-left corner and clipped if the view shrank.
        bitmapCanvas = new Canvas(resized);
        // What was drawn before the resize is kept.
        if (bitmap != null) {
            bitmapCanvas.drawBitmap(bitmap, 0, 0, null);
        }
        bitmap = resized;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here refuses the gesture, so its later events do not come here either.
        if (bitmapCanvas == null) {
            return false;
        }
        renderer.onTouchEvent(event, bitmapCanvas);
        // A tap alone, with no move event, leaves hasSignature false.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            hasSignature = true;
        }
        // Redraws after every event, since the drawing happened off-screen in the bitmap.
        invalidate();
        return true;
    }
}
