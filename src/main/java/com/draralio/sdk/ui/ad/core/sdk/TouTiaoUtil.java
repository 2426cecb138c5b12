package com.draralio.sdk.ui.ad.core.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Initialises the TouTiao (Pangle) SDK once, with the app id of the first source that needs it.
 */
public class TouTiaoUtil {
    /**
     * Guarded by the class lock that init holds.
     */
    private static boolean isInit = false;

    public static synchronized void init(String appId, Context context) {
        // An empty id does not mark the SDK as ready, so a later source that has an id can still
        // initialise it. Any id after the first is ignored.
        if (isInit || TextUtils.isEmpty(appId)) return;
        // Uses the application context, so no activity is held by the SDK.
        TTAdSdk.init(context.getApplicationContext(), new TTAdConfig.Builder()
                .appId(appId)
                .appName("sdk")
                .build());
        isInit = true;
    }
}
