/*
 * Starts T6ScanKitActivity for a result after checking the camera permission, passing the scan
 * format mode and the entry type as extras. startScan returns 0 once the activity is launched. It
 * returns 1 when the permission is missing, and in that case nothing is requested or started.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.scankit.util.LogUtil;
import com.huawei.hms.scankit.util.PermissionUtil;

/**
 * 扫码工具类
 */
public class T6ScanUtil {
    /**
     * Always true below Android M. For apps targeting M or later, a permission with no app-op
     * mapping counts as granted, and otherwise the runtime permission state decides; older targets
     * go through PermissionUtil.checkSelfPermission.
     */
    private static boolean selfPermissionGranted(Context activity, int targetSdkVersion, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                if (PermissionUtil.permissionToOp(permission) == null) {
                    return true;
                } else {
                    return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                }
            } else {
                return PermissionUtil.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            }
        } else {
            return true;
        }
    }

    /**
     * 启动扫描页面
     *
     * @param activity    活动体
     * @param REQUEST_CODE 活动码
     * @param type 扫描的入口类型
     * @return integer
     */
    public static int startScan(Activity activity, int REQUEST_CODE, String type, HmsScanAnalyzerOptions options) {
        // 28 is used when the package lookup fails.
        int targetSdkVer = 28;
        try {
            targetSdkVer = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.error("exception", "NameNotFoundException");
        }
        if (!selfPermissionGranted(activity, targetSdkVer, "android.permission.CAMERA")) {
            return 1;
        } else {
            Intent intent = new Intent(activity, T6ScanKitActivity.class);
            if(options != null) {
                intent.putExtra("ScanFormatValue", options.mode);
            }
            // A null type reads back as null in the activity, which treats it as "0".
            intent.putExtra("scan_type",type);
            activity.startActivityForResult(intent, REQUEST_CODE);
            return 0;
        }
    }
}
