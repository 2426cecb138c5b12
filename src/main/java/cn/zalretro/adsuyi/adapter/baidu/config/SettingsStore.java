/*
 * Process-wide singleton around the private SharedPreferences file "ad_setting_sp", created with
 * double-checked locking on a volatile field. The constructor needs ADSuyiSdk to already hold a
 * context.
 */
package cn.zalretro.adsuyi.adapter.baidu.config;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zalretro.adsuyi.ADSuyiSdk;

public class SettingsStore {
    private SharedPreferences prefs;
    private volatile static SettingsStore sInstance;


    public static SettingsStore getInstance() {
        if (sInstance == null) {
            synchronized (SettingsStore.class){
                if (sInstance == null) {
                    sInstance = new SettingsStore();
                }
            }
        }
        return sInstance;

    }

    private SettingsStore() {
        // Uses the application context, so the singleton keeps no Activity alive.
        prefs = ADSuyiSdk.getInstance().getContext().getApplicationContext()
                .getSharedPreferences("ad_setting_sp", Context.MODE_PRIVATE);
        prefs.edit();
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        // A missing key returns defaultValue; a key stored with a non-boolean type makes
        // SharedPreferences throw ClassCastException.
        return prefs.getBoolean(name, defaultValue);
    }
}
