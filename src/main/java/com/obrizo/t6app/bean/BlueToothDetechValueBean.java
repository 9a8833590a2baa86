package com.obrizo.t6app.bean;

/**
 * A measured value from the Bluetooth collector, posted on the EventBus for the web page.
 */
public class BlueToothDetechValueBean {

    private String type;
    private String value;

    public BlueToothDetechValueBean(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
