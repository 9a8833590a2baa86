package com.obrizo.aicde.util;

/**
 * Hex text of the calibration curve files: each double is 8 little-endian bytes written as 16
 * upper-case hex digits.
 */
public class HexCodec {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    public static byte[] decode(String hex) {
        // An odd last digit is ignored, so "ABC" yields one byte 0xAB; a non-hex pair throws
        // NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static String encode(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask is needed because a byte shifts sign-extended: (byte) 0xF0 >> 4 is -1, and
            // & 0x0F turns it into 15, 'F'.
            chars[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0F];
            chars[i * 2 + 1] = DIGITS[bytes[i] & 0x0F];
        }
        return new String(chars);
    }

    public static double toDouble(byte[] bytes) {
        long bits = 0;
        // Runs from index 7 down so bytes[7] ends up most significant; 0xFFL keeps a negative byte
        // from filling the upper bits.
        for (int i = 7; i >= 0; i--) {
            bits = bits << 8 | (bytes[i] & 0xFFL);
        }
        return Double.longBitsToDouble(bits);
    }

    public static byte[] fromDouble(double value) {
        long bits = Double.doubleToLongBits(value);
        byte[] bytes = new byte[8];
        for (int i = 0; i < 8; i++) {
            bytes[i] = (byte) (bits >> (8 * i));
        }
        return bytes;
    }
}
