/*
 * Wraps one xlog Logger so callers can log by level without using the library directly; instances
 * come only from Builder.
 */
package com.obrizo.t6app.utils.log;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.Logger;

/**
 * 日志外观接口: writes through the printers given to XLog.init.
 */
public class LogFacade {
    private final Logger logger;

    private LogFacade(Logger logger) {
        this.logger = logger;
    }

    public void log(String msg) {
        // Untagged log lines go out at VERBOSE, the lowest level, so a level filter set above it
        // hides them.
        logger.log(LogLevel.VERBOSE, msg);
    }

    public void log(String tag, String msg) {
        // The tag is folded into the message text as "tag: msg" and is not passed as the logger's
        // own tag.
        logger.log(LogLevel.VERBOSE, tag + ": " + msg);
    }

    public void debug(String msg) {
        logger.d(msg);
    }

    public void info(String msg) {
        logger.i(msg);
    }

    public void warn(String msg) {
        logger.w(msg);
    }

    public void error(String msg) {
        logger.e(msg);
    }

    public void error(String msg, Throwable tr) {
        logger.e(msg, tr);
    }

    public static class Builder {
        public LogFacade build() {
            return new LogFacade(new Logger.Builder().build());
        }
    }
}
