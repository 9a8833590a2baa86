/*
 * Specializes the generic formatter contract to Thread input.
 */
package com.obrizo.t6app.utils.logUtil.formatter.thread;

import com.obrizo.t6app.utils.logUtil.formatter.Formatter;

public interface ThreadFormatter extends Formatter<Thread> {
}
