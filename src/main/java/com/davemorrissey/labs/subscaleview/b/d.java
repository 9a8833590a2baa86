package com.davemorrissey.labs.subscaleview.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

/**
 * Interface for image region decoding classes.
 */
public interface d {

    /**
     * Initialise the decoder. Uri or file paths must return a point indicating
     * the dimensions of the full size image.
     *
     * @param context context used to open the image
     * @param uri location of the image
     * @return dimensions of the full size image.
     * @throws Exception if initialisation fails.
     */
    Point a(Context context, android.net.Uri uri) throws Exception;

    /**
     * Decode a region of the image with the given sample size.
     *
     * @param sRect rectangle in image coordinates.
     * @param sampleSize sample size (power of 2).
     * @return decoded bitmap.
     */
    Bitmap a(Rect sRect, int sampleSize);

    /**
     * Called when the decoder is no longer required, to free up resources.
     */
    void a();

    /**
     * Called when the UI thread needs to know whether the decoder is ready to process requests or not.
     *
     * @return true if the decoder is ready to process image tiles.
     */
    boolean b();
}
