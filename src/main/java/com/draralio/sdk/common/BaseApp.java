package com.draralio.sdk.common;

import android.content.Context;

/**
 * Holds the application context that YLInit is built with.
 */
public class BaseApp {
    private static Context app;

    public static Context get() {
        return app;
    }

    public static void set(Context context) {
        // Keeps the application context, so no activity is held past its life. context must not be
        // null.
        app = context.getApplicationContext();
    }
}
