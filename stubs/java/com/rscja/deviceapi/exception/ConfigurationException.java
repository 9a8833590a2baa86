// Stand-in for the Chainway UHF reader SDK (a device; no registry serves it).
package com.rscja.deviceapi.exception;

/**
 * The device configuration of the reader module cannot be used.
 */
public class ConfigurationException extends Exception {
    public ConfigurationException(String message) {
        super(message);
    }
}
