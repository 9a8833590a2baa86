/*
 * Specializes the generic formatter contract to arrays of strings.
 */
package com.obrizo.t6app.utils.logUtil.formatter.array;

import com.obrizo.t6app.utils.logUtil.formatter.Formatter;

public interface ArrayFormatter extends Formatter<String[]> {
}
