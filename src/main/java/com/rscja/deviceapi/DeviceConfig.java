/*
 * Works out the device model name and serial device paths once, in the static initializer, when
 * the class is first loaded. The model source is chosen in order: a "model" entry in PDAConfig.txt
 * on external storage, then the ro.cw.model system property, and finally Build.DISPLAY in upper
 * case. A dotted value is split into vendor, chip and model parts, and a fixed table maps the chip
 * and model to a normalized name plus the main and fingerprint UART paths. create() then copies
 * the model and the main UART path, or a non-empty override, into an instance whose getters return
 * them.
 */
package com.rscja.deviceapi;

import android.os.Environment;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.rscja.deviceapi.exception.ConfigurationException;

import common.util.log.LogTag;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

public class DeviceConfig {

    private final static String TAG = LogTag.PREFIX + "DeviceCon";
    private String deviceModel = "";
    private String devicePath = "";

    /**
     * model starts as Build.DISPLAY and is replaced only when a dotted model string is found; the
     * path defaults below stay in effect for any model the table does not match.
     */
    private static String model = "";
    private static String uartPath = "/dev/ttyMT3";
    private static String uartPathOverride = "";
    /**
     * rfidUartPath stays empty except for the C72 on chip 6735, and in this class it is only
     * logged.
     */
    private static String rfidUartPath = "";
    private static String fingerprintUartPath = "/dev/ttyMT0";
    public static boolean enabled = true;
    /**
     * These public names are the model values given to the 6763 chip branch.
     */
    public static String modelC70_6763 = "C70_6763";
    public static String modelC71_6763 = "C71_6763";
    public static String modelC72_6763 = "C72_6763";
    public static String modelC4050_8909 = "C4050_8909";
    public static String modelC4000_6582 = "C4000_6582";
    public static String modelC4050_6582 = "C4050_6582";
    public static String modelC4000_6577 = "C4000_6577";


    static {

        model = android.os.Build.DISPLAY.toUpperCase();
        String strInfo = "";

        DeviceInfo deviceInfo = null;        //优先读取配置文件中的model
        // The file's model takes priority even over the system property, and it must use the same
        // dotted format because it goes through the same split below.
        deviceInfo = loadDeviceInfo();
        if (deviceInfo != null && deviceInfo.getModel2() != null && deviceInfo.getModel2().length() > 0)
            strInfo = deviceInfo.getModel2();
        if (TextUtils.isEmpty(strInfo)) {
            // Above API 28 SystemProperties is called directly; on older releases it is reached by
            // reflection, and any reflection failure leaves strInfo empty, so Build.DISPLAY
            // remains the model.
            if (android.os.Build.VERSION.SDK_INT > 28) {
                strInfo = SystemProperties.get("ro.cw.model", null);
            } else {
                try {
                    Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
                    Method get = SystemProperties.getDeclaredMethod("get",String.class);
                    strInfo = (String) get.invoke(null,"ro.cw.model");
                    Log.d(TAG,"cw.model:"+strInfo);
                } catch (Exception e) {
                    // 读取失败时沿用Build.DISPLAY
                }
            }
        }
        Log.d(TAG,"最终cw.model:"+strInfo);
        if (strInfo != null && !strInfo.equals("")) {
            // The value needs at least three dot-separated parts (vendor, chip, model), or the
            // indexing below throws during class initialization. Example: "mtk.6765.c72" gives
            // info = [mtk, 6765, c72] and model "C72", which the 6765 branch maps to C72_6765 with
            // both UART paths set to /dev/ttyS1.
            String info[] = strInfo.split("\\.");
            model = info[2].toUpperCase();
            Log.d(TAG, "info:" + info[0] + ",," + info[1] + ",," + info[2]);
            // Only vendor "mtk" is mapped; any other vendor keeps info[2] in upper case as the
            // model, with the default paths.
            if (info[0].equals("mtk")) {
                // Chip matching mixes equals and contains: 6735 must match exactly, while any chip
                // part containing 6737 also lands here; 6582 and 6577 are exact, and 6763, 6762
                // and 6765 use contains.
                if (info[1].equals("6735") || info[1].contains("6737")) {
                    // Model checks use contains and the first match wins; a model that matches no
                    // branch keeps the raw upper-cased part and the default paths.
                    if (model.contains("C6000")) {
                        model = "C6000_6735";
                        uartPath = "/dev/ttyMT2";
                        fingerprintUartPath = "/dev/ttyMT0";
                    } else if (model.contains("C70")) {
                        model = "C70_6735";
                        uartPath = "/dev/ttyMT3";
                        fingerprintUartPath = "/dev/ttyMT3";
                    } else if (model.contains("H100")) {
                        // H100 only renames the model, so the default /dev/ttyMT3 and /dev/ttyMT0
                        // paths apply.
                        model = "H100_6735";
                    } else if (model.contains("C72")) {
                        rfidUartPath ="/dev/ttyMT0";
                        model = "C72_6735";
                        uartPath = "/dev/ttyMT3";
                        fingerprintUartPath = "/dev/ttyMT3";
                    } else if (model.contains("C75")) {
                        model = "C75_6735";
                        // C75 on 6735 sets only the main path, so the fingerprint path keeps its
                        // /dev/ttyMT0 default.
                        uartPath = "/dev/ttyMT3";
                    } else if (model.contains("C76")) {
                        model = "C76_6735";
                        uartPath = "/dev/ttyMT3";
                        fingerprintUartPath = "/dev/ttyMT3";
                    }

                } else if (info[1].equals("6582")) {
                    if (model.contains("C4000")) {
                        model = "C4000_6582";
                        uartPath = "/dev/ttyMT3";
                        fingerprintUartPath = "/dev/ttyMT0";
                    } else if (model.contains("C4050")) {
                        model = "C4050_6582";
                        uartPath = "/dev/ttyMT3";
                        fingerprintUartPath = "/dev/ttyMT0";
                    }
                } else if (info[1].equals("6577")) {
                    // The 6577 chip maps to C4000_6577 whatever the model part says.
                    model = "C4000_6577";
                    uartPath = "/dev/ttyMT3";
                    fingerprintUartPath = "/dev/ttyMT0";
                } else if (info[1].contains("6763")) {
                    if (model.contains("C70")) {
                        model = modelC70_6763;
                        uartPath = "/dev/ttyMT1";
                        fingerprintUartPath = "/dev/ttyMT1";
                    } else if (model.contains("C71")) {
                        model = modelC71_6763;
                        uartPath = "/dev/ttyMT1";
                        fingerprintUartPath = "/dev/ttyMT1";
                    } else if (model.contains("C72")) {
                        model = modelC72_6763;
                        uartPath = "/dev/ttyMT1";
                        fingerprintUartPath = "/dev/ttyMT1";
                    }
                } else if (info[1].contains("6762")) {
                    if (model.contains("C6000")) {
                        model = "C6000_6762";
                        uartPath = "/dev/ttyS0";
                        fingerprintUartPath = "/dev/ttyS1";

                    } else if (model.contains("C90")) {
                        model = "C90";
                        uartPath = "/dev/ttyS0";
                        fingerprintUartPath = "/dev/ttyS1";
                    }

                } else if (info[1].contains("6765")) {
                    // On 6765 every matched model gets /dev/ttyS1 for both the main and
                    // fingerprint paths.
                    if (model.contains("C75")) {
                        model = "C75_6765";
                        uartPath = "/dev/ttyS1";
                        fingerprintUartPath = "/dev/ttyS1";
                    } else if (model.contains("C72")) {
                        model = "C72_6765";
                        uartPath = "/dev/ttyS1";
                        fingerprintUartPath = "/dev/ttyS1";
                    } else if (model.contains("C71")) {
                        model = "C71_6765";
                        uartPath = "/dev/ttyS1";
                        fingerprintUartPath = "/dev/ttyS1";
                    } else if (model.contains("C76")) {
                        model = "C76_6765";
                        uartPath = "/dev/ttyS1";
                        fingerprintUartPath = "/dev/ttyS1";
                    } else if (model.contains("C70")) {
                        model = "C70_6765";
                        uartPath = "/dev/ttyS1";
                        fingerprintUartPath = "/dev/ttyS1";
                    }
                }
            }
        }
        Log.i(TAG, String.format("model=%s,uartPath=%s,uartPath_Fingerprint=%s,uartPath_RFID=%s", model, uartPath, fingerprintUartPath, rfidUartPath));
    }

