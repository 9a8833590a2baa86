/*
 * Runs a session with a Bluetooth data collector through one shared instance. It checks that
 * Bluetooth is on, asks for location permission, reconnects to the stored device or scans for new
 * ones, and then runs a PollingThread that sends a fixed list of read requests. Replies and status
 * events from DeviceLink, the polling thread and this class's own worker threads all arrive as
 * Message objects on eventHandler. That handler parses frames with ReceivedDataAnalysis, writes
 * the results into DataStore and posts EventBus events for the UI. initScanner must run before
 * startDiscovery or startMeasurement, and startMeasurement creates the analyzer that the frame
 * branches use. measureThread, guarded by lock, is set while a session is connecting or running.
 */
package com.obrizo.t6app.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.obrizo.aicde.DataStore;
import com.obrizo.aicde.PollingThread;
import com.obrizo.aicde.analysis.CalibrationChart;
import com.obrizo.aicde.analysis.ReceivedDataAnalysis;
import com.obrizo.aicde.analysis.SpectrumData;
import com.obrizo.aicde.comm.core.model.ReadRequest;
import com.obrizo.aicde.device.DeviceInfo;
import com.obrizo.aicde.device.DeviceLink;
import com.obrizo.aicde.common.PathProvider;
import com.obrizo.aicde.util.BluetoothUtil;
import com.obrizo.aicde.util.CrashReporter;
import com.obrizo.aicde.util.FileUtils;
import com.obrizo.aicde.util.StringUtils;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.bean.BlueToothDetechValueBean;
import com.obrizo.t6app.bean.BluetoothInfoBean;
import com.obrizo.t6app.bean.RefreshPageBean;
import com.obrizo.t6app.greendao.bean.BluetoothFoundDevice;
import com.obrizo.t6app.view.me.SearchBluetoothDeviceActivity;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import org.greenrobot.eventbus.EventBus;

import signal.spectrum.harmonic.order.model.AnalysisResult;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds all collector session state in one process-wide object reached through getInstance. The UI
 * thread and several worker threads share it, so the polling thread reference is only swapped
 * inside lock.
 */
public class BluetoothMeasurer {
    private static BluetoothMeasurer instance;
    /**
     * Each flag records that the low-battery event for its band has already been posted. That
     * event is not repeated until checkBatteryAlert sees the charge above 31 percent, which clears
     * all three flags.
     */
    private static boolean sentAlert30;
    private static boolean sentAlert20;
    private static boolean sentAlert10;
    /** 选择的设备 */
    private BluetoothFoundDevice selectedDevice = null;
    /**
     * The devices reported during the current scan. startDiscovery creates a new list before each
     * scan, and the discovery branch of eventHandler checks new reports against it so a device is
     * listed once.
     */
    private List<BluetoothFoundDevice> foundDevices;

    // ///////////////////////////私有成员变量
    private int connectTimeout = 15000;
    /**
     * connectTimeout and responseTimeout are passed to PollingThread.connect. startMeasurement
     * lowers them to 5000 and 2000 when calibration mode is selected, and this class never raises
     * them back.
     */
    private int responseTimeout = 8000;
    /**
     * Guards measureThread, which is read and cleared from the UI thread, the connect thread in
     * startMeasurement and the stop thread in stopMeasurement.
     */
    private Object lock = new Object();// 同步锁
    /** 实际测量线程 */
    private PollingThread measureThread = null;
    /**
     * 是否正在进行测量
     */
    private boolean measuring;

    /**
     * Created in initScanner; the stop branch of eventHandler uses getPath(6) as the folder
     * checked for the device's curve file.
     */
    public PathProvider fileHelper = null;
    /** 通信扫描工具 */
    public DeviceLink bluetoothScanner = null;
    /**
     * Replaced by a new instance on every startMeasurement. The frame branches of eventHandler
     * synchronize on it so that parsing one frame and reading its results stay together while
     * other threads use the same analyzer.
     */
    private ReceivedDataAnalysis analyzer = null;
    /** 当前选择的发射率 */
    private float emissivity = 0.98f;

    /**
     * 当前分析参数
     */
    private float analysisParamK = 50.1f;
    private float analysisParamL = 1.06f;
    private float analysisParamM = 7.9f;
    private float analysisParamN = 0.0f;

    /**
     * powerValue, temperatureValue, vibrationValue and rpmValue hold the latest readings as
     * strings for getValueByType. Each stays null until its first frame is handled or its setter
     * is called.
     */
    private String powerValue;
    private String temperatureValue;
    private String vibrationValue;
    private String rpmValue;
    /**
     * Scratch flag for the duplicate check in the discovery branch; startDiscovery and that branch
     * reset it before use.
     */
    private boolean knownDeviceFound = false;

    /**
     * Set by checkBluetoothAndSearch and startDiscovery. It is used for toasts, system services
     * and permission requests, and is cast to Activity or SearchBluetoothDeviceActivity, so it
     * must be that activity.
     */
    private Context context;

    /**
     * 从采集器获得状态的handler,注意，handler中不能作过于费时的操作
     */
    private Handler callbackHandler;

