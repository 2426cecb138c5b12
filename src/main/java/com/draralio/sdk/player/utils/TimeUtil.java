package com.draralio.sdk.player.utils;

import java.util.Locale;

/**
 * Time formatting for the player overlays.
 */
public class TimeUtil {

    /**
     * Formats milliseconds as mm:ss, or h:mm:ss from an hour on; e.g. 65000 gives "01:05".
     */
    public static String convertTime(int millis) {
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        seconds = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
