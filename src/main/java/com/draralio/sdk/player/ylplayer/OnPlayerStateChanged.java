package com.draralio.sdk.player.ylplayer;

/**
 * Told each time a YLPlayerView changes state.
 */
public interface OnPlayerStateChanged {

    /**
     * oldState and newState always differ, because a repeated state is never told.
     */
    void onStateChanged(PlayerState oldState, PlayerState newState);
}