    /**
     * 返回信息界面Handler
     */
    @SuppressLint("HandlerLeak")
    public Handler eventHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Wraps every branch, so a bad frame, a missing DataStore value or a failed cast is
            // logged and reported instead of escaping the handler.
            try {
                // 接收到采集器数据
                if (msg.what == 10002) {
                    // A data message without a frame is only logged, with arg2, and no value in
                    // DataStore is touched.
                    if (msg.obj == null) {
                        App.logger.log(""
                                + BluetoothUtil.toHexString(new byte[]{}) + ""
                                + String.valueOf(msg.arg2));
                        return;
                    }
                    int channel = 0;
                    // arg1 carries the request code of the reply. 209, 211, 214 and 215 match the
                    // codes of the ReadRequest entries built in buildCommandList. Here 209 is the
                    // vibration request, with an expected reply of 2088 bytes.
                    if (msg.arg1 == 209) {
                        //////////////////////////////////////////// 分析D1功能读取的振动数据
                        float vibraK = 0, peak = 0, peak2peak = 0;
                        String unit = "";
                        double kurtosisValue = 0, slopeValue = 0, pulseFactorValue = 0, clearanceFactorValue = 0, kurtosisFactorValue = 0, waveFactorValue = 0, PeakToPeakFactorVlue = 0;
                        float[] waveF = null;
                        float[] freq = null, ft = null;
                        // Each statistic is rounded by formatting and parsing it back. For
                        // example, a kurtosis of 3.1415926 becomes the text "3.1416" and is stored
                        // as the double 3.1416.
                        DecimalFormat decimalFormat = new DecimalFormat("#.0000");

                        AnalysisResult[] result = null;

                        // parseFrame loads the frame into the analyzer, and the getters below read
                        // from that state. Holding the analyzer's monitor keeps one frame's parse
                        // and reads from mixing with another thread's use of the same analyzer.
                        synchronized (analyzer) {
                            byte[] frameData = (byte[]) msg.obj;

                            int statusCode = analyzer.parseFrame(frameData, (byte) msg.arg1);
                            // A non-zero status from parseFrame ends the branch before DataStore
                            // is written, so the previous values stay on screen.
                            if (statusCode != 0) {
                                App.logger.log("" + statusCode);
                                return;
                            }
                            /////////////////////////////////////////////////// 计算抽取并采样数据
                            channel = 0;
                            waveF = analyzer.removeMeanAndDecimate(channel);
                            //////////////////////////////////////////////////// 计算评估值
                            vibraK = analyzer.getValidValue();
                            peak = analyzer.getFabsMaxValue();
                            peak2peak = analyzer.getPeakToPeak();
                            slopeValue = Double.parseDouble(decimalFormat.format(analyzer.getSlope()));
                            kurtosisValue = Double.parseDouble(decimalFormat.format(analyzer.getKurtosis()));
                            waveFactorValue = Double.parseDouble(decimalFormat.format(analyzer.getWaveFactor()));
                            PeakToPeakFactorVlue = Double.parseDouble(decimalFormat.format(analyzer.getPeakFactor()));
                            pulseFactorValue = Double.parseDouble(decimalFormat.format(analyzer.getPulseFactor()));
                            clearanceFactorValue = Double.parseDouble(decimalFormat.format(analyzer.getClearanceFactor()));
                            kurtosisFactorValue = Double.parseDouble(decimalFormat.format(analyzer.getKurtosisFactor()));
                            //////////////////////////////////////////////////// 计算FFT数据
                            freq = analyzer.getFrequencies();
                            ft = analyzer.getSpectrum();
                            ///////////////////////////////////////////////////// 计算倍频幅值和转速
                            result = analyzer.getAnalysisResults();

                            ////////////////////////////////////////////////////// 分析单位
                            if (frameData[5] == 0x01) {
                                unit = "";
                            } else if (frameData[5] == 0x02) {
                                unit = "";
                            } else if (frameData[5] == 0x03) {
                                unit = "";
                            } else {
                                unit = "?";// 未知单位
                            }

                        }
                        // Publishing happens after the monitor is released. The first three
                        // entries of result are stored as amplitude and rate pairs; a result with
                        // fewer than three entries throws here and is caught by the outer handler.
                        DataStore.getInstance().put(DataStore.valueEffective, vibraK);// 有效值
                        DataStore.getInstance().put(DataStore.valueHigh, peak);// 峰值
                        DataStore.getInstance().put(DataStore.valueHighHigh, peak2peak);// 峰峰值
                        DataStore.getInstance().put(DataStore.valueUnit, unit);
                        DataStore.getInstance().put(DataStore.valueAmplitude1, result[0].amplitude);
                        DataStore.getInstance().put(DataStore.valueAmplitude2, result[1].amplitude);
                        DataStore.getInstance().put(DataStore.valueAmplitude3, result[2].amplitude);
                        DataStore.getInstance().put(DataStore.valueRate1, result[0].rate);
                        DataStore.getInstance().put(DataStore.valueRate2, result[1].rate);
                        DataStore.getInstance().put(DataStore.valueRate3, result[2].rate);
                        DataStore.getInstance().put(DataStore.valueSlope, slopeValue);
                        DataStore.getInstance().put(DataStore.valueKurtosis, kurtosisValue);
                        DataStore.getInstance().put(DataStore.valueWaveFactor, waveFactorValue);//波形因子
                        DataStore.getInstance().put(DataStore.valuePeakFactor, PeakToPeakFactorVlue);//峰值因子
                        DataStore.getInstance().put(DataStore.valuePulseFactor, pulseFactorValue);
                        DataStore.getInstance().put(DataStore.valueClearanceFactor, clearanceFactorValue);
                        DataStore.getInstance().put(DataStore.valueKurtosisFactor, kurtosisFactorValue);
                        DataStore.getInstance().put(DataStore.chartWaveData, waveF);
                        DataStore.getInstance().put(DataStore.chartFft, new SpectrumData(freq, ft));
                        // Also kept as text so getValueByType("vibra") can return it.
                        vibrationValue = String.valueOf(vibraK);
                        App.logger.log("完成振动测量:" + vibrationValue);

                    } else if (msg.arg1 == 211) {
                        //////////////////////////////////////////// 分析D3功能读取的转速
                        float rpm = 0;
                        synchronized (analyzer) {
                            // 发送到数据分析器进行分析，得到最后结果
                            byte[] frameData = (byte[]) msg.obj;
                            // The rpm branch uses the same parse-then-read pattern under the
                            // analyzer's monitor, and the speed comes from getPressureValue.
                            int statusCode = analyzer.parseFrame(frameData, (byte) msg.arg1);
                            if (statusCode != 0) {
                                App.logger.log("" + statusCode);
                                return;
                            }

                            // 计算转速
                            rpm = analyzer.getPressureValue();
                        }
                        DataStore.getInstance().put(DataStore.valueRpm, rpm);// 转速
                        // Also kept as text so getValueByType("rpm") can return it.
                        rpmValue = String.valueOf(rpm);
                        App.logger.log("完成转速测量:" + rpmValue);
                    } else if (msg.arg1 == 214) {
                        //////////////////////////////////////////// 分析D6功能读取的温度电压
                        double voltage = 0, temperature = 0;
                        DecimalFormat decimalFormat = new DecimalFormat("#.00");
                        synchronized (analyzer) {
                            // 发送到数据分析器进行分析，得到最后结果
                            byte[] frameData = (byte[]) msg.obj;
                            // The cast requires a Float in DataStore under txtDefaultE.
                            // startMeasurement puts one there, so a new emissivity takes effect on
                            // the next temperature frame.
                            emissivity = (float) DataStore.getInstance().get(DataStore.txtDefaultE);
                            int statusCode = analyzer.parseFrame(frameData, (byte) msg.arg1);
                            if (statusCode != 0) {
                                App.logger.log("" + statusCode);
                                return;
                            }

                            // 计算电压[0]和温度[1]
                            voltage = analyzer.decodeTemperatures(emissivity)[0];
                            temperature = Double.parseDouble(decimalFormat.format(analyzer.decodeTemperatures(emissivity)[1]));
                            // Readings of 300 or more, or of -20 or less, show a toast but are
                            // still stored below.
                            if (temperature >= 300 || temperature <= -20) {
                                ToastUtil.getInstance().show(context, "");
                            }
                        }

                        DataStore.getInstance().put(DataStore.temperatureVoltage, voltage);// 电压
                        DataStore.getInstance().put(DataStore.valueTemperature, temperature);// 温度

                        temperatureValue = String.valueOf(temperature);
                        App.logger.log("完成温度测量:" + temperatureValue);
                    } else if (msg.arg1 == 215) {
                        //////////////////////////////////////////// 分析D7功能读取的电量，从第3字节开始的两个字节
                        double powerF = 0;

                        byte[] frameData = (byte[]) msg.obj;
                        /////////////////////////////////////////////////
                        // 综合2字节计算电压
                        int rawV = BluetoothUtil.toUintWithStream(frameData, 3);
                        powerF = rawV * 2d / 1000;

                        DataStore.getInstance().put(DataStore.valuePower, powerF);// 电量

                        powerValue = String.valueOf(powerF);
                        // 电量报警
                        checkBatteryAlert(powerValue);

                        App.logger.log("完成电量测量:" + powerValue);

                    }
                    // Unknown arg1 codes fall through to here and are ignored.
                    return;
                }

                /// 与蓝牙采集端进行连接
                if (msg.what == 10001) {
                    // 10001 is posted by the connect thread in startMeasurement; arg1 is 1 after a
                    // successful connect and 0 after a failure.
                    if (msg.arg1 == 1) {// 连接打开。测量开始。

                        // A connect sets runningStatus to false; the stop branches for codes 3 and
                        // 10007 set it back to true.
                        com.obrizo.aicde.DataStore.getInstance().put(com.obrizo.aicde.DataStore.runningStatus, false);

                        if (selectedDevice != null) {

                            // All saved devices are deleted before the selected one is inserted.
                            // The table therefore keeps only the last connected device, which is
                            // why other methods read only get(0) from queryBluetoothDeviceAll.
                            App.daoUtils.deleteAllBluetoothDevice();
                            selectedDevice.setBondState(10001);
                            App.daoUtils.insertBluetoothDevice(selectedDevice);
                            App.logger.log("");


                        }
                        // 提醒UI更新
                        App.bluetoothConnected = true;
                        EventBus.getDefault().post(new RefreshPageBean());
                        App.logger.log("当前连接采集器为: " + selectedDevice.getName());

                    } else {
                        // 连接没有打开,准备进行回退
                        LoadingDialogUtil.dismissLoading();
                        App.bluetoothConnected = false;
                        EventBus.getDefault().post(new RefreshPageBean());
                        ToastUtil.getInstance().show(context, "");
                    }
                    return;
                }
                // 设置设备名称的结果
                if (msg.what == 10003) {
                    // For a name-setting result, the adapter is disabled before the result is
                    // shown and enabled again afterwards. Both calls are skipped when no
                    // BluetoothManager is available.
                    BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                    if (bluetoothManager != null) {
                        bluetoothManager.getAdapter().disable();
                    }
                    if (msg.arg1 == 1) {
                        ToastUtil.getInstance().show(context, "设置名称成功");
                        App.logger.log("" + (String) msg.obj);
                    } else {
                        ToastUtil.getInstance().show(context, "");
                        App.logger.log("" + (String) msg.obj);
                    }
                    if (bluetoothManager != null) {
                        bluetoothManager.getAdapter().enable();
                    }
                    return;
                }

                // 发现蓝牙搜索到的设备
                if (msg.what == 1) {
                    List<BluetoothFoundDevice> localFoundDevices = App.daoUtils.queryBluetoothDeviceAll();
                    DeviceInfo newDevice = (DeviceInfo) msg.obj;
                    Log.i("BluetoothUtil", "发现蓝牙设备:" + newDevice);
                    if (!TextUtils.isEmpty(newDevice.name) && (newDevice.name.contains("") || newDevice.name.contains("") || newDevice.name.contains(""))) {

                        BluetoothFoundDevice findDevice = new BluetoothFoundDevice(newDevice.address, newDevice.name, newDevice.device.getBondState());
                        // 将尚未配对的设备添加到列表中
                        if (foundDevices == null || foundDevices.size() <= 0) {
                            if (localFoundDevices != null && localFoundDevices.size() > 0) {
                                if (!localFoundDevices.get(0).getAddress().equals(newDevice.address)) {
                                    foundDevices.add(findDevice);
                                    EventBus.getDefault().post(findDevice);
                                }
                            } else {
                                // 添加到新设备进列表
                                foundDevices.add(findDevice);
                                EventBus.getDefault().post(findDevice);
                            }
                        } else {
                            // For later reports, every listed entry is visited. A match on the
                            // saved device's address or on any listed entry's address marks the
                            // report as known.
                            knownDeviceFound = false;
                            for (BluetoothFoundDevice deviceInfo : foundDevices) {
                                App.logger.log("" + deviceInfo.getAddress());
                                if (localFoundDevices != null && localFoundDevices.size() > 0) {
                                    App.logger.log("连接过的设备个数1:" + localFoundDevices.size());
                                    if (localFoundDevices.get(0).getAddress().equals(newDevice.address)) {
                                        knownDeviceFound = true;

                                    } else if (deviceInfo.getAddress().equals(newDevice.address)) {
                                        knownDeviceFound = true;

                                    }
                                } else {
                                    App.logger.log("连接过的设备个数2:" + localFoundDevices.size());
                                    if (deviceInfo.getAddress().equals(newDevice.address)) {
                                        knownDeviceFound = true;
                                    }
                                }

                            }
                            // Only a report that matched nothing is added and posted, so each
                            // address appears once per scan.
                            if (knownDeviceFound == false) {
                                foundDevices.add(findDevice);
                                App.logger.log("添加到搜索设备1:" + findDevice.getAddress());
                                EventBus.getDefault().post(findDevice);
                                knownDeviceFound = false;
                            }
                        }
                    }

                    return;
                }
                // 初始化不成功
                if (msg.what == -10000) {
                    App.logger.log("" + (String) msg.obj);
                    return;
                }
                // 开始测量，停止搜索
                if (msg.what == 2) {
                    // Code 2 closes the loading dialog and logs.
                    LoadingDialogUtil.dismissLoading();
                    App.logger.log("");
                    return;
                }
                // 开始蓝牙测量
                if (msg.what == 3) {
                    // Code 3 shuts down the polling thread under lock, like stopMeasurement but on
                    // this handler's thread, and then marks the session as not connected. It does
                    // not zero rpm or run calibration the way the 10007 branch can.
                    synchronized (lock) {
                        if (measureThread != null) {
                            measureThread.shutdown();
                            measureThread = null;
                        }
                        com.obrizo.aicde.DataStore.getInstance().put(com.obrizo.aicde.DataStore.runningStatus, true);
                    }
                    // 重置已保存设备的绑定状态
                    resetDeviceBondState();
                    App.bluetoothConnected = false;
                    EventBus.getDefault().post(new RefreshPageBean());

                    App.logger.log("");
                    return;
                }
                // 停止蓝牙测量
                if (msg.what == 10004) {
                    String strModel = "";
                    try {
                        // 更新校准信息
                        updateCalibrationInfo();
                        if (msg.arg1 == 1) {
                            strModel = "";

                            // 标记输入的校准数据
                            String deviceAddress = String.valueOf(DataStore.getInstance().get(DataStore.sensorNameAddress));
                            // Keeps the text between the first "[" and the following "]" and
                            // removes the colons; for example, "X [A1:B2]" gives "A1B2". Text
                            // without both brackets makes substring throw, and the catch below
                            // turns that into the stop message.
                            deviceAddress = deviceAddress.substring(deviceAddress.indexOf("[") + 1, deviceAddress.indexOf("]")).replace(":", "");
                            String txtPath = fileHelper.getPath(6);
                            String fileName = deviceAddress + "-temp.txt";
                            //回写校准信息
                            if (FileUtils.exists(txtPath, fileName) && ReceivedDataAnalysis.loadCurveFromHex(ReceivedDataAnalysis.readCurve(fileName))) {
                                CalibrationChart chart = (CalibrationChart) DataStore.getInstance().get(DataStore.keyCalibrationChart);
                            }

                            strModel += (String) msg.obj + "";
                        } else {
                            strModel = (String) msg.obj + "。已停止测量";
                        }
                        return;
                    } catch (Exception e) {
                        strModel = "写入过程出现异常:" + e.getMessage();
                        return;
                    } finally {
                        stopMeasurement(strModel, 0);
                    }
                }
                //开始蓝牙配置
                if (msg.what == 10005) {
                    // Code 10005 rewrites the curve only near the calibration point. For example,
                    // a reading of 103.5 against a point of 100 differs by 3.5 and is written,
                    // while 112 differs by 12 and is skipped. A parse failure of either value
                    // happens before the inner try and is caught by the outer handler.
                    App.logger.log("HANDLER_BLUETOOTH_PAUSED");
                    double tempValues = Double.parseDouble(String.valueOf(DataStore.getInstance().get(DataStore.valueTemperature)));
                    int calibPoint = Integer.parseInt(String.valueOf(DataStore.getInstance().get(DataStore.temperatureCalibrationPointValue)));

                    try {
                        // 真实温度与校准点温度相差不超过10°时写入校准
                        if (!(Math.abs(tempValues - calibPoint) > 10)) {
                            rewriteCurveCalibration();
                        }
                    } catch (Exception e) {
                        App.logger.log("" + (String) msg.obj);
                        CrashReporter.getInstance().logException(e);
                    }
                    return;
                }
                // 出现异常
                if (msg.what == 10006) {
                    // Shows obj as a toast; calibrateIfNearPoint uses this code to report why it
                    // did not calibrate.
                    ToastUtil.getInstance().show(context, (String) msg.obj);
                    App.logger.log((String) msg.obj);
                    return;
                }

                // 测量已停止
                if (msg.what == 10007) {

                    // 10007 comes from stopMeasurement's thread, and arg2 carries its config. With
                    // config 1, calibrateIfNearPoint may write the curve; its 10004 reply stops
                    // again with config 0, and that second 10007 zeroes rpm, so the chain ends
                    // after one round.
                    synchronized (lock) {
                        com.obrizo.aicde.DataStore.getInstance().put(com.obrizo.aicde.DataStore.runningStatus, true);

                        if (msg.arg2 == 1) {
                            calibrateIfNearPoint();
                        } else {
                            com.obrizo.aicde.DataStore.getInstance().put(com.obrizo.aicde.DataStore.valueRpm, 0);// 转速
                        }
                        // 重置已保存设备的绑定状态
                        resetDeviceBondState();
                        App.bluetoothConnected = false;
                        EventBus.getDefault().post(new RefreshPageBean());

                        App.logger.log("");
                        return;
                    }
                }
                // 重写校准曲线
                if (msg.what == 10008) {
                    // Code 10008 rewrites the curve directly, without the 10-degree check used by
                    // codes 10005 and 10007.
                    rewriteCurveCalibration();

                    return;
                }
                // 曲线检测完毕
                if (msg.what == 10010) {
                    // Code 10010 only logs the text in obj followed by a fixed notice.
                    App.logger.log((String) msg.obj);
                    App.logger.log("曲线检测完毕，请查看日志");
                    return;
                }

                if (msg.what == 10011) {
                    // Shows obj as a toast and logs it.
                    ToastUtil.getInstance().show(context, (String) msg.obj);
                    App.logger.log("" + (String) msg.obj);
                    return;
                }
                if (msg.what == 10011) {
                    if (msg.arg1 == 0) {
                        EventBus.getDefault().post(new BluetoothInfoBean("", "", "", "", true));
                    } else if (msg.arg1 == 1) {
                        EventBus.getDefault().post(new BluetoothInfoBean("", "", "", "", false));
                        ToastUtil.getInstance().show(context, (String) msg.obj);
                        App.logger.log("" + (String) msg.obj);
                    }

                    return;
                }

            } catch (Exception ex) {
                // Any failure in a branch ends here. It is logged with obj and sent to
                // CrashReporter, and the handler keeps running.
                App.logger.log("" + (String) msg.obj);
                CrashReporter.getInstance().logException(ex);
            }

        }
    };


    /**
     * Creates the single instance lazily under the class lock, so the first caller's thread also
     * fixes which looper eventHandler uses.
     */
    public static BluetoothMeasurer getInstance() {
        if (instance == null) {
            synchronized (BluetoothMeasurer.class) {
                if (instance == null) {
                    instance = new BluetoothMeasurer();
                }
            }
        }
        return instance;
    }

    private BluetoothMeasurer() {
    }

    /**
     * 创建命令列表。增加是否需要矫正
     */
    private List<ReadRequest> buildCommandList() {
        boolean isCorrectionSeleted = false;
        try {
            isCorrectionSeleted = (boolean) DataStore.getInstance().get(DataStore.temperatureCalibration);
        } catch (Exception ex) {
            // 读取失败时不进行矫正
        }

        List<ReadRequest> list = new ArrayList<>();
        // The vibration request sends this 16-byte header with bytes 3 to 8 set and all other
        // bytes zero.
        byte[] header = new byte[16];
        header[3] = 1;
        header[4] = 2;
        header[5] = 10;
        header[6] = 0;
        header[7] = 4;
        header[8] = 0;

        // 1024 * 1000 / 2560 = 400, so the vibration timeout is 1020 + 400 + 6200 = 7620
        // milliseconds.
        short timeoutN = (short) (1024.0 * 1000 / 2560);
        // 指定最大响应等待时间
        int timeout = 1020 + timeoutN + 6200;

        if (isCorrectionSeleted) {
            byte[] data = {127, 20, -42, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            list.add(new ReadRequest(214, data, 20, null, 1000 * 4));
        } else {
            list.add(new ReadRequest(209, header, 2088, null, timeout));

            // 采集转速
            byte[] data2 = {127, 20, -45, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            list.add(new ReadRequest(211, data2, 20, null, 1000 * 10));// 发送,等待，接受

            // 采集温度
            byte[] data3 = {127, 20, -42, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            list.add(new ReadRequest(214, data3, 20, null, 1000 * 4));

            // 采集电量
            byte[] data4 = {127, 20, -41, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

            list.add(new ReadRequest(215, data4, 20, null, 1000 * 4));// 发送,等待，接受
        }
        return list;
    }

    /**
     * Checks that a device address and a real temperature are stored before comparing the
     * temperature with the calibration point. Each failed check is reported through message 10006
     * instead of throwing.
     */
    public void calibrateIfNearPoint() {

        String deviceAddress = String.valueOf(DataStore.getInstance().get(DataStore.sensorNameAddress));
        if (StringUtils.isEmpty(deviceAddress)) {
            //无效mac地址
            callbackHandler
                    .obtainMessage(10006, 0, 0, "")
                    .sendToTarget();
            return;
        }
        // 取得实际温度
        double truetemperature = Double.parseDouble(String.valueOf(DataStore.getInstance().get(DataStore.valueTemperature)));
        // The cast truncates toward zero, so any stored value from -1000.99 to -999.01 counts as
        // no measurement.
        if ((int) truetemperature == -1000) {
            callbackHandler
                    .obtainMessage(10006, 0, 0,
                            "测量温度不准确，请确认是否已经开始测量")
                    .sendToTarget();
            return;
        }
        // 取得校准温度点
        int calibrationTemperature = Integer.parseInt(String.valueOf(DataStore.getInstance().get(DataStore.temperatureCalibrationPointValue)));
        App.logger.log("是否强行校准:" + (Math.abs(truetemperature - calibrationTemperature) > 10 ? "true" : "false"));


        // 真实温度与校准点温度相差不超过10°时写入校准
        if (!(Math.abs(truetemperature - calibrationTemperature) > 10)) {
            rewriteCurveCalibration();
        }


    }

    /**
     * 设置振动值
     */
    public void setVibrationValue(String vibrationValue) {
        // Stores the text and posts it under the "vibra" key, the same code getValueByType
        // accepts.
        this.vibrationValue = vibrationValue;
        EventBus.getDefault().post(new BlueToothDetechValueBean("vibra", vibrationValue));
    }

    /**
     * 修改校准信息
     */
    public void updateCalibrationInfo() {
        // 取得校准温度范围
        String temperatureCalibrationRange = ReceivedDataAnalysis.getTempRange();

        // 取得校准步进
        String temperatureCalibrationStep = ReceivedDataAnalysis.getTempStep();

        // 取得校准温度点,已校准的温度点
        String temperatureCalibrationPointIndex = String.valueOf(DataStore.getInstance().get(DataStore.temperatureCalibrationPointIndex));
        String temperatureCalibrationPointValue = null;
        // 取得校准进度
        String temperatureCalibrationSchedule = null;
        String deviceAddress = (String) DataStore.getInstance().get(DataStore.sensorNameAddress);
        // With no device address, the index becomes empty text, so parseInt below throws
        // NumberFormatException to the caller.
        if (StringUtils.isEmpty(deviceAddress)) {
            temperatureCalibrationPointIndex = "";
        }
        if (Integer.parseInt(temperatureCalibrationPointIndex) == ReceivedDataAnalysis.getTempOffset()) {
            temperatureCalibrationSchedule = temperatureCalibrationPointIndex + "/" + String.valueOf(ReceivedDataAnalysis.getTempOffset()) + "";
            temperatureCalibrationPointValue = String.valueOf(ReceivedDataAnalysis.indexToTemperature(Integer.parseInt(temperatureCalibrationPointIndex) - 1));
        } else {
            temperatureCalibrationSchedule = temperatureCalibrationPointIndex + "/" + String.valueOf(ReceivedDataAnalysis.getTempOffset());
            temperatureCalibrationPointValue = String.valueOf(ReceivedDataAnalysis.indexToTemperature(Integer.parseInt(temperatureCalibrationPointIndex)));
        }

        DataStore.getInstance().put(DataStore.temperatureCalibrationSchedule, temperatureCalibrationSchedule);
        DataStore.getInstance().put(DataStore.temperatureCalibrationRange, temperatureCalibrationRange);
        DataStore.getInstance().put(DataStore.temperatureCalibrationStep, temperatureCalibrationStep);
        DataStore.getInstance().put(DataStore.temperatureCalibrationPointValue, temperatureCalibrationPointValue);
    }


    /**
     * 重新写入修正的曲线
     */
    public void rewriteCurveCalibration() {
        // Runs on a new thread, and every path ends by posting 10004. That includes success, a
        // point-count mismatch and any exception, so the 10004 branch of eventHandler, and with it
        // stopMeasurement, always follows.
        new Thread() {
            @Override
            public void run() {
                try {
                    App.logger.log("rewriteCurveCalibration");

                    String deviceAddress = String.valueOf(DataStore.getInstance().get(DataStore.sensorNameAddress));
                    // Uses the same bracket extraction as the 10004 branch, so the file name here
                    // matches the one checked there.
                    deviceAddress = deviceAddress.substring(deviceAddress.indexOf("[") + 1, deviceAddress.indexOf("]")).replace(":", "");
                    String txtPath = deviceAddress + "-temp.txt";

                    // 取得校准点位置
                    int calibPosition = Integer.parseInt(String.valueOf(DataStore.getInstance().get(DataStore.temperatureCalibrationPointIndex)));

                    // 取得实际电压
                    double voltage = Double.parseDouble(String.valueOf(DataStore.getInstance().get(DataStore.temperatureVoltage)));

                    // 取得校准点温度
                    double truetemperature = Double.parseDouble(String.valueOf(DataStore.getInstance().get(DataStore.temperatureCalibrationPointValue)));

                    // 读取校准文件中的曲线数据行
                    String currentChartData = ReceivedDataAnalysis.readCurve(txtPath);

                    // 根据校准进度，滤除失败的校准操作
                    int pointCount = ReceivedDataAnalysis.getTempOffset();
                    // The file's point count is taken minus one before comparing. For example, a
                    // file reporting 6 points matches a getTempOffset of 5, and any other total
                    // blocks the write.
                    int originalPointCount = ReceivedDataAnalysis.getCurvePointCount(currentChartData) - 1;
                    if (pointCount != originalPointCount) {
                        callbackHandler.obtainMessage(10004, 0, 0,
                                "禁止写入校准数据:应校准点数与当前设备已有校准曲线文件包含的点数不一致，请删除当前设备校准曲线文件或重设温度校准范围及步进值").sendToTarget();
                        return;
                    } else {
                        // 写入校准点，保存曲线
                        ReceivedDataAnalysis.saveCurve(context, currentChartData, voltage, truetemperature, calibPosition, deviceAddress);
                    }

                    callbackHandler.obtainMessage(10004, 1, 0, "写入校准数据成功").sendToTarget();
                } catch (Exception e) {
                    callbackHandler.obtainMessage(10004, 0, 0, "" + e.getMessage()).sendToTarget();
                }

            }
        }.start();
    }

    /**
     * 写入温度
     */
    public void setTemperatureValue(String temperatureValue) {
        // Stores the text and posts it on EventBus.
        this.temperatureValue = temperatureValue;
        EventBus.getDefault().post(new BlueToothDetechValueBean("", temperatureValue));
    }

    /**
     * Points callbackHandler at eventHandler, so DeviceLink and this class's worker threads
     * deliver to the same handler. DeviceLink is given context, so context must be set first, as
     * checkBluetoothAndSearch does. A failure here is only logged, which leaves the previous
     * scanner in place.
     */
    public void initScanner() {
        // 初始化算法调用相关变量
        try {
            callbackHandler = eventHandler;// 设置状态传递回调函数
            fileHelper = new PathProvider();
            bluetoothScanner = new DeviceLink(eventHandler,context);
        } catch (Exception ex) {
            App.logger.log("" + ex.getMessage());
            ex.printStackTrace();
        }
    }


    /**
     * Marks the saved device, the only record kept after a connect, as BOND_NONE. The connect
     * branch of eventHandler sets it to 10001 instead.
     */
    public void resetDeviceBondState(){
        List<BluetoothFoundDevice> localFoundDevices = App.daoUtils.queryBluetoothDeviceAll();
        if (localFoundDevices != null&&localFoundDevices.size()>0) {
            BluetoothFoundDevice currentDeivce=    localFoundDevices.get(0);

            currentDeivce.setBondState(BluetoothDevice.BOND_NONE);
            App.daoUtils.updateBluetoothDevice(currentDeivce);

        }
    }

    /**
     * Shows a loading dialog and asks for both location permissions. When they are granted, it
     * connects to the saved device, if there is one, through BluetoothZcUtil and then starts
     * discovery either way. When any permission is denied, it closes the dialog and shows a toast.
     */
    public void requestLocationAndSearch() {
        App.logger.log("");
        LoadingDialogUtil.showLoading((Activity) context, "");
        // 已打开蓝牙，请求定位权限后进行设备查询

        Acp.getInstance(context).request(
                new AcpOptions.Builder().setPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION).build(), new AcpListener() {
                    @Override
                    public void onGranted() {

                        // 列出已配对的蓝牙设备
                        List<BluetoothFoundDevice> localFoundDevices = App.daoUtils.queryBluetoothDeviceAll();

                        App.logger.log("" + (localFoundDevices == null ? "null" : localFoundDevices.size() + ""));
                        if (localFoundDevices != null && localFoundDevices.size() > 0) {

                            // 连接已配对的设备
                            App.logger.log("已配对过的设备:" + localFoundDevices.toString());
                            BluetoothZcUtil.getInstance().connect(context, localFoundDevices.get(0));
                        } else {
                            App.logger.log("");

                        }
                        // 搜索并添加新发现的蓝牙设备到列表
                        startDiscovery(context);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        LoadingDialogUtil.dismissLoading();
                        if (permissions == null || permissions.size() < 0) {
                            return;
                        }
                        // Each denied location permission shows the same toast, so denying both
                        // shows it twice.
                        for (int i = 0; i < permissions.size(); i++) {
                            if (permissions.get(i).equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                ToastUtil.getInstance().showLong(context, context.getResources().getString(R.string.err_toast_bluetooth_permission));
                                App.logger.log("");
                            }
                            if (permissions.get(i).equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                ToastUtil.getInstance().showLong(context, context.getResources().getString(R.string.err_toast_bluetooth_permission));
                                App.logger.log("");
                            }

                        }
                    }

                });

    }

    /**
     * Stores the activity as context and checks the adapter. If Bluetooth is off, it asks the user
     * to enable it with request code 99, and the search is not started on this path. If Bluetooth
     * is on, it creates the scanner and then goes through the permission request.
     */
    public void checkBluetoothAndSearch(Context context) {
        this.context = context;
        // 判断蓝牙是否打开
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // The page's isOpen_bluetooth_device answers from this ("0" while Bluetooth is on).
        App.bluetoothEnabled = bluetoothManager.getAdapter().isEnabled();
        if (!bluetoothManager.getAdapter().isEnabled()) {
            // 未打开蓝牙，弹出
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            ((SearchBluetoothDeviceActivity) context).startActivityForResult(enableBtIntent, 99);
        } else {
            // 已打开蓝牙，进行设备查询
            initScanner();
            requestLocationAndSearch();
        }
    }


    /**
     * 开始发现设备
     */
    public void startDiscovery(Context context) {
        // 标记新发现的设备并没有已保存
        knownDeviceFound = false;

        try {
            synchronized (lock) {
                this.context = context;
                if (measureThread != null) {
                    App.logger.log("");
                    return;
                }
            }

            // 扫描器存在且未在扫描时开始扫描
            if (bluetoothScanner != null && !bluetoothScanner.isDiscovering()) {
                foundDevices = new ArrayList<>();// 创建新的设备列表
                LoadingDialogUtil.showLoading((SearchBluetoothDeviceActivity) context, "");
                bluetoothScanner.startDiscovery(5000);// 启动异步扫描
            }
        } catch (Exception ex) {
            App.logger.log("开始搜索异常：" + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * 计算电量百分比
     */
    private void checkBatteryAlert(String voltage) {
        if (TextUtils.isEmpty(voltage)) {
            return;
        }
        App.logger.log("" + voltage);
        long soc = Math.round((Double.parseDouble(voltage) - 2.47) / 1.6299999999999994 * 100);
        App.logger.log("" + (int) soc);
        if (soc > 31) {
            sentAlert30 = false;
            sentAlert10 = false;
            sentAlert20 = false;
        } else if (!sentAlert30 && soc > 20 && soc <= 30) {
            App.logger.log("");
            EventBus.getDefault().post("30");
            sentAlert30 = true;
        } else if (!sentAlert20 && soc > 10 && soc <= 20) {
            EventBus.getDefault().post("20");
            App.logger.log("");
            sentAlert20 = true;
        } else if (!sentAlert10 && soc > 0 && soc <= 10) {
            EventBus.getDefault().post("10");
            App.logger.log("");
            sentAlert10 = true;
        }

    }

    /**
     * 采集器数据采集
     */
    public void startMeasurement(Context context, BluetoothFoundDevice bluetoothFoundDevice) {
        selectedDevice = bluetoothFoundDevice;
        if (measureThread == null) {
            bluetoothScanner.cancelDiscovery();// 停止扫描

            // 取采集设备地址
            if (TextUtils.isEmpty(bluetoothFoundDevice.getAddress())) {
                App.logger.log("没携带蓝牙设备");
                return;
            }

            // 创建发射指令列表
            List<ReadRequest> cmdList = buildCommandList();

            // 取分析k/m/n参数,从初始变量中读取
            float k = analysisParamK;
            float l = analysisParamL;
            float m = analysisParamM;
            float n = analysisParamN;

            //重新设置发射率
            float e = emissivity;
            try {
                // The bounds are inclusive, so the default of 0.98 passes. Returning here leaves
                // measureThread null, so a later call can start again.
                if (e < 0.7f || e > 1.0f) {
                    App.logger.log("无效数值，发射率范围为0.7~1.0");
                    return;
                }

                // 重置变量的值，和配置文件同步
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.putFloat(DataStore.txtDefaultE, e);
                editor.commit();
                com.obrizo.aicde.DataStore.getInstance().put(com.obrizo.aicde.DataStore.txtDefaultE, e);
            } catch (Exception ex) {
                App.logger.log("五个分析初始值不正确，请正确填写五个浮点数");
                return;
            }

            // 清空上次解析的背景值和参数
            analyzer = new ReceivedDataAnalysis(context, k, l, m, n);
            analyzer.loadCalibration(bluetoothFoundDevice.getAddress(), 0);

            // The polling thread gets the scanner, the address, the request list and 1000 as its
            // last argument. measureThread is set here, which makes startDiscovery and later calls
            // of this method refuse.
            measureThread = new PollingThread(bluetoothScanner, bluetoothFoundDevice.getAddress(), cmdList, 1000);

            App.logger.log("开始测量,开始中，请稍后…");

            boolean isCorrectionSeleted = false;
            try {
                Object temperatureCalibration = DataStore.getInstance().get(DataStore.temperatureCalibration);
                if (temperatureCalibration instanceof Boolean) {
                    isCorrectionSeleted = (boolean) temperatureCalibration;
                }
            } catch (Exception ex) {
                Log.e("BluetoothUtil", ex.getMessage(), ex);
            }
            if (isCorrectionSeleted) {
                connectTimeout = 5000;// 修正的时候进行 更短的循环方式
                responseTimeout = 2000;
            }

            // A stop while connecting clears measureThread; this thread keeps the one it connects
            final PollingThread connecting = measureThread;
            new Thread() {
                @Override
                public void run() {
                    // On success, polling starts before 10001 with arg1 1 is posted. On failure,
                    // the field measureThread is shut down and cleared under lock before 10001
                    // with arg1 0 is posted, so the failure branch of eventHandler sees no running
                    // thread.
                    if (connecting.connect(connectTimeout, responseTimeout)) {

                        connecting.start();

                        // 通知连接成功
                        eventHandler.obtainMessage(10001, 1, 0, null).sendToTarget();
                    } else {

                        synchronized (lock) {
                            if (measureThread != null) {
                                measureThread.shutdown();
                                measureThread = null;
                            }
                        }
                        eventHandler.obtainMessage(10001, 0, 0, null).sendToTarget();// 连接失败
                    }
                }
            }.start();

        } else {
            LoadingDialogUtil.dismissLoading();
            App.logger.log("正在测量，无法开始，请先停止测量");
        }

    }

    /**
     * 通过code获得采集器的数据
     */
    public String getValueByType(String code) {
        String result = "";
        switch (code) {
            case "vibra":
                App.logger.log("" + vibrationValue);
                result = vibrationValue;
                break;
            case "rpm":
                App.logger.log("" + rpmValue);
                result = rpmValue;
                break;
            case "tem":
                App.logger.log("" + temperatureValue);
                result = temperatureValue;
                break;
            case "power":
                App.logger.log("" + powerValue);
                result = powerValue;
                break;
        }
        return result;
    }

    /**
     * 停止测量
     */
    public void stopMeasurement(final String message, final int config) {

        synchronized (lock) {
            try {
                new Thread() {
                    @Override
                    public void run() {

                        synchronized (lock) {
                            if (measureThread != null) {

                                measureThread.shutdown();
                                measureThread = null;

                            }
                        }

                        measuring = false;
                        // Posts only when initScanner has set callbackHandler; otherwise the stop
                        // is silent.
                        if (callbackHandler != null)
                            callbackHandler.obtainMessage(10007, 0, config, message)
                                    .sendToTarget();
                    }
                }.start();

            } catch (Exception ex) {
                // Reached only if creating or starting the thread throws; the same 10007 message
                // is then posted with the exception text.
                if (callbackHandler != null)
                    callbackHandler.obtainMessage(10007, 0, config, "stopBluetoothMeasurment出现异常:" + ex.getMessage()).sendToTarget();
            }
        }
    }
}
