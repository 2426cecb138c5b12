/*
 * Stand-in for MVPArms (com.jess.arms): its debug log helper.
 */
package com.jess.arms.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "MVPArms";

    public static void debugInfo(String message) {
        Log.d(TAG, message);
    }
}
