package com.obrizo.aicde.common;

import android.os.Environment;

import java.io.File;

/**
 * Folders of the collector module on external storage. Each path ends with a separator and exists
 * once returned.
 */
public class PathProvider {
    /** Error log written by CrashReporter */
    public static final int LOG = 1;
    /** Per-device calibration files (<mac>-temp.txt, <mac>-vibrate.txt) and the calibration record */
    public static final int CALIBRATION = 6;

    private static final String ROOT = "AICDE";

    public String getPath(int type) {
        String name;
        switch (type) {
            case LOG:
                name = "log";
                break;
            case CALIBRATION:
                name = "calibration";
                break;
            default:
                throw new IllegalArgumentException("Unknown path type: " + type);
        }
        File dir = new File(Environment.getExternalStorageDirectory(), ROOT + File.separator + name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath() + File.separator;
    }

    /**
     * File that records, per sensor, the last calibrated point as "[id,n]" entries.
     */
    public String getCurveRecordPath() {
        return getPath(CALIBRATION) + "AICCalibrationRecord.txt";
    }
}
