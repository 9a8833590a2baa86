package com.obrizo.t6app.utils;

/**
 * An answer of the server whose code is not success; the message is the server's.
 */
public class TnPMException extends Exception {
    public TnPMException(String code, String message) {
        super(message);
    }
}
