package com.draralio.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.draralio.sdk.common.BaseApp;

/**
 * The SDK's saved settings, in one SharedPreferences file of the application context.
 */
public class Preference {
    private static volatile Preference instance;

    /**
     * Looked up on each call. Android keeps one instance per file name, so the file is not read
     * again.
     */
    private SharedPreferences sp() {
        return BaseApp.get().getSharedPreferences("yl_sdk_preference", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking: volatile makes the fully built instance visible to other threads.
     */
    public static Preference instance() {
        if (instance == null) {
            synchronized (Preference.class) {
                if (instance == null) {
                    instance = new Preference();
                }
            }
        }
        return instance;
    }

    public String getString(Item item) {
        return sp().getString(item.name(), "");
    }

    public void putString(Item item, String value) {
        // apply writes to disk in the background, and the new value can be read at once.
        sp().edit().putString(item.name(), value).apply();
    }

    public boolean getBoolean(Item item) {
        return sp().getBoolean(item.name(), false);
    }

    public void putBoolean(Item item, boolean value) {
        sp().edit().putBoolean(item.name(), value).apply();
    }

    public long getLong(Item item) {
        return sp().getLong(item.name(), 0L);
    }

    public void putLong(Item item, long value) {
        sp().edit().putLong(item.name(), value).apply();
    }
}
