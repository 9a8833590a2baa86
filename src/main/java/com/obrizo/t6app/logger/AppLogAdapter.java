/*
 * Forwards each line that com.orhanobut.logger emits to App.logger, prefixed with its tag, and
 * picks the logger method from the Android log priority.
 */
package com.obrizo.t6app.logger;

import android.util.Log;

import com.obrizo.t6app.App;
import com.orhanobut.logger.LogAdapter;

/**
 * Hands com.orhanobut.logger's lines on to the app's file logger (App.logger).
 */
public class AppLogAdapter implements LogAdapter {

    @Override
    public boolean isLoggable(int priority, String tag) {
        // Lines are dropped while App.logger is null; log() dereferences it without its own check.
        return App.logger != null;
    }

    @Override
    public void log(int priority, String tag, String message) {
        String line = (tag == null ? "" : tag + ": ") + message;
        switch (priority) {
            case Log.VERBOSE:
                App.logger.log(line);
                break;
            case Log.DEBUG:
                App.logger.debug(line);
                break;
            case Log.INFO:
                App.logger.info(line);
                break;
            case Log.WARN:
                App.logger.warn(line);
                break;
            // ERROR, ASSERT and any other unlisted priority all go to error().
            default:
                App.logger.error(line);
                break;
        }
    }
}
