package com.obrizo.t6app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 本地配置(SharedPreferences): a value is read back with the getter of the type it was put with.
 * Unset keys read as "", 0, 0L or false.
 */
public class PreferenceUtils {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 保存配置, by the value's type: String, Integer, Long, Boolean or Float; null removes the key.
     */
    public static void putPreference(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static String getStringPreference(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static int getIntPreference(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static long getLongPreference(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static boolean getBooleanPreference(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void removePreference(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
