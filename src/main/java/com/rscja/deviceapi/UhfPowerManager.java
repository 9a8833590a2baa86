/*
 * Switches UHF module power on or off by sending a broadcast limited to one receiver package; for
 * power-on it then confirms the result from a stored status value. getInstance() hands out one
 * shared instance. powerOn waits 1000 ms after the broadcast, then reads the status, first from
 * Settings.System and then from a system property, treating "1" as powered. Both power methods
 * block the calling thread while they sleep.
 */
package com.rscja.deviceapi;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.rscja.deviceapi.exception.ConfigurationException;

import java.lang.reflect.Method;

public class UhfPowerManager {

    private static UhfPowerManager instance =null;

    private UhfPowerManager() {
    }

    public static synchronized UhfPowerManager getInstance() throws ConfigurationException {
        // The instance is created on the first call and reused afterwards; since the constructor
        // is private, this is the only way to obtain one.
        if (instance == null) {
            synchronized (UhfPowerManager.class) {
                if (instance == null) {
                    instance = new UhfPowerManager();
                }
            }
        }
        return instance;
    }


    /**
     * 通过广播实现上电
     *
     * @param context
     * @param power
     * @return 如果上电成功，返回true，否则返回false
     */
    public boolean powerOn(Context context,int power) {
        if (context == null) {
            return false;
        }
        // Only power value 3 is accepted; any other value returns false without sending anything.
        if (power != 3) {
            return false;
        }
        Intent intent1 = new Intent("com.rscja.action.UHF_POWER_ON");
        intent1.setPackage("com.rscja.p80.customized");
        context.sendBroadcast(intent1);

        try {
            // The sleep gives the receiver time to act before the status is read; an interruption
            // is only logged, and the status is still checked.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String status = readPowerState(context);
        // Only the exact string "1" counts as powered on; null, empty or any other value gives
        // false.
        if ("1".equals(status)) {
            return true;
        }

        return false;
    }


    /**
     * 通过广播实现下电
     *
     * @param context
     * @param power
     * @return 发送了下电广播返回true，否则返回false
     */
    public boolean powerOff(Context context,int power) {
        if (context == null) {
            return false;
        }
        if (power != 3) {
            return false;
        }
        Intent intent1 = new Intent("com.rscja.action.UHF_POWER_OFF");
        intent1.setPackage("com.rscja.p80.customized");
        context.sendBroadcast(intent1);

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // true only means the broadcast was sent; the power state is not read back.
        return true;
    }


    /**
     * 读取当前上电状态
     */
    private String readPowerState(Context context) {
        String state = Settings.System.getString(context.getContentResolver(), "com.rscja.uhf_power_status");
        Log.i("DeviceAPI_Module", "readLUhfPowerState ====> " + state);
        // The Settings value is preferred; only a null or empty value triggers the system property
        // lookup by reflection, and a reflection failure returns null.
        if (state != null && !state.isEmpty()) {
            return state;
        } else {

            Method mGet = null;
            Class mSystemProperties = null;
            state = null;
            try {
                mSystemProperties = Class.forName("android.os.SystemProperties");
                if (mSystemProperties != null) {
                    mGet = mSystemProperties.getDeclaredMethod("get", new Class[]{String.class});
                }
                if (mGet != null) {
                    state = (String) mGet.invoke(null, "persist.sys.com.rscja.p80.customized.uhf_power_status");

                }
            } catch (Exception e) {
                Log.i("DeviceAPI_Module", "readLUhfPowerState===>  Exception=" + e.toString());
            }
            Log.i("DeviceAPI_Module", "readLUhfPowerState===>  state=" + state);
            return state;
        }
    }
}
