// Stand-in for the Chainway UHF reader SDK (a device; no registry serves it).
package com.rscja.deviceapi.interfaces;

/**
 * State of the reader module.
 */
public enum ConnectionStatus {
    CONNECTED,
    CONNECTING,
    DISCONNECTED
}
