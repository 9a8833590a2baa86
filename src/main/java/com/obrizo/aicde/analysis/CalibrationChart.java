package com.obrizo.aicde.analysis;

/**
 * Points of a sensor's temperature calibration curve, kept in DataStore under keyCalibrationChart
 * for drawing: x is the sensor voltage (mV), y the temperature (°C).
 */
public class CalibrationChart {
    public final float[] x;
    public final float[] y;

    public CalibrationChart(float[] x, float[] y) {
        this.x = x;
        this.y = y;
    }
}
