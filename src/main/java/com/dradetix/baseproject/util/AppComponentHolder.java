package com.dradetix.baseproject.util;

import com.dradetix.baseproject.base.BaseApplication;

/**
 * The preference store of the running application, for callers without a Context.
 */
public class AppComponentHolder extends ContextPrefs {
    protected AppComponentHolder() {
        // BaseApplication's instance must be set before the first call.
        super(BaseApplication.getInstance());
    }

    public static AppComponentHolder getInstance() {
        // Returns a new wrapper on each call; every wrapper reads the same default preferences.
        return new AppComponentHolder();
    }
}
