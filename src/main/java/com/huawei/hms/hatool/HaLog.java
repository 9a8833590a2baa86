/*
 * Static logging front end that passes tag and message pairs to one shared HaLogWriter at levels
 * 3, 4, 5 and 6, the same values as Android Log's DEBUG, INFO, WARN and ERROR. The checked methods
 * ask the writer's isLoggable before writing and the unchecked ones skip that step. Nearly every
 * path silently drops a null tag or message.
 */
package com.huawei.hms.hatool;

public class HaLog {
    /**
     * It is public and mutable, so assigning a new writer redirects every method in this class.
     */
    public static HaLogWriter logWriter;

    // 静态初始化块
    static {
        logWriter = new HaLogWriter();
    }

    // 日志打印设置
    public static void setLevel(int i) {
        logWriter.setLevel(i);
    }

    // debug打印
    public static void debug(String str, String str2) {
        if (isDebugEnabled() && str != null && str2 != null) {
            logWriter.log(3, str, str2);
        }
    }

    // info-format打印
    public static void infoFormatted(String str, String str2, Object... objArr) {
        if (isInfoEnabled() && str != null && str2 != null) {
            // The level is checked before String.format runs, so a disabled info level costs no
            // formatting; the formatted text then goes through infoUnchecked.
            infoUnchecked(str, String.format(str2, objArr));
        }
    }

    // 是否可以debug打印
    public static boolean isDebugEnabled() {
        return logWriter.isLoggable(3);
    }

    // error打印
    public static void error(String str, String str2) {
        if (isErrorEnabled() && str != null && str2 != null) {
            logWriter.log(6, str, str2);
        }
    }

    // info-format打印，不检查日志级别
    public static void infoFormattedUnchecked(String str, String str2, Object... objArr) {
        // Formatting happens before any null check; the null filter in infoUnchecked applies only
        // to the formatted text.
        infoUnchecked(str, String.format(str2, objArr));
    }

    // 是否可以error打印
    public static boolean isErrorEnabled() {
        return logWriter.isLoggable(6);
    }

    // info打印
    public static void info(String str, String str2) {
        if (isInfoEnabled() && str != null && str2 != null) {
            infoUnchecked(str, str2);
        }
    }

    // 是否可以info打印
    public static boolean isInfoEnabled() {
        return logWriter.isLoggable(4);
    }

    // info打印，不检查日志级别
    public static void infoUnchecked(String str, String str2) {
        if (str != null && str2 != null) {
            logWriter.log(4, str, str2);
        }
    }

    // 是否可以warn打印
    public static boolean isWarnEnabled() {
        return logWriter.isLoggable(5);
    }

    // warn打印，不检查日志级别
    public static void warn(String str, String str2) {
        if (str != null && str2 != null) {
            logWriter.log(5, str, str2);
        }
    }

    // warn打印，检查日志级别
    public static void warnChecked(String str, String str2) {
        if (isWarnEnabled() && str != null && str2 != null) {
            logWriter.log(5, str, str2);
        }
    }
}
