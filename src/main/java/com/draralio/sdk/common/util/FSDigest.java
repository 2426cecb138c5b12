package com.draralio.sdk.common.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Message digests as lower-case hex.
 */
public class FSDigest {

    public static String md5(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff stops bytes above 127 from going negative, and %02x pads them, so an
                // MD5 gives 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // A null text also ends here, with "".
            return "";
        }
    }
}
