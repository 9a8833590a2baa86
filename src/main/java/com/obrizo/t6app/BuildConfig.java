package com.obrizo.t6app;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.obrizo.t6app";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 2017;
    public static final String VERSION_NAME = "2.0.107";

    public static final String OAK = "YOUR_APP_KEY";
    public static final String UTSVersion = "31454541343636";
}
