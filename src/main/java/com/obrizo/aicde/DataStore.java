/*
 * Process-wide map from string keys to values of any type, reached through the singleton that
 * getInstance() creates on first use. The public static strings are the key names callers store
 * and read under: default texts, temperature calibration settings, log, measured values and chart
 * data. put and get both lock on the instance, so a read never sees the HashMap halfway through a
 * write. Values are stored as given with no type check, so readers must cast the Object that get
 * returns.
 */
package com.obrizo.aicde;

import java.util.HashMap;
import java.util.Map;

public class DataStore {
    /**
     * The map compares keys with equals, so the writer and the reader must use exactly the same
     * string for a value to be found.
     */
    public static String txtDefaultE ="Txt_Default_E";
    public static String txtDefaultA = "Txt_Default_A";
    public static String txtDefaultV = "Txt_Default_V";
    public static String txtDefaultD = "Txt_Default_D";
    public static String txtDefaultT ="Txt_Default_T";

    public static String temperatureCalibration ="Tempurature_Calibration";
    public static String temperatureVoltage ="Tempurature_Voltage";
    public static String temperatureCalibrationPointIndex = "Tempurature_Calibration_Point_Index";
    public static String temperatureCalibrationPointValue = "Tempurature_Calibration_Point_Value";
    public static String sensorNameAddress="Sensor_Name_Address";
    public static String temperatureCalibrationSchedule = "Tempurature_Calibration_Schedule";
    public static String temperatureCalibrationRange = "Tempurature_Calibration_Range";
    public static String temperatureCalibrationStep = "Tempurature_Calibration_Step";
    public static String keyCalibrationChart = "Key_Calibration_Chart";
    public static String temperaturePrint = "Tempurature_Print";

    //log
    public static String log ="Log";
    //数据Tag
    public static String valueTemperature = "Value_Temperature";
    public static String valueEffective = "Value_Effective";
    public static String valueHigh = "Value_High";
    public static String valueHighHigh = "Value_HighHigh";
    public static String valueRpm = "Value_RPM";
    public static String valuePower = "Value_Power";
    public static String valueUnit = "Value_Unit";
    public static String valueSlope = "Value_Slope";
    public static String valueKurtosis = "Value_Kurtosis";

    public static String valueWaveFactor = "Value_WaveFactor";
    public static String valuePeakFactor = "Value_PeakFactor";
    public static String valuePulseFactor = "Value_PulseFactor";
    public static String valueClearanceFactor = "Value_ClearanceFactor";
    public static String valueKurtosisFactor = "Value_KurtosisFactor";

    public static String valueRate1 = "Value_Rate1";
    public static String valueRate2 = "Value_Rate2";
    public static String valueRate3 = "Value_Rate3";
    public static String valueAmplitude1 = "Value_Amplitude1";
    public static String valueAmplitude2 = "Value_Amplitude2";
    public static String valueAmplitude3 = "Value_Amplitude3";

    //数据Chart
    public static String chartWaveData = "Chart_WaveData";
    public static String chartFft = "Chart_FFT";
    public static String runningStatus = "Running_Status";

    private static DataStore instance;

    /**
     * Backing map; after the constructor it is used only inside synchronized(this) blocks.
     */
    private Map<String, Object> values;

    private DataStore() {
        // HashMap accepts null keys and null values, so put(null, v) and put(k, null) both
        // succeed.
        values = new HashMap<String, Object>();
    }

    /**
     * Creates the store on the first call and returns that same object on every later call.
     */
    public static DataStore getInstance() {
        if (instance == null) {
            instance = new DataStore();
        }
        return instance;
    }

    public void put(String key, Object value) {
        // A later put for the same key replaces the earlier value.
        synchronized (this) {
            values.put(key, value);
        }
    }

    public Object get(String key) {
        synchronized (this) {
            // A key stored with a null value and a key never stored both return null, so callers
            // can't tell them apart.
            if (values.containsKey(key)) {
                return values.get(key);
            }
            return null;
        }
    }
}
