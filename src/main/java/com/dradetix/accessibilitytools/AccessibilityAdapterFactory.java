package com.dradetix.accessibilitytools;

import android.content.Context;
import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Knows the phone systems on which the accessibility-based one-tap setup works.
 */
public class AccessibilityAdapterFactory {
    /**
     * Makers whose systems the setup guide lists as compatible.
     */
    private static final List<String> SUPPORTED = Arrays.asList("oppo", "meizu", "samsung", "xiaolajiao");

    public static boolean isCustomRom(Context context) {
        // Lower-casing with Locale.ROOT makes the match ignore case and the device's language, so
        // "OPPO" matches "oppo" on any locale.
        return SUPPORTED.contains(Build.MANUFACTURER.toLowerCase(Locale.ROOT));
    }
}
