/*
 * Reads connection state from ConnectivityManager and TelephonyManager. getNetworkType returns the
 * active network's type, or -1 when there is none. getNetworkName maps the active connection to a
 * label: wifi, 3g, 2g, wap, unknown or disconnect. It calls is3GNetwork only for mobile links.
 * isNetworkAvailable reports whether an active network exists and is available.
 */
package com.rendarix.library;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class NetworkUtils {
    public static int getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager == null ? null : connectivityManager
                .getActiveNetworkInfo();
        // Returns -1 when the service or an active network is missing; otherwise it returns the
        // value of NetworkInfo.getType().
        return (info == null ? -1 : info.getType());
    }

    public static String getNetworkName(Context context) {
        // This default is kept when the service or an active network is missing, or when the
        // network isn't connected.
        String netWorkType = "disconnect";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isConnected()) {
                // Type names are compared with WIFI and MOBILE ignoring case; any other connected
                // type is labelled unknown.
                if ("WIFI".equalsIgnoreCase(networkInfo.getTypeName())) {
                    netWorkType = "wifi";
                } else if ("MOBILE".equalsIgnoreCase(networkInfo.getTypeName())) {
                    // A non-empty http.proxyHost system property labels the mobile link wap;
                    // otherwise the radio type chooses between 3g and 2g.
                    String proxyHost = System.getProperty("http.proxyHost");
                    if (TextUtils.isEmpty(proxyHost)) {
                        netWorkType = (is3GNetwork(context) ? "3g" : "2g");
                    } else {
                        netWorkType = "wap";
                    }
                } else {
                    netWorkType = "unknown";
                }
            }
        }
        return netWorkType;
    }

    private static boolean is3GNetwork(Context context) {
        boolean bFlag = false;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            bFlag = false;
        } else {
            int netType = tm.getNetworkType();
            // The listed third-generation and faster types, LTE included, give true. The slower
            // listed types give false, and so does any value not listed, including types added in
            // later platform versions.
            switch (netType) {
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    bFlag = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    bFlag = false;
                    break;
                default:
                    bFlag = false;

            }
        }
        return bFlag;
    }

    /**
     * 判断网络是否可用，可用返回true
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context gives false without touching any service.
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                // getActiveNetworkInfo returns null when no network is active; the
                // NullPointerException that follows is caught below and gives false.
                return (cm.getActiveNetworkInfo().isAvailable());
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
