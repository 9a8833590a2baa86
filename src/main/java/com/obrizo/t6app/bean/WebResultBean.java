package com.obrizo.t6app.bean;

/**
 * A result handed to the web page as JSON: type names the action, value carries its data.
 */
public class WebResultBean {

    private String type;
    private Object value;

    public WebResultBean(String type, Object value) {
        this.type = type;
        this.value = value;
    }
}
