/*
 * Labels a thread by its name; a null thread throws NullPointerException.
 */
package com.obrizo.t6app.utils.logUtil.formatter.thread;

public class DefaultThreadFormatter implements ThreadFormatter {

    @Override
    public String format(Thread data) {
        return "Thread: " + data.getName();
    }
}
