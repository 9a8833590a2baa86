/*
 * Unchecked exception for formatting failures, offering the four usual RuntimeException
 * constructors: no arguments, message, message with cause, and cause alone.
 */
package com.obrizo.t6app.utils.logUtil.formatter;

public class FormatException extends RuntimeException {
    private static final long serialVersionUID = -5365630128856068164L;

    public FormatException() {
    }

    public FormatException(String detailMessage) {
        super(detailMessage);
    }

    public FormatException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public FormatException(Throwable throwable) {
        super(throwable);
    }
}
