/*
 * Groups formatters for arbitrary object types under the generic contract.
 */
package com.obrizo.t6app.utils.logUtil.formatter.message.object;

import com.obrizo.t6app.utils.logUtil.formatter.Formatter;

public interface ObjectFormatter<T> extends Formatter<T> {

}
