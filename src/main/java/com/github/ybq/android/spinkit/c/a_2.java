/*
 * Arranges child drawables in a circle. onBoundsChange gives each child from h(i) the same box at
 * the top of the rect from a(bounds), and b draws each child turned about the bounds centre.
 */
package com.github.ybq.android.spinkit.c;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class a_2 extends g {

    @Override
    public void b(Canvas canvas) {
        for (int i = 0; i < r(); i++) {
            f child = h(i);
            int saved = canvas.save();
            // With r() = 8, child 2 turns by 2*360/8 = 90 degrees; restoreToCount undoes each turn
            // so the rotations don't add up.
            canvas.rotate(i * 360 / r(), getBounds().centerX(), getBounds().centerY());
            child.draw(canvas);
            canvas.restoreToCount(saved);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Rect rect = a(bounds);
        // With width 360 and r() = 10, size = π*360/3.6/10 ≈ 31, giving each child a 62 by 62 box.
        int size = (int) (Math.PI * rect.width() / 3.6f / r());
        int left = rect.centerX() - size;
        int right = rect.centerX() + size;
        for (int i = 0; i < r(); i++) {
            f child = h(i);
            int top = rect.top;
            child.a(left, top, right, top + size * 2);
        }
    }
}
