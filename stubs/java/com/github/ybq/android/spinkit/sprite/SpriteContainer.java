// Stand-in for SpinKit's com.github.ybq.android.spinkit.sprite.SpriteContainer (no registry serves
// the library): a sprite made of child sprites, which it draws in turn.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;

public abstract class SpriteContainer extends Sprite {
    private final Sprite[] sprites;

    public SpriteContainer() {
        sprites = onCreateChild();
    }

    public abstract Sprite[] onCreateChild();

    public int getChildCount() {
        return sprites == null ? 0 : sprites.length;
    }

    public Sprite getChildAt(int index) {
        return sprites == null ? null : sprites[index];
    }

    @Override
    public void draw(Canvas canvas) {
        drawChild(canvas);
    }

    public void drawChild(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).draw(canvas);
        }
    }
}
