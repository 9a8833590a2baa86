package com.obrizo.t6app.bluelecomm;

/**
 * Bytes a BLE device notifies. Called on the main thread.
 */
public interface DataListener {
    void onDataReceived(byte[] data);
}
