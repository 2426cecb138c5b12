// Stand-in for the old Baidu Mobads SDK (mobad.feeds API): only the app id set-up is used.
package com.baidu.mobads;

import android.content.Context;

public final class AdView {

    private AdView() {
    }

    /**
     * This does nothing here; the real SDK stores the app id.
     */
    public static void setAppSid(Context context, String appSid) {
    }
}
