package com.obrizo.t6app.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享缩略图: WeChat takes thumbnails of at most 32 KB.
 */
public class ThumbUtil {
    private static final int MAX_THUMB_BYTES = 32 * 1024;

    /**
     * The bitmap as JPEG, its quality lowered until it fits; recycled afterwards when asked.
     */
    public static byte[] toThumbData(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        do {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > MAX_THUMB_BYTES && quality > 0);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
