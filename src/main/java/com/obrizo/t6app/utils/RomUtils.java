package com.obrizo.t6app.utils;

import android.os.Build;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Versions of vendor systems whose status bar takes dark text their own way.
 */
public class RomUtils {
    private static final Pattern NUMBER = Pattern.compile("(\\d+)");

    /**
     * MIUI version, e.g. 12 for "V12"; 0 on other systems.
     */
    public static int getMiuiVersionNumber() {
        return firstNumber(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * Flyme version, e.g. 4 for "Flyme OS 4.5.4"; 0 on other systems.
     */
    public static int getRomVersionCode() {
        String display = Build.DISPLAY;
        if (display == null || !display.toLowerCase().contains("flyme")) {
            return 0;
        }
        return firstNumber(display);
    }

    private static int firstNumber(String text) {
        if (text == null) {
            return 0;
        }
        Matcher matcher = NUMBER.matcher(text);
        return matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
