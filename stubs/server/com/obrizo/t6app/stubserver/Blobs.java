/*
 * Part of the stand-in for the app's back-end server (stubs/server; the real server cannot be had here).
 * Binary helpers: small PNG images (plain grey squares and digit captchas), zip files, multipart bodies.
 */
package com.obrizo.t6app.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

final class Blobs {

    /** 3x5 glyphs of the digits 0-9, row by row. */
    private static final String[] DIGITS = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001010010010", "111101111101111", "111101111001111"};

    /** One uploaded part of a multipart body. */
    static final class Part {
        String fileName;
        byte[] bytes;
    }

    private Blobs() {
    }

    /** A plain w x h square of one grey level. */
    static byte[] png(int w, int h, int gray) throws IOException {
        byte[] pixels = new byte[w * h];
        java.util.Arrays.fill(pixels, (byte) gray);
        return png(w, h, pixels);
    }

    /** The digits of code drawn dark on light, with a few noise dots. */
    static byte[] captchaPng(String code, Random random) throws IOException {
        int s = 4;
        int w = (code.length() * 4 + 1) * s;
        int h = 7 * s;
        byte[] pixels = new byte[w * h];
        java.util.Arrays.fill(pixels, (byte) 235);
        for (int i = 0; i < code.length(); i++) {
            String glyph = DIGITS[code.charAt(i) - '0'];
            for (int g = 0; g < 15; g++) {
                if (glyph.charAt(g) != '1') {
                    continue;
                }
                int x0 = (1 + i * 4 + g % 3) * s;
                int y0 = (1 + g / 3) * s;
                for (int y = y0; y < y0 + s; y++) {
                    java.util.Arrays.fill(pixels, y * w + x0, y * w + x0 + s, (byte) 40);
                }
            }
        }
        for (int i = 0; i < w * h / 12; i++) {
            pixels[random.nextInt(w * h)] = (byte) (120 + random.nextInt(80));
        }
        return png(w, h, pixels);
    }

    /** 8-bit greyscale PNG. */
    private static byte[] png(int w, int h, byte[] pixels) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                z.write(pixels, y * w, w);
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(header);
        d.writeInt(w);
        d.writeInt(h);
        d.write(new byte[]{8, 0, 0, 0, 0});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    /** A zip holding each entry name with its UTF-8 text. */
    static byte[] zip(Map<String, String> entries) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, String> e : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(e.getValue().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** The parts of a multipart/form-data request body. */
    static List<Part> multipart(RecordedRequest request) {
        List<Part> parts = new ArrayList<>();
        String type = request.getHeader("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return parts;
        }
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        ByteString body = request.getBody().clone().readByteString();
        ByteString delimiter = ByteString.encodeUtf8("--" + boundary);
        ByteString blank = ByteString.encodeUtf8("\r\n\r\n");
        int pos = body.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.size();
            if (start + 2 > body.size() || body.rangeEquals(start, ByteString.encodeUtf8("--"), 0, 2)) {
                break;
            }
            int next = body.indexOf(delimiter, start);
            if (next < 0) {
                break;
            }
            ByteString part = body.substring(start + 2, next - 2);
            int headerEnd = part.indexOf(blank);
            if (headerEnd >= 0) {
                Part p = new Part();
                for (String line : part.substring(0, headerEnd).utf8().split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-disposition")) {
                        p.fileName = attribute(line, "filename");
                    }
                }
                p.bytes = part.substring(headerEnd + 4).toByteArray();
                parts.add(p);
            }
            pos = next;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        for (String piece : header.split(";")) {
            String t = piece.trim();
            if (t.startsWith(name + "=")) {
                return t.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }
}
