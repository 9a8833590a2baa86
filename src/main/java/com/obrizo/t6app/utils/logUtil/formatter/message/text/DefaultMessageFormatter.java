/*
 * Pass-through message formatter that returns the given text unchanged, null included.
 */
package com.obrizo.t6app.utils.logUtil.formatter.message.text;

public class DefaultMessageFormatter implements MessageFormatter {

    @Override
    public String format(String data) {
        return data;
    }
}
