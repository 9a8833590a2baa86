/*
 * Pass-through string formatter that returns its input unchanged, null included.
 */
package com.obrizo.t6app.utils.logUtil.formatter.message.string;

public class DefaultStringFormatter implements StringFormatter {

    @Override
    public String format(String data) {
        return data;
    }
}
