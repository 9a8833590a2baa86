// Stand-in for SpinKit's com.github.ybq.android.spinkit.sprite.Sprite (no registry serves the
// library): one drawable part of a loading animation, placed by its draw bounds.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class Sprite extends Drawable {
    private int alpha = 255;

    /** Where the part is drawn. */
    public void setDrawBounds(int left, int top, int right, int bottom) {
        setBounds(left, top, right, bottom);
    }

    /** The largest square centred in rect. */
    public Rect clipSquare(Rect rect) {
        int radius = Math.min(rect.width(), rect.height()) / 2;
        int cx = rect.centerX();
        int cy = rect.centerY();
        return new Rect(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.RGBA_8888;
    }
}
