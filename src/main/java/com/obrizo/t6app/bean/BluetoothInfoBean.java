/*
 * Holds four readings named vibrate, rpm, temp and power, all kept as strings, plus a pause flag;
 * the constructor sets every field and each setter replaces one.
 */
package com.obrizo.t6app.bean;

public class BluetoothInfoBean {

    private String vibrate;
    /**
     * Readings are strings, so callers must parse them before doing arithmetic; no format is
     * enforced here.
     */
    private String rpm;
    private String temp;
    private String power;
    private boolean isOnPause;

    public BluetoothInfoBean(String vibrate, String rpm, String temp, String power, boolean isOnPause) {
        this.vibrate = vibrate;
        this.rpm = rpm;
        this.temp = temp;
        this.power = power;
        this.isOnPause = isOnPause;
    }

    public String getPower() {
        return power;
    }

    public String getRpm() {
        return rpm;
    }

    public String getTemp() {
        return temp;
    }

    public String getVibrate() {
        return vibrate;
    }

    public boolean isOnPause() {
        return isOnPause;
    }

    public void setOnPause(boolean onPause) {
        isOnPause = onPause;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setRpm(String rpm) {
        this.rpm = rpm;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setVibrate(String vibrate) {
        this.vibrate = vibrate;
    }

    @Override
    public String toString() {
        // Quotes every value, including the boolean, so a paused instance prints isOnPause='true';
        // null readings print as 'null' through string concatenation.
        return "BluetoothInfoBean{" + "vibrate='" + vibrate + '\'' + ", rpm='" + rpm + '\'' + ", temp='" + temp + '\'' + ", power='" + power + '\'' + ", isOnPause='" + isOnPause + '\'' + '}';
    }
}
