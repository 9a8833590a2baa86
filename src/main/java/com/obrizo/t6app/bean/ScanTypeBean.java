/*
 * Holds three strings set once by the constructor, with no accessors to read them back.
 */
package com.obrizo.t6app.bean;

public class ScanTypeBean {

    private String scanTypeInfo;
    private String type;
    private String code;

    public ScanTypeBean(String scanTypeInfo, String type, String code) {
        this.scanTypeInfo = scanTypeInfo;
        this.type = type;
        this.code = code;
    }
}
