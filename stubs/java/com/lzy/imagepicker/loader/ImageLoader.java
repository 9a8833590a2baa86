// Stand-in for ImagePicker's com.lzy.imagepicker.loader.ImageLoader (no registry serves the library):
// what the picker's screens show a local image file through.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
