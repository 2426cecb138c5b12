package com.draralio.sdk.player.core;

/**
 * Makes the media player; type 2, the one the views ask for, is the platform's MediaPlayer, and
 * it is the only player there is.
 */
public class PlayerFactory {

    /**
     * type is ignored; every call returns a new AndroidMediaPlayer.
     */
    public static IMediaPlayer createPlayer(int type) {
        return new AndroidMediaPlayer();
    }
}
