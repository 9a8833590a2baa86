package com.obrizo.t6app.customer;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * The image picker's image loader: shows local picture files through Glide.
 */
public class GlideImageLoader implements ImageLoader {

    /**
     * width and height of 0 keep the view's own size.
     */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions();
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        Glide.with(activity).load(Uri.fromFile(new File(path))).apply(options).into(imageView);
    }
}
