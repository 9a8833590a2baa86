/*
 * String checks that accept null: emptiness, blankness after trimming, and the 11-digit mobile
 * number pattern.
 */
package com.obrizo.t6app.utils;

import java.util.regex.Pattern;

public class ValidationUtils {
    /**
     * 手机号码: 11 digits starting with 13 to 19.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * Null, empty or only whitespace.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    /**
     * The whole string must match: 13812345678 passes, while 12812345678, or a number with spaces
     * or a +86 prefix, fails.
     */
    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text).matches();
    }
}
