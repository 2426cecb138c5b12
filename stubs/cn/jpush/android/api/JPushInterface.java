/*
 * Stand-in for the JPush push service (cn.jpush, not served; its push server cannot be reached):
 * the calls are accepted and nothing is pushed.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    /**
     * Does nothing in this stub, unlike JPush, whose init starts its push service.
     */
    public static void init(Context context) {
    }

    public static void initCrashHandler(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
