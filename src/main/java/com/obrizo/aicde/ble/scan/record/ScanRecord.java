package com.obrizo.aicde.ble.scan.record;

import java.util.List;
import java.util.UUID;

/**
 * What ScanRecordParser reads from a BLE advertisement: the service UUIDs and the local name.
 */
public class ScanRecord {
    public final List<UUID> serviceUuids;
    public final String localName;

    public ScanRecord(List<UUID> serviceUuids, String localName) {
        this.serviceUuids = serviceUuids;
        this.localName = localName;
    }
}
