/*
 * Switches status bar icons and text between dark and light. Each public method first sets the
 * standard system UI flags on the window's decor view, then tries two device-specific hooks
 * reached by reflection. It reports which path took effect as an int code. The reflective attempts
 * swallow every exception and return false, so on other devices only the standard flags apply.
 */
package com.obrizo.t6app.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {

    /**
     * 清除状态栏深色字体图标
     *
     * @return 1:MIUI 2:Flyme 3:21及以上,0:设置失败
     */
    public static int setStatusBarDarkMode(Activity activity) {
        // Returns 0 below KitKat. The standard flags are applied whatever happens next, and the
        // code ranks the paths: 1 if the first reflective hook works, 2 if only the second works,
        // 3 if neither works but the standard flags were applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            boolean androidRet = setAndroidStatusBarDarkMode(window, false);
            if (setMiuiStatusBarDarkMode(window, false)) {
                return 1;
            } else if (setMeizuStatusBarDarkMode(window, false)) {
                return 2;
            } else if (androidRet) {
                return 3;
            }
        }
        return 0;
    }
    /**
     * 设置状态栏字体图标颜色为深色
     *
     * @return 1:MIUI 2:Flyme 3:M及以上,0:设置失败
     */
    public static int setStatusBarLightMode(Activity activity) {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Unlike setStatusBarDarkMode, this does nothing and returns 0 unless
            // isDarkModeSupported() is true.
            if (isDarkModeSupported()) {
                Window window = activity.getWindow();
                boolean androidRet = setAndroidStatusBarDarkMode(window, true);
                if (setMiuiStatusBarDarkMode(window, true)) {
                    result = 1;
                } else if (setMeizuStatusBarDarkMode(window, true)) {
                    result = 2;
                } else if (androidRet) {
                    result = 3;
                }
            }
        }

        return result;
    }


    /**
     * 设置小米黑色通知栏
     *
     * @param dark   是否暗色状态栏
     */
    private static boolean setMiuiStatusBarDarkMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                // Passes the flag as both arguments to turn dark text on, and 0 with the flag to
                // clear it. Any failure along the reflection chain leaves result false.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    //黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 设置android 6.0
     * 将状态栏改为白底深色的
     *
     * @param dark   是否暗色状态栏
     */
    private static boolean setAndroidStatusBarDarkMode(Window window, boolean dark) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = window.getDecorView();
            if (dark) {
                // setSystemUiVisibility replaces all earlier visibility flags on this decor view.
                // LAYOUT_FULLSCREEN lets content draw under the status bar.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            result = true;
        }
        return result;
    }

    /**
     * 设置魅族手机状态栏
     *
     * @param dark   是否是暗色状态栏
     */
    private static boolean setMeizuStatusBarDarkMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            try {
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag bit is a static field, so it is read with a null instance. Example:
                // flags 0b0100 and bit 0b0001 give 0b0101 for dark, and 0b0100 again after
                // clearing.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed params only reach the window once they are set back on it.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * True when any one of three checks passes: RomUtils.getMiuiVersionNumber() at least 6,
     * RomUtils.getRomVersionCode() at least 4, or API level 23 and up.
     */
    public static boolean isDarkModeSupported(){
        return RomUtils.getMiuiVersionNumber() >= 6||
                RomUtils.getRomVersionCode() >= 4 ||
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;


    }
}
