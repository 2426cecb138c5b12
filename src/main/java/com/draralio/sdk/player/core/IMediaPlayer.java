package com.draralio.sdk.player.core;

import android.view.Surface;

import java.io.IOException;

/**
 * A media player as the player views drive it; made by PlayerFactory.
 */
public interface IMediaPlayer {

    /**
     * What the player reports; info and error codes are the platform MediaPlayer's (3 first frame,
     * 701/702 buffering start/end).
     */
    interface PlayerCallback {
        void onPrepared();

        void onInfo(int what, int extras);

        void onBufferProgress(int percent);

        void onSeekComplete();

        void onVideoSizeChanged(int width, int height);

        void onComplete();

        void onError(int what, int extra);
    }

    void setPlayerCallback(PlayerCallback callback);

    /**
     * Throws IOException for a bad source. Call prepare only after this returns.
     */
    void setDataSource(String url) throws IOException;

    void setSurface(Surface surface);

    /**
     * Prepares asynchronously; PlayerCallback.onPrepared follows.
     */
    void prepare();

    void start();

    void pause();

    void seekTo(long position);

    /**
     * Stops the play and drops the source.
     */
    void reset();

    /**
     * An AndroidMediaPlayer cannot be used again after release; get a new player from
     * PlayerFactory.
     */
    void release();

    boolean isPlaying();

    /**
     * For AndroidMediaPlayer, positions and durations are in milliseconds, and both read 0 after
     * release.
     */
    long getCurrentPosition();

    long getDuration();

    void setVolume(float left, float right);

    void setLooping(boolean looping);
}
