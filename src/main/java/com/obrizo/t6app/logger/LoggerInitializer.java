package com.obrizo.t6app.logger;

import android.content.Context;

import com.orhanobut.logger.Logger;

/**
 * Resets com.orhanobut.logger before the app adds its adapters, so a new start does not add
 * them twice.
 */
public class LoggerInitializer {

    public void init(Context context) {
        Logger.clearLogAdapters();
    }
}
