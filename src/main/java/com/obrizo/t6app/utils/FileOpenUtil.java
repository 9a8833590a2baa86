/*
 * Opens a local file in an installed viewer app through an ACTION_VIEW intent. The MIME type is
 * looked up from a shared table, and the URI form depends on the API level. Nothing is thrown to
 * the caller: a missing handler or any exception ends in a toast instead.
 */
package com.obrizo.t6app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;

import com.obrizo.t6app.constant.MimeTypes;

import java.io.File;

public class FileOpenUtil {


    /**
     * A null context or path returns silently. NEW_TASK is added so that a non-Activity context
     * can still start the viewer.
     */
    public static void openFile(Context context,String filePath) {
        if (context == null || filePath == null) return;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        String type = "";
        // Takes the first table row whose key occurs anywhere in the path, so table order settles
        // overlaps. With no match the type stays empty.
        for (int i = 0; i < MimeTypes.MIME_TABLE.length; i++) {//按扩展名匹配文件类型
            if (filePath.contains(MimeTypes.MIME_TABLE[i][0])) {
                type = MimeTypes.MIME_TABLE[i][1];
                break;
            }
        }

        try {
            File file = new File(filePath);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                // From API 24 the URI comes from FileProvider, which throws if no provider with
                // this package-derived authority is declared. The catch below turns that into a
                // toast.
                String authority = context.getPackageName() + ".fileprovider";
                uri = FileProvider.getUriForFile(context, authority, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            } else {
                uri = Uri.fromFile(file);

            }
            intent.setDataAndType(uri, type);
            // Checking resolveActivity first avoids ActivityNotFoundException when no app handles
            // this type.
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                context.startActivity(intent);
            } else {
                ToastUtil.getInstance().showToast(context, "没有找到对应的程序");
            }

        } catch (Exception e) {
            ToastUtil.getInstance().showToast(context, "无法打开该格式文件");
            e.printStackTrace();
        }
    }
}
