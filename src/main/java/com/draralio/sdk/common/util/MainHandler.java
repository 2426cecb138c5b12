package com.draralio.sdk.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler of the main thread.
 */
public class MainHandler extends Handler {
    private static final MainHandler instance = new MainHandler();

    private MainHandler() {
        // Bound to the main looper, so tasks posted from any thread run on the UI thread.
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        return instance;
    }
}
