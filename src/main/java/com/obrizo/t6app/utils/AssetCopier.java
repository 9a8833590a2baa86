/*
 * Copies a folder tree from the APK assets to a filesystem path on a background thread and reports
 * the result on the main thread. copyAssetsAsync sets the success flag, runs copyAssets on a new
 * thread, then posts message 1, or message 0 with the last error text, to a main-looper Handler.
 * That Handler passes the result to the callback registered with setCallback. A single lazily
 * created instance holds the context, callback and result state, so copies that overlap share the
 * success flag and error message.
 */
package com.obrizo.t6app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obrizo.t6app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AssetCopier {
    private String errorMessage;
    private static AssetCopier instance;
    private Context context;
    private Callback2 callback;
    /**
     * Any exception in copyAssets clears this, and it stays false for the rest of that copy; only
     * the next copyAssetsAsync sets it back to true.
     */
    private volatile boolean success;

    /**
     * Runs on the main looper, so the callbacks execute on the UI thread. What 1 means success and
     * 0 means failure, with obj holding the error text; String.valueOf turns a null message into
     * "null".
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (callback != null) {
                if (msg.what == 1) {
                    callback.onSuccess();
                }
                if (msg.what == 0) {
                    callback.onError(String.valueOf(msg.obj));
                }
            }
        }
    };

    private AssetCopier(Context context) {
        this.context = context;
    }

    /**
     * The context from the first call is kept for the life of the instance; later calls ignore
     * their argument.
     */
    public static AssetCopier getInstance(Context context) {
        if (instance == null) {
            instance = new AssetCopier(context);
        }
        return instance;
    }

    /**
     * Returns at once; if callback is still null when the result message is handled, the result is
     * dropped.
     */
    public AssetCopier copyAssetsAsync(final String assetsFolder, final String targetFolder) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                success = true;
                copyAssets(context, assetsFolder, targetFolder);
                if (success) {
                    handler.obtainMessage(1).sendToTarget();
                } else {
                    handler.obtainMessage(0, errorMessage).sendToTarget();
                }
            }
        }).start();
        return this;
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * An asset path that lists children is treated as a directory and copied recursively, and one
     * that lists none is opened as a file, which includes an empty asset directory. The root "" is
     * not used as a prefix, so "" with child "a" recurses into "a" rather than "/a". Each level
     * catches its own exceptions, so sibling entries are still tried after one fails.
     */
    private void copyAssets(Context context, String assetDir, String targetDir) {
        try {
            String[] files = context.getAssets().list(assetDir);
            App.logger.log("login_fileassets____查看assets文件下dist目录下的文件");
            if (files.length > 0) {
                App.logger.log("login_fileassets____查看assets文件下dist下文件数大于0即是目录");
                File dir = new File(targetDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                for (String fileName : files) {
                    if (!assetDir.equals("")) {
                        copyAssets(context, assetDir + File.separator + fileName, targetDir + File.separator + fileName);
                    } else {
                        copyAssets(context, fileName, targetDir + File.separator + fileName);
                    }
                }
            } else {
                App.logger.log("login_fileassets____查看assets文件下dist下文件数小于0即是文件");
                File targetFile = new File(targetDir);
                InputStream is = context.getAssets().open(assetDir);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(targetFile);
                    // Copies in 1 KB chunks and writes only len bytes of each read, so the last
                    // partial chunk is not padded.
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                } finally {
                    // Both streams are closed whether the copy completes or throws; the outer
                    // catch then records the failure.
                    is.close();
                    if (fos != null) {
                        fos.close();
                    }
                }
            }
        } catch (Exception e) {
            App.logger.log("assets文件复制异常:" + e.getMessage());
            errorMessage = e.getMessage();
            success = false;
        }

    }

    public interface Callback2 {
        void onSuccess();

        void onError(String err);
    }

}
