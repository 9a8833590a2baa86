// Stand-in for AutoLayout's com.zhy.autolayout.config.AutoLayoutConifg (no registry serves the
// library; the class name's spelling is the library's). The real one reads the design size that
// AutoLayoutActivity scales layouts from; the stand-in's AutoLayoutActivity uses the layouts as
// written (in dp), so there is nothing to read.
package com.zhy.autolayout.config;

import android.content.Context;

public class AutoLayoutConifg {
    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    private AutoLayoutConifg() {
    }

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    public AutoLayoutConifg useDeviceSize() {
        return this;
    }

    public void init(Context context) {
        // No scaling: see the note at the top.
    }
}
