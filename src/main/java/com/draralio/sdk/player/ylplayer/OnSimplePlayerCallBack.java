package com.draralio.sdk.player.ylplayer;

import com.draralio.sdk.player.core.IMediaPlayer;

/**
 * Player callback of a YLPlayerView that does nothing; users override what they need.
 */
public class OnSimplePlayerCallBack implements IMediaPlayer.PlayerCallback {

    /**
     * YLPlayerView has already started the play and set START when this runs.
     */
    @Override
    public void onPrepared() {
    }

    @Override
    public void onInfo(int what, int extras) {
    }

    @Override
    public void onBufferProgress(int percent) {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onComplete() {
    }

    /**
     * Also called when YLPlayerView cannot open the source, with MEDIA_ERROR_UNKNOWN and extra 0.
     */
    @Override
    public void onError(int what, int extra) {
    }
}
