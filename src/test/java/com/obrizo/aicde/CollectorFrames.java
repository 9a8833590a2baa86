package com.obrizo.aicde;

import java.util.zip.CRC32;

/** Reply frames as the measuring collector sends them, each ending with the CRC32 of the bytes before it. */
public final class CollectorFrames {

    private CollectorFrames() {
    }

    /** A 20-byte reply 7D 14 type, the payload from byte 3. */
    public static byte[] shortFrame(int type, byte... payload) {
        byte[] f = new byte[20];
        f[0] = 0x7D;
        f[1] = 0x14;
        f[2] = (byte) type;
        System.arraycopy(payload, 0, f, 3, payload.length);
        return sign(f);
    }

    /** D6: the sensor reading (volts, -2.5..2.5) as 24 bits in bytes 4-6, the mode in byte 7, the ambient reading (mV) in bytes 9-11. */
    public static byte[] temperature(double volts, int mode, int ambientMv) {
        int raw = (int) Math.round(volts / 5 * (1 << 24));
        return shortFrame(0xD6, (byte) 0, (byte) (raw >> 16), (byte) (raw >> 8), (byte) raw, (byte) mode,
                (byte) 0, (byte) (ambientMv >> 16), (byte) (ambientMv >> 8), (byte) ambientMv);
    }

    /** D6 in the normal mode for a curve voltage in mV. */
    public static byte[] temperatureMv(double millivolts) {
        return temperature(millivolts / 1000 - 2.5, 0, 0);
    }

    /** D1: 1024 samples at 2560 Hz in mode 1 of a sine of amplitude counts at hz. */
    public static byte[] vibration(int amplitude, double hz) {
        int points = 1024;
        byte[] f = new byte[10 + points * 2 + 30];
        f[0] = f[1] = f[2] = f[3] = 0x7D;
        f[5] = 1;
        f[6] = 0x04;
        f[8] = 0x0A;
        for (int i = 0; i < points; i++) {
            int v = (int) Math.round(amplitude * Math.sin(2 * Math.PI * hz * i / 2560));
            f[10 + i * 2] = (byte) (v >> 8);
            f[11 + i * 2] = (byte) v;
        }
        return sign(f);
    }

    private static byte[] sign(byte[] f) {
        CRC32 crc = new CRC32();
        crc.update(f, 0, f.length - 4);
        long v = crc.getValue();
        for (int i = 0; i < 4; i++) {
            f[f.length - 4 + i] = (byte) (v >> (24 - 8 * i));
        }
        return f;
    }
}
