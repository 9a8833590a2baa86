// Stand-in for Novate's com.tamic.novate.Throwable (no registry serves the library): the error a
// failed Novate request reports, with a code (the HTTP status, or -1 when no answer came).
package com.tamic.novate;

public class Throwable extends Exception {
    private final int code;

    public Throwable(java.lang.Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public Throwable(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
