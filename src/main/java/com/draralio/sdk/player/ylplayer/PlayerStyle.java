package com.draralio.sdk.player.ylplayer;

/**
 * How a YLPlayerView fits the video: STYLE_UGC fills the view and crops, with no style the whole
 * video shows.
 */
public enum PlayerStyle {
    /**
     * A null style, the default, shows the whole video.
     */
    STYLE_UGC
}
