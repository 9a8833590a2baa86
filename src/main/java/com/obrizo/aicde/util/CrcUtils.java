package com.obrizo.aicde.util;

/**
 * CRC helpers for the collector's frames.
 */
public class CrcUtils {

    /**
     * The 4 CRC32 bytes at the end of a frame as an int, big-endian like the other frame fields.
     */
    public static int toInt(byte[] bytes) {
        return (bytes[0] & 0xFF) << 24 | (bytes[1] & 0xFF) << 16 | (bytes[2] & 0xFF) << 8 | (bytes[3] & 0xFF);
    }
}
