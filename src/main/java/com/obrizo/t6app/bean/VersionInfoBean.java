package com.obrizo.t6app.bean;

/**
 * One entry of the server's version list: versionType 0 is the app, 1 the web bundle; fileUrl is
 * relative to the server address.
 */
public class VersionInfoBean {

    private int versionType;
    private String name;
    private int versionNumber;
    private String versionInfo;
    private String fileUrl;

    public int getVersionType() {
        return versionType;
    }

    public String getName() {
        return name;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
