package com.draralio.sdk.ui;

/**
 * Size of the video area in the feed, measured by the first row; 0 until then.
 */
public class Constants {
    /**
     * Readers must treat 0 as not measured yet.
     */
    public static int MEDIA_WIDTH = 0;
    public static int MEDIA_HEIGHT = 0;
}
