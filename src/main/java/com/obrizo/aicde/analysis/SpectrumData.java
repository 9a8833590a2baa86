package com.obrizo.aicde.analysis;

/**
 * A vibration spectrum for the chart: amplitudes[i] belongs to frequencies[i] (Hz).
 */
public class SpectrumData {
    public final float[] frequencies;
    public final float[] amplitudes;

    public SpectrumData(float[] frequencies, float[] amplitudes) {
        this.frequencies = frequencies;
        this.amplitudes = amplitudes;
    }
}
