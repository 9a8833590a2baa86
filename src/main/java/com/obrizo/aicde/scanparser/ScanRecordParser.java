/*
 * Turns raw BLE advertising bytes into a ScanRecord holding the service UUIDs and the complete
 * local name found in them. The bytes are a run of length-type-data structures, where the length
 * counts the type byte plus its data. Null input gives an empty UUID list and a null name.
 */
package com.obrizo.aicde.scanparser;

import com.obrizo.aicde.ble.scan.record.ScanRecord;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 解析扫描到的设备参数
 */
public class ScanRecordParser {
    public static ScanRecord parse(byte[] bytes) {
        List<UUID> serviceUUIDs = new ArrayList<>();
        String localName = null;
        if (bytes == null) {
            return new ScanRecord(serviceUUIDs, localName);
        }
        //字节缓冲区
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        int     length;
        byte    type;
        // Stops on a zero length, on a length running past the end, or once two or fewer bytes
        // remain.
        while (buffer.remaining() > 2) {
            length = buffer.get() & 0xFF;
            if(length==0){
                break;
            }
            if (length > buffer.remaining()) {
                break;
            }
            type=buffer.get();
            switch (type) {
                case 0x02: // Partial list of 16-bit UUIDs
                case 0x03: // Complete list of 16-bit UUIDs
                    // Example: length 5 means four data bytes, so a UUID is read at 5 and again at
                    // 3, and 1 ends the loop. Little-endian reads turn bytes 0D 18 into 0x180d.
                    while (length >= 3) {
                        serviceUUIDs.add(UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", buffer.getShort())));
                        length -= 2;
                    }
                    break;
                case 0x06: // Partial list of 128-bit UUIDs
                case 0x07: // Complete list of 128-bit UUIDs
                    while (length >= 17) {
                        // The 16 bytes are little-endian, so the low half comes first.
                        long lsb = buffer.getLong();
                        long msb = buffer.getLong();
                        serviceUUIDs.add(new UUID(msb, lsb));
                        length -= 16;
                    }
                    break;
                case 0x09: // Complete local name
                    byte[] nameByte = new byte[length - 1];
                    buffer.get(nameByte);
                    try {
                        localName = new String(nameByte, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    // Skips the length - 1 data bytes of any type not handled above.
                    buffer.position(buffer.position() + length - 1);
                    break;
            }
        }
        return new ScanRecord(serviceUUIDs, localName);
    }
}
