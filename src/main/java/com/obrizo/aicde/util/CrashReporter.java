package com.obrizo.aicde.util;

import android.util.Log;

import com.obrizo.aicde.common.PathProvider;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the collector module's errors: each one goes to logcat and is appended, with its time, to
 * crash.log in the module's log folder.
 */
public class CrashReporter {
    private static final String TAG = "CrashReporter";
    private static CrashReporter instance;

    private CrashReporter() {
    }

    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    public void logException(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
        write(Log.getStackTraceString(e));
    }

    public void logError(String message) {
        Log.e(TAG, message);
        write(message);
    }

    private synchronized void write(String text) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        try (PrintWriter writer = new PrintWriter(new FileWriter(new PathProvider().getPath(PathProvider.LOG) + "crash.log", true))) {
            writer.println(time + " " + text);
        } catch (IOException e) {
            // Storage may be missing; logcat still has the entry.
            Log.w(TAG, "cannot write crash.log: " + e.getMessage());
        }
    }
}
