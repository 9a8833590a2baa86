/*
 * Specializes the generic formatter contract to Throwable input.
 */
package com.obrizo.t6app.utils.logUtil.formatter.message.throwable;

import com.obrizo.t6app.utils.logUtil.formatter.Formatter;

public interface ThrowableFormatter extends Formatter<Throwable> {
}
