/*
 * Holds a device hint record filled only through setters, since it declares no constructor and
 * Java supplies the no-argument default with int fields at 0 and references at null.
 */
package com.obrizo.t6app.bean;

public class DeviceHintBean {

    private int type;
    private String typeStr;
    private String latelyDate;
    private int latelyDay;
    private int deviceNum;
    /**
     * Typed as Object, so callers must check and cast its contents themselves.
     */
    private Object devices;

    public int getDeviceNum() {
        return deviceNum;
    }

    public Object getDevices() {
        return devices;
    }

    public String getLatelyDate() {
        return latelyDate;
    }

    public int getLatelyDay() {
        return latelyDay;
    }

    public int getType() {
        return type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setDeviceNum(int deviceNum) {
        this.deviceNum = deviceNum;
    }

    public void setDevices(Object devices) {
        this.devices = devices;
    }

    public void setLatelyDate(String latelyDate) {
        this.latelyDate = latelyDate;
    }

    public void setLatelyDay(int latelyDay) {
        this.latelyDay = latelyDay;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    @Override
    public String toString() {
        // Wraps devices in quotes and prints it through its own toString, so null devices and null
        // strings appear as 'null'.
        return "DeviceHintBean{" + "type=" + type + ", typeStr='" + typeStr + '\'' + ", latelyDate='" + latelyDate + '\'' + ", latelyDay=" + latelyDay + ", deviceNum=" + deviceNum + ", devices='" + devices + '\'' + '}';
    }
}
