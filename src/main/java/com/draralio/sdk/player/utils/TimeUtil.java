package com.draralio.sdk.player.utils;

import com.draralio.sdk.common.util.FSString;

/**
 * Time formatting for the player overlays.
 */
public class TimeUtil {

    /**
     * Formats milliseconds as mm:ss, or h:mm:ss from an hour on; e.g. 65000 gives "01:05".
     */
    public static String convertTime(int millis) {
        // Integer division drops the part below a second, so 65999 and 65000 both give 65 seconds.
        return FSString.formatDuration(millis / 1000);
    }
}
