/*
 * Sends a chosen Bluetooth device down one of two measurement paths and keeps app state in step
 * with its connection. A device whose name starts with "ZC" connects through a bound
 * BluetoothLeService: the first connect binds the service, then onServiceConnected initializes it
 * and connects. Connection state and data come back through the two listeners, and any other
 * device goes straight to BluetoothMeasurer. State 2 stores the device as the only saved device
 * and posts RefreshPageBean, while state 0 clears App.bluetoothConnected and updates the stored
 * record. Incoming text prefixed "T:" or "A:" goes to BluetoothMeasurer as a temperature or
 * vibration value.
 */
package com.obrizo.t6app.utils;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.obrizo.aicde.DataStore;
import com.obrizo.t6app.App;
import com.obrizo.t6app.bean.RefreshPageBean;
import com.obrizo.t6app.bluelecomm.BluetoothLeService;
import com.obrizo.t6app.bluelecomm.ConnectionStateListener;
import com.obrizo.t6app.bluelecomm.DataListener;
import com.obrizo.t6app.greendao.bean.BluetoothFoundDevice;

import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;

/*
 *  蓝牙连接/断开 ZC 工具类
 * */

public class BluetoothZcUtil {

    private static BluetoothZcUtil instance;
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected; connect uses it to
     * choose between binding and connecting directly.
     */
    private BluetoothLeService service;
    private boolean connected;
    /**
     * Address of the latest requested ZC device; onServiceConnected connects to whatever it holds
     * when binding completes.
     */
    private String address;

    private BluetoothFoundDevice device;

    /**
     * Process-wide singleton created with double-checked locking.
     */
    public static BluetoothZcUtil getInstance() {
        if (instance == null) {
            synchronized (BluetoothZcUtil.class) {
                if (instance == null) {
                    instance = new BluetoothZcUtil();
                }
            }
        }
        return instance;
    }


    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            service = ((BluetoothLeService.LocalBinder) binder).getService();
            // If initialize fails, no connect is made and no state listener fires, so connected
            // stays false.
            if (!service.initialize()) {
                Log.i("Bluetooth4ZcUtil", "initialize failed");
            } else {
                service.connect(address, connectionStateListener, dataListener);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            connected = false;
            service = null;
        }
    };

    // 0 = disconnected, 1 = connecting, 2 = connected
    private final ConnectionStateListener connectionStateListener = state -> {
        switch (state) {
            case 1:
                break;
            case 2:
                connected = true;
                handleConnected();
                break;
            case 0:
                connected = false;
                handleDisconnect();
                break;
        }
    };

    private void handleConnected() {
        DataStore.getInstance().put(DataStore.runningStatus, false);
        if (device != null) {
            // Every stored device is deleted before the insert, so the database keeps only the
            // latest connected ZC device, marked with bond state 10001.
            App.daoUtils.deleteAllBluetoothDevice();
            device.setBondState(10001);
            App.daoUtils.insertBluetoothDevice(device);
            App.logger.log("获取连接设备插入数据库");
        }

        // handleDisconnect clears the connected flag.
        App.bluetoothConnected = true;

        EventBus.getDefault().post(new RefreshPageBean());

        App.logger.log("当前连接采集器为: " + device.getName());


    }

    private final DataListener dataListener = data -> {
        // Each packet is decoded as UTF-8 and trimmed, so "T:36.5\n" becomes "T:36.5" and is
        // routed by its prefix.
        String msg = new String(data, StandardCharsets.UTF_8);
        Log.i("Bluetooth4ZcUtil", "收到：" + msg);
        msg = msg.trim();
        if (msg.startsWith("T:")) {
            BluetoothMeasurer.getInstance().setTemperatureValue(stripPrefix(msg));
        } else if (msg.startsWith("A:")) {
            BluetoothMeasurer.getInstance().setVibrationValue(stripPrefix(msg));
        } else {
            Log.e("Bluetooth4ZcUtil", "不支持数据类型");
        }
    };

    /**
     * Drops everything up to and including the first colon: "T:36.5" gives "36.5", "A:1:2" gives
     * "1:2", and a string with no colon comes back unchanged.
     */
    public static String stripPrefix(String str) {
        int prefixIndex = str.indexOf(":");
        if (prefixIndex != -1) {
            str = str.substring(prefixIndex + 1);
        }
        return str;
    }

    private void handleDisconnect() {
        LoadingDialogUtil.dismissLoading();
        //当前蓝牙已连接标记
        App.bluetoothConnected = false;
        // The stored record is updated to BOND_NONE rather than deleted, so the row inserted in
        // handleConnected remains.
        device.setBondState(BluetoothDevice.BOND_NONE);
        App.daoUtils.updateBluetoothDevice(device);
        EventBus.getDefault().post(new RefreshPageBean());

    }


    /**
     * For a ZC device the address and device are replaced before connecting, so later listener
     * callbacks act on this device. otherDevice compares against the previous address. A null name
     * or a non-ZC name sends the device to BluetoothMeasurer.startMeasurement instead.
     */
    public void connect(Context context, BluetoothFoundDevice bluetoothDevice) {

        String name = bluetoothDevice.getName();

        if (name != null && name.startsWith("ZC")) {
            boolean otherDevice = !bluetoothDevice.getAddress().equals(address);
            this.address = bluetoothDevice.getAddress();
            this.device = bluetoothDevice;
            // If the service is already bound, connect unless this device is connected already.
            // Otherwise bind once and let onServiceConnected connect.
            if (service != null) {
                // Connects when nothing is connected or the address changed; a repeat call for the
                // device already connected does nothing.
                if (!connected || otherDevice) {
                    service.connect(address, connectionStateListener, dataListener);
                }
            } else {
                Intent gattServiceIntent = new Intent(context, BluetoothLeService.class);
                Context applicationContext = context.getApplicationContext();
             // BIND_AUTO_CREATE creates the service if needed. The bind result is only logged, and
             // when it is false onServiceConnected never runs and no connect happens.
             boolean exde =   applicationContext.bindService(gattServiceIntent, connection, Context.BIND_AUTO_CREATE);
                Log.e("Bluetooth4ZcUtil", "bind service :" + exde);
            }

        } else {
            BluetoothMeasurer.getInstance().startMeasurement(context, bluetoothDevice);
        }

    }

    /**
     * For a connected ZC device the string is ignored and the service is told to disconnect, which
     * later arrives as state 0. Otherwise the string goes to BluetoothMeasurer.stopMeasurement
     * with 0.
     */
    public void sendMessage(String string) {

        if (device != null && device.getName() != null && device.getName().startsWith("ZC") && connected) {
            service.disconnect();
        } else {
            BluetoothMeasurer.getInstance().stopMeasurement(string, 0);
        }
    }


}
