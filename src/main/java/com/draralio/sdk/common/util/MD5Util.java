package com.draralio.sdk.common.util;

/**
 * MD5 of a text, as FSDigest computes it.
 */
public class MD5Util {

    /**
     * Same result as FSDigest.md5, including "" when that fails.
     */
    public static String getMD5(String text) {
        return FSDigest.md5(text);
    }
}
