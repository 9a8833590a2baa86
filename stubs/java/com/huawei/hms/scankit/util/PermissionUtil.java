// Stand-in for the HMS scan kit's permission helper (no registry serves the kit).
package com.huawei.hms.scankit.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.support.v4.content.PermissionChecker;

public class PermissionUtil {

    /**
     * The app-op that guards permission, or null when it has none.
     */
    public static String permissionToOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    /**
     * Permission check that also honours the app-op, for apps that target below M.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return PermissionChecker.checkSelfPermission(context, permission);
    }
}
