package com.draralio.sdk.common.util;

import android.util.Log;

/**
 * Log helper of the SDK. Debug lines and stack traces are printed only when DEBUG is on.
 */
public class FSLogcat {
    /**
     * Public and mutable, so the host app can turn debug lines on at run time. w and e always log.
     */
    public static boolean DEBUG = false;

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
