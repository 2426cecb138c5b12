/*
 * Reads the SSID of the connected Wi-Fi network and checks whether its frequency lies in the 2.4
 * GHz band, using a different system API depending on the Android version.
 */
package com.dradetix.android.app.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.util.List;

/**
 * WIFI 帮助类
 */
public class WifiUtils {
    public static String getCurrentSsid(Activity activity) {
        String ssid = "";
        // This range holds only for API 27. There the SSID comes from the active network's extra
        // info, and it stays empty unless that network is connected Wi-Fi. All other versions use
        // WifiManager.
        if(Build.VERSION.SDK_INT > 26 && Build.VERSION.SDK_INT < 28){
            if (Build.VERSION.SDK_INT == 27) {
                ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo != null && activeNetInfo.isConnected()) {
                    if (activeNetInfo.getExtraInfo() != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        ssid = activeNetInfo.getExtraInfo().replace("\"", "");
                    }
                }
            }
        }else{
            WifiManager wifiManager = (WifiManager) activity.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);

            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                // Below API 19 the SSID is returned as the system gives it, quotes included.
                if (Build.VERSION.SDK_INT < 19) {
                    ssid = wifiInfo.getSSID();
                } else {
                    ssid = wifiInfo.getSSID().replace("\"", "");
                }
            }
        }
        return ssid;
    }

    /**
     * 判断wifi是否为2.4G 频段
     */
    public static boolean is24GhzWifi(Context context){
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        //获取WiFi连接信息
        WifiInfo connected = wifiManager.getConnectionInfo();
        int freq = 0;
        // The test is strictly above 21, so API 21 itself takes the scan-result path below.
        if(Build.VERSION.SDK_INT > 21){
            freq = connected.getFrequency();//高版本直接从连接信息取频率
        }else{
            String connectedWifiSSID = connected.getSSID();
            if (connectedWifiSSID != null && connectedWifiSSID.length() > 2) {
                // The first and last characters are taken to be the surrounding quotes; a name of
                // two characters or fewer is skipped, and the frequency stays 0.
                connectedWifiSSID = connectedWifiSSID.substring(1, connectedWifiSSID.length() - 1);
                //获取扫描到的WiFi列表
                List<ScanResult> listScanResults = wifiManager.getScanResults();
                // The first scan result with the same SSID supplies the frequency; with no match
                // the frequency stays 0, and the method returns false.
                for (ScanResult sr : listScanResults) {
                    if (sr.SSID.equals(connectedWifiSSID)) {
                        //扫描结果中包含了频率参数
                        freq = sr.frequency;
                        break;
                    }
                }
            }
        }
        // Both bounds are exclusive: 2412 returns true, while 5180 and 0 return false.
        if(freq > 2400 && freq < 2500){
            return true;
        }
        return false;
    }
}
