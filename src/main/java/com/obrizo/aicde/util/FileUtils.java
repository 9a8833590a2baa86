package com.obrizo.aicde.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * File and byte helpers of the collector module.
 */
public class FileUtils {

    /**
     * 4 big-endian bytes as an IEEE 754 float.
     */
    public static float bytesToFloat(byte[] bytes) {
        return ByteBuffer.wrap(bytes, 0, 4).getFloat();
    }

    /**
     * Bytes as upper-case hex with no separators, e.g. "7D7D7D7D".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static boolean exists(String dir, String fileName) {
        return new File(dir, fileName).exists();
    }

    /**
     * Replaces the file's content with text (UTF-8), creating the folder when needed.
     */
    public static void writeFile(String path, String text) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The file's text (UTF-8), or null when there is no such file.
     */
    public static String readFile(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        byte[] buffer = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(buffer, 0, read, StandardCharsets.UTF_8);
        }
    }
}
