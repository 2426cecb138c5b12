package com.dradetix.baseproject.utils;

import android.content.Context;

/**
 * The preference store under its other name; same store as util.ContextPrefs.
 */
public class ContextPrefs extends com.dradetix.baseproject.util.ContextPrefs {
    protected ContextPrefs(Context context) {
        super(context);
    }

    public static ContextPrefs getInstance(Context context) {
        return new ContextPrefs(context);
    }

    public static ContextPrefs of(Context context) {
        return getInstance(context);
    }
}
