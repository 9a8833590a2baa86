/*
 * Specializes the generic formatter contract to String message text.
 */
package com.obrizo.t6app.utils.logUtil.formatter.message.text;

import com.obrizo.t6app.utils.logUtil.formatter.Formatter;

public interface MessageFormatter extends Formatter<String> {
}
