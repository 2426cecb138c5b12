package com.draralio.sdk.common.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

/**
 * String helpers: domain check, durations, file sizes and url hosts.
 */
public class FSString {

    /**
     * A value is legal when it holds more than white space.
     */
    public static boolean legal(String s) {
        // trim drops only characters up to the space character, so a value made of other Unicode
        // spaces counts as legal.
        return s != null && s.trim().length() > 0;
    }

    /**
     * Seconds as m:ss, or h:mm:ss from one hour on.
     */
    public static String formatDuration(long seconds) {
        // For example, 3725 gives 1:02:05 and 65 gives 01:05.
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * Bytes as K, M or G with one decimal, e.g. 1572864 gives "1.5M".
     */
    public static String getFileSize(long size) {
        // Float division keeps the decimal, e.g. 512 gives "0.5K" and 1048576 gives "1.0M".
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fK", size / 1024f);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fM", size / (1024f * 1024));
        }
        return String.format(Locale.US, "%.1fG", size / (1024f * 1024 * 1024));
    }

    /**
     * The scheme and host of a url (with its port if one is given), or "" when it has none.
     */
    public static String getHost(String url) {
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())) {
            return "";
        }
        // getPort is -1 when the url names no port, so it is left out. The path and query are
        // always dropped.
        return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "");
    }
}
