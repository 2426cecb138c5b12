package com.dradetix.baseproject.utils;

/**
 * util.AppComponentHolder under its other package.
 */
public class AppComponentHolder extends com.dradetix.baseproject.util.AppComponentHolder {
    public static AppComponentHolder getInstance() {
        return new AppComponentHolder();
    }
}
