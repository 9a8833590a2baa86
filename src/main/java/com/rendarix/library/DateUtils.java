/*
 * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the default time zone, using one shared
 * SimpleDateFormat.
 */
package com.rendarix.library;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat dateFormat3 = new SimpleDateFormat("HH:mm:ss");

    public static String format(long time) {
        // SimpleDateFormat is not thread-safe, so each call locks the shared instance.
        synchronized (dateFormat) {
            return dateFormat.format(new Date(time));
        }
    }
}
