package com.obrizo.aicde.util;

/**
 * Byte helpers for the collector's frames.
 */
public class BluetoothUtil {

    /**
     * Bytes as upper-case hex pairs separated by spaces, e.g. "7D 14 D6".
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Unsigned 16-bit big-endian value at offset, as the frames carry their numbers.
     */
    public static int toUintWithStream(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFF) << 8 | (bytes[offset + 1] & 0xFF);
    }
}
