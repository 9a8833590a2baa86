package com.obrizo.t6app.utils.logger.internal;

/**
 * Constants shared by the log formatters.
 */
public class LogConstants {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private LogConstants() {
    }
}
