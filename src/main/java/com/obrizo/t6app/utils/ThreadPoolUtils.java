/*
 * Runs background tasks on one shared cached pool, which starts threads as needed, reuses idle
 * ones and sets no limit on their number.
 */
package com.obrizo.t6app.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for background work.
 */
public class ThreadPoolUtils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    private ThreadPoolUtils() {
    }
}
