// Stand-in for the Baidu Mobads SDK (9.x API): what the SDK may read on the device (it reads nothing).
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {

    private MobadsPermissionSettings() {
    }

    /**
     * These flags are ignored here; the real SDK uses them to limit what it reads.
     */
    public static void setPermissionReadDeviceID(boolean allowed) {
    }

    public static void setPermissionStorage(boolean allowed) {
    }

    public static void setPermissionAppList(boolean allowed) {
    }

    public static void setPermissionLocation(boolean allowed) {
    }
}
