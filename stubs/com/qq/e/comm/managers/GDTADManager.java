// Stand-in for the GDT (Tencent) ad SDK: SDK set-up entry point (nothing to set up: see standin.ads.AdStandIn).
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {

    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing here; the GDT SDK sets itself up for this app id.
     */
    public void initWith(Context context, String appId) {
    }
}
