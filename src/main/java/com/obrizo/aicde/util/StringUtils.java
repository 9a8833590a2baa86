package com.obrizo.aicde.util;

/**
 * String helpers of the collector module.
 */
public class StringUtils {

    /**
     * True for null, "" and "null"; callers pass String.valueOf of stored values, which turns a
     * missing value into "null".
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0 || "null".equals(text);
    }
}
