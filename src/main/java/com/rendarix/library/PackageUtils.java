/*
 * Looks up an installed package's versionCode and versionName through
 * PackageManager.getPackageInfo with no flags.
 */
package com.rendarix.library;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {
    /**
     * 获取应用程序的版本代码
     *
     * @param context 上下文
     * @param packageName 程序包名
     */
    public static int getVersionCode(Context context, String packageName) {
        // 0 is returned when the package isn't found, after the stack trace is printed.
        int versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context, String packageName) {
        // A package that isn't found gives null, after the stack trace is printed.
        String versionName = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
