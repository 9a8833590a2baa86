package com.obrizo.aicde.device;

import android.bluetooth.BluetoothDevice;

//每一个搜索到的设备对象
public class DeviceInfo {
    //设备名称
    public String name = null;
    //device地址
    public String address = null;
    //device相关
    public BluetoothDevice device = null;
}
