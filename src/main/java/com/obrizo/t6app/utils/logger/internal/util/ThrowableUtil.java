/*
 * Turns a throwable's printed stack trace into a String.
 */
package com.obrizo.t6app.utils.logger.internal.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ThrowableUtil {

    /**
     * 将异常的完整堆栈(含cause)转为字符串
     */
    public static String stackTraceToString(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        // Flushed before reading so no buffered text is lost.
        pw.flush();
        return sw.toString();
    }

    private ThrowableUtil() {
    }
}