    public static DeviceInfo loadDeviceInfo() {
        // The file is read as java.util.Properties key=value text. This returns null when the file
        // is absent or cannot be read; otherwise it returns a DeviceInfo whose model is set only
        // when the "model" key is non-empty, so callers must check both the object and its model,
        // as the static initializer does.
        String path = Environment.getExternalStorageDirectory() + File.separator + "PDAConfig.txt";
        Log.i(TAG, "getDeviceInfoFromFile configPath=" + path);

        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        DeviceInfo ret = null;
        FileInputStream is = null;
        Properties pro = new Properties();
        try {
            ret = new DeviceInfo();
            is = new FileInputStream(path);
            pro.load(is);
            String model = pro.getProperty("model");
            if (model != null && !model.isEmpty()) {
                ret.setModel(model);
            }
            Log.i(TAG, "getDeviceInfoFromFile====> model=" + model);

            String uart = pro.getProperty("uart");
            if (model != null && !model.isEmpty()) {
                ret.setUart(uart);
            }
            Log.i(TAG, "getDeviceInfoFromFile====> uart=" + uart);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    public static String getModelName() {

        if (model.equals("i760")) {
            return "C4000";
        }
        // The names stored by the static initializer are already upper case, so toUpperCase
        // normally returns them unchanged.
        Log.i(TAG, "getModel() model=" + model);
        return model.toUpperCase();
    }

    public static DeviceConfig create() throws ConfigurationException {
        // The override is used only when non-empty; otherwise the path chosen by the static
        // initializer is used, and the result carries the model from getModelName().
        if (uartPathOverride.equals("")) {
            return new DeviceConfig(getModelName(), uartPath, 115200);
        }
        return new DeviceConfig(getModelName(), uartPathOverride, 115200);
    }

    private DeviceConfig(String deviceModel, String devicePath, int deviceBaudRate) {
        this.deviceModel = deviceModel;
        this.devicePath = devicePath;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDevicePath() {
        return devicePath;
    }

    /**
     * Holds only the model read from PDAConfig.txt; getModel2 returns it, or null when none was
     * set.
     */
    static class DeviceInfo {
        private String model;

        public String getModel2() {
            return model;
        }

        public void setUart(String uart) {
            // 串口配置未保存
        }

        public void setModel(String model) {
            this.model = model;
        }
    }

}
