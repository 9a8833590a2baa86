package com.obrizo.t6app.utils;

/**
 * An answer of the server whose code is not success; the message is the server's.
 */
public class TnPMException extends Exception {
    private final String code;

    public TnPMException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
