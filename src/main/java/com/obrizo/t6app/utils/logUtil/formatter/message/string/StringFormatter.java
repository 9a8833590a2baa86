/*
 * Specializes the generic formatter contract to plain String input.
 */
package com.obrizo.t6app.utils.logUtil.formatter.message.string;

import com.obrizo.t6app.utils.logUtil.formatter.Formatter;

public interface StringFormatter extends Formatter<String> {
}
