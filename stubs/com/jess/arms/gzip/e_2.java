/*
 * Stand-in for MVPArms (com.jess.arms): its debug log helper under a shrunk name.
 */
package com.jess.arms.gzip;

import android.util.Log;

public class e_2 {
    private static final String TAG = "MVPArms";

    public static void a(String message) {
        Log.d(TAG, message);
    }
}
