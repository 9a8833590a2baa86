// Stand-in for Novate's com.tamic.novate.Throwable (no registry serves the library): the error a
// failed Novate request reports.
package com.tamic.novate;

public class Throwable extends Exception {

    public Throwable(java.lang.Throwable cause) {
        super(cause);
    }

    public Throwable(String message) {
        super(message);
    }
}
