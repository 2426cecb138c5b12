package com.draralio.sdk.ui.ad.core;

/**
 * Size helpers of the ad holders.
 */
public class AdSizeUtils {

    /**
     * Width over height of an image, 16:9 when a side is unknown.
     */
    public static float getImageScale(int width, int height) {
        // E.g. 1280x720 gives 1.78; a zero or negative side gives 16/9.
        return width > 0 && height > 0 ? (float) width / height : 16 / 9f;
    }
}
