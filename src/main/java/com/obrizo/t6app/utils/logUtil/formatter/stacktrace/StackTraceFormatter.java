/*
 * Specializes the generic formatter contract to arrays of stack frames.
 */
package com.obrizo.t6app.utils.logUtil.formatter.stacktrace;

import com.obrizo.t6app.utils.logUtil.formatter.Formatter;

public interface StackTraceFormatter extends Formatter<StackTraceElement[]> {
}
