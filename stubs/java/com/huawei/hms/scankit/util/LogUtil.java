// Stand-in for the HMS scan kit's log helper (no registry serves the kit).
package com.huawei.hms.scankit.util;

import android.util.Log;

public class LogUtil {

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
