/*
 * Renders stack frames as tab-indented lines with tree-style prefixes, joined by
 * LogConstants.LINE_SEPARATOR.
 */
package com.obrizo.t6app.utils.logUtil.formatter.stacktrace;

import com.obrizo.t6app.utils.logger.internal.LogConstants;

public class DefaultStackTraceFormatter implements StackTraceFormatter {

    @Override
    public String format(StackTraceElement[] data) {
        StringBuilder sb = new StringBuilder(256);

        // Null or empty input yields null, not an empty string.
        if (data == null || data.length == 0) {
            return null;
        } else if (data.length == 1) {
            return "\t\u2500 " + data[0].toString();
        } else {
            // With three frames, the first two get a branch prefix and a separator, and the last
            // gets a closing prefix with no trailing separator.
            for (int i = 0, len = data.length; i < len; i++) {
                if (i != len - 1) {
                    sb.append("\t\u251C ").append(data[i].toString()).append(LogConstants.LINE_SEPARATOR);
                } else {
                    sb.append("\t\u2514 ").append(data[i].toString());
                }
            }
            return sb.toString();
        }
    }
}
