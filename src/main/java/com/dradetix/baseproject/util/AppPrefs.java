package com.dradetix.baseproject.util;

/**
 * The preference store of the running application, under the name the screens use.
 */
public class AppPrefs extends AppComponentHolder {
    public static AppPrefs getInstance() {
        // Returns a new wrapper on each call over the same store.
        return new AppPrefs();
    }
}
