// Stand-in for the Pangle (TouTiao) ad SDK: SDK entry point (nothing to set up: see standin.ads.AdStandIn).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    /**
     * This does nothing here; the real init starts the SDK with the config.
     */
    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
