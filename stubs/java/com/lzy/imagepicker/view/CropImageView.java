// Stand-in for ImagePicker's com.lzy.imagepicker.view.CropImageView (no registry serves the library):
// only the shape of the crop frame, which ImagePicker.setStyle takes, is used.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
