package com.draralio.sdk.common.util;

import android.provider.Settings;
import android.text.TextUtils;

import com.draralio.sdk.common.BaseApp;

import java.util.UUID;

/**
 * The device's SDK id: the MD5 of ANDROID_ID, or of a random UUID when the device has none. It is
 * made once and then read from Preference.
 */
public class FSUdid {
    private static final FSUdid instance = new FSUdid();
    private String udid;

    public static FSUdid getInstance() {
        return instance;
    }

    /**
     * Synchronized so that two threads cannot each make and save a different id on first use.
     */
    public synchronized String get() {
        if (TextUtils.isEmpty(udid)) {
            udid = Preference.instance().getString(Item.PREF_UDID);
            if (TextUtils.isEmpty(udid)) {
                String androidId = Settings.Secure.getString(BaseApp.get().getContentResolver(), Settings.Secure.ANDROID_ID);
                // The random fallback is saved, so it lasts until the app's data is cleared.
                udid = FSDigest.md5(TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString() : androidId);
                Preference.instance().putString(Item.PREF_UDID, udid);
            }
        }
        return udid;
    }
}
