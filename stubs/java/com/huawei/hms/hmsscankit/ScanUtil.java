// Stand-in for the HMS scan kit's default scanning entry (no registry serves the kit).
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    /** Extra of the result Intent that holds the HmsScan */
    public static final String RESULT = "SCAN_RESULT";
    public static final int SUCCESS = 0;

    /**
     * Opens the kit's scanning screen; its HmsScan comes back to onActivityResult under RESULT.
     */
    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Intent intent = new Intent(activity, ScanKitActivity.class);
        if (options != null) {
            intent.putExtra("ScanFormatValue", options.mode);
        }
        activity.startActivityForResult(intent, requestCode);
        return SUCCESS;
    }
}
