package com.draralio.sdk.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class ToastUtil {

    public static void show(Context context, int resId) {
        // Must be called on a thread with a Looper, usually the main thread.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
