package com.obrizo.t6app.bluelecomm;

/**
 * Connection state of a BLE device: 0 disconnected, 1 connecting, 2 connected (the values of
 * BluetoothProfile.STATE_*). Called on the main thread.
 */
public interface ConnectionStateListener {
    void onStateChanged(int state);
}
