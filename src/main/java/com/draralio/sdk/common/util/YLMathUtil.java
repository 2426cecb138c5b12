package com.draralio.sdk.common.util;

import java.util.Locale;
import java.util.Random;

/**
 * Number helpers for counts, durations and random picks.
 */
public class YLMathUtil {
    private static final Random random = new Random();

    public static boolean isNumeric(String s) {
        // Digits with an optional leading minus. It does not check that the value fits in an int
        // or long.
        return s != null && s.matches("-?\\d+");
    }

    /**
     * A random int from 0 to max, both included.
     */
    public static int randomInt(int max) {
        // A max of zero or less gives 0 without touching Random.
        return max <= 0 ? 0 : random.nextInt(max + 1);
    }

    /**
     * Counts from ten thousand on are shown in 万 with one decimal, e.g. 12345 gives "1.2万".
     */
    public static String toRoundString(long num) {
        if (num < 10000) {
            // Negative counts show as 0.
            return String.valueOf(Math.max(num, 0));
        }
        // %.1f rounds, so 99999 gives "10.0万".
        return String.format(Locale.US, "%.1f万", num / 10000f);
    }

    /**
     * Seconds as FSString.formatDuration shows them.
     */
    public static String secondTimeToString(int seconds) {
        return FSString.formatDuration(seconds);
    }
}
