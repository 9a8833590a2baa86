/*
 * Drives ReceivedDataAnalysis with frames built by CollectorFrames. Each test parses a frame and
 * then reads element 1 of decodeTemperatures, checking frame result codes, interpolation on the
 * curve, emissivity and ambient correction, the 300 °C cap, the platinum probe tables, and how a
 * saved calibration point changes the curve for one collector address. The analysis helper builds
 * a fresh instance with the same constructor values and loads the calibration of the given
 * address, so results depend on the curve stored for that address.
 */
package com.obrizo.aicde.analysis;

import android.content.Context;

import com.obrizo.aicde.CollectorFrames;
import com.obrizo.aicde.DataStore;
import com.obrizo.aicde.common.PathProvider;
import com.obrizo.aicde.util.FileUtils;
import com.obrizo.t6app.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The collector's frame and temperature rules. */
@RunWith(RobolectricTestRunner.class)
public class ReceivedDataAnalysisTest extends TestSupport {
    /**
     * The type byte of temperature frames, passed to parseFrame as the expected type.
     */
    private static final byte D6 = (byte) 0xD6;

    private static ReceivedDataAnalysis analysis(String mac) {
        ReceivedDataAnalysis a = new ReceivedDataAnalysis(RuntimeEnvironment.getApplication(), 50.1f, 1.06f, 7.9f, 0f);
        a.loadCalibration(mac, 0);
        return a;
    }

    /**
     * parseFrame must return 0 before decodeTemperatures is read.
     */
    private static double temperature(ReceivedDataAnalysis a, byte[] frame, double emissivity) {
        assertEquals(0, a.parseFrame(frame, D6));
        return a.decodeTemperatures(emissivity)[1];
    }

    /** Pt probe modes read the sensor through a 3300 ohm divider. */
    private static double probeVolts(double ohms) {
        // Traced: 100 Ω gives 100 × 100 / 3400 − 2.5 ≈ 0.441 V, and 138.51 Ω gives about 4.028 −
        // 2.5 ≈ 1.528 V.
        return 40 * 2.5 * ohms / (3300 + ohms) - 2.5;
    }

    @Test
    public void framesAreCheckedByHeaderCrcAndType() {
        ReceivedDataAnalysis a = analysis("00:00:00:00:00:01");
        byte[] frame = CollectorFrames.temperatureMv(2698.24);
        // Result 0 accepts the frame; 1 comes from a changed first byte, 2 from a bad CRC, and 4
        // from a vibration frame, which has another type and length.
        assertEquals(0, a.parseFrame(frame, D6));
        byte[] header = frame.clone();
        header[0] = 0x7E;
        assertEquals(1, a.parseFrame(header, D6));
        // Flipping a payload bit without re-signing keeps the header and type but breaks the CRC.
        frame[5] ^= 1;
        assertEquals(2, a.parseFrame(frame, D6));
        assertEquals(4, a.parseFrame(CollectorFrames.vibration(100, 25), D6));
    }

    @Test
    public void temperatureFollowsTheCurveWithEmissivityAndAmbientModes() {
        ReceivedDataAnalysis a = analysis("00:00:00:00:00:01");
        // knots of the default curve (raw/tempurature): 2698.24 mV is 100 °C, 2735.58 mV is 110 °C
        assertEquals(100.0, temperature(a, CollectorFrames.temperatureMv(2698.24), 1.0), 0.02);
        // 2716.91 mV lies midway between the 100 °C and 110 °C knots, so the result must fall
        // strictly between 104 and 106.
        double between = temperature(a, CollectorFrames.temperatureMv(2716.91), 1.0);
        assertTrue(between > 104 && between < 106);
        // Emissivity 0.98 raises the same 100 °C reading to about 101.12.
        assertEquals(101.12, temperature(a, CollectorFrames.temperatureMv(2698.24), 0.98), 0.03);
        // ambient 20 °C (1126 mV): 100 °C less its factor 0.44 times the ambient's 0.8
        double volts = 2.69824 - 2.5;
        // 0.19824 V is the same 2698.24 mV as above; mode 0x80 turns on the ambient correction.
        assertEquals(99.65, temperature(a, CollectorFrames.temperature(volts, 0x80, 1126), 1.0), 0.03);
    }

    @Test
    public void anAmbientCorrectedReadingOf300DegreesOrMoreShows300() {
        ReceivedDataAnalysis a = analysis("00:00:00:00:00:01");
        // 4359.53 mV is 310 °C on the default curve, past the 300 °C limit; ambient 20 °C (1126 mV)
        assertEquals(300.0, temperature(a, CollectorFrames.temperature(4.35953 - 2.5, 0x80, 1126), 1.0), 0.0);
    }

    @Test
    public void platinumProbesReadTheirOwnTables() {
        ReceivedDataAnalysis a = analysis("00:00:00:00:00:01");
        // 100 Ω and 138.51 Ω are the standard Pt100 resistances at 0 °C and 100 °C. Likewise 1000
        // and 1385.055 are the Pt1000 values that interpolateTempLow maps to 0 °C and 100 °C.
        assertEquals(100.0, temperature(a, CollectorFrames.temperature(probeVolts(138.51), 1, 0), 1.0), 0.05);
        assertEquals(0.0, temperature(a, CollectorFrames.temperature(probeVolts(100), 1, 0), 1.0), 0.05);
        assertEquals(0.0, a.interpolateTempLow(1000f), 0.01);
        assertEquals(100.0, a.interpolateTempLow(1385.055f), 0.01);
    }

    @Test
    public void aSavedCalibrationPointMovesTheCurve() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String curve = ReceivedDataAnalysis.readCurve("AABBCCDDEEFF-temp.txt");
        // Saves raw 2720 mV as 100 °C with index 12 for the address without colons. The record and
        // the stored index then read 13, one past the index passed, and chart.x holds 2720 at that
        // slot.
        ReceivedDataAnalysis.saveCurve(context, curve, 2720.0, 100.0, 12, "AABBCCDDEEFF");
        assertEquals("[AABBCCDDEEFF,13]", FileUtils.readFile(new PathProvider().getCurveRecordPath()));
        assertEquals(13, DataStore.getInstance().get(DataStore.temperatureCalibrationPointIndex));
        CalibrationChart chart = (CalibrationChart) DataStore.getInstance().get(DataStore.keyCalibrationChart);
        assertEquals(2720f, chart.x[13], 0.001);
        ReceivedDataAnalysis a = analysis("AA:BB:CC:DD:EE:FF");
        // Loaded for the same address with colons, the new curve turns 2720 mV into 100 °C, where
        // the default curve puts 100 °C at 2698.24 mV.
        assertEquals(100.0, temperature(a, CollectorFrames.temperatureMv(2720.0), 1.0), 0.02);
    }
}
