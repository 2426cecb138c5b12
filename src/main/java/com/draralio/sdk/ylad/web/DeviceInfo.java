package com.draralio.sdk.ylad.web;

import android.os.Build;

import com.draralio.sdk.common.util.FSUdid;

/**
 * Device fields handed to landing-page scripts (JsBridge.getDeviceInfo), serialised with Gson.
 */
public class DeviceInfo {
    private static DeviceInfo instance;

    /**
     * Read once, when the single instance is built. The field names are the JSON keys the scripts
     * see.
     */
    String os = "android";
    String os_version = Build.VERSION.RELEASE;
    int sdk_int = Build.VERSION.SDK_INT;
    String brand = Build.BRAND;
    String model = Build.MODEL;
    String udid = FSUdid.getInstance().get();

    /**
     * synchronized, so two threads cannot build two instances.
     */
    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }
}
