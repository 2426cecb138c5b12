package com.draralio.sdk.ui.bean;

/**
 * A video together with the play address found for it before it is played.
 */
public class MediaInfo extends com.draralio.sdk.entity.MediaInfo {
    /**
     * Null until a play address has been found for this video.
     */
    public String videoUrl;
}
