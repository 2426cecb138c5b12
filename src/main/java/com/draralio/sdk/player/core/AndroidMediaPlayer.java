package com.draralio.sdk.player.core;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;

/**
 * IMediaPlayer over the platform's android.media.MediaPlayer. After release it answers as an
 * idle player, since the controller still reads the position when it tears down.
 */
public class AndroidMediaPlayer implements IMediaPlayer, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private final MediaPlayer mPlayer = new MediaPlayer();
    private PlayerCallback mCallback;
    /**
     * Set by release. The reads below check it because calls on a released platform player throw
     * IllegalStateException.
     */
    private boolean mReleased;

    public AndroidMediaPlayer() {
        // The music stream is used so the video's sound follows the media volume.
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Every platform event goes through this object, which forwards it to mCallback when one
        // is set.
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnInfoListener(this);
        mPlayer.setOnBufferingUpdateListener(this);
        mPlayer.setOnSeekCompleteListener(this);
        mPlayer.setOnVideoSizeChangedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
    }

    @Override
    public void setPlayerCallback(PlayerCallback callback) {
        mCallback = callback;
    }

    /**
     * Drops the earlier source first, so a player that played or failed can be prepared again.
     */
    @Override
    public void setDataSource(String url) throws IOException {
        mPlayer.reset();
        mPlayer.setDataSource(url);
    }

    @Override
    public void setSurface(Surface surface) {
        mPlayer.setSurface(surface);
    }

    @Override
    public void prepare() {
        // Asynchronous, so the calling thread is not blocked. start may follow only after
        // onPrepared.
        mPlayer.prepareAsync();
    }

    @Override
    public void start() {
        mPlayer.start();
    }

    @Override
    public void pause() {
        if (!mReleased) mPlayer.pause();
    }

    @Override
    public void seekTo(long position) {
        // Narrowed to int because the platform seek takes int milliseconds. Positions beyond
        // 2,147,483,647 ms, about 24.8 days, wrap around.
        mPlayer.seekTo((int) position);
    }

    @Override
    public void reset() {
        mPlayer.reset();
    }

    @Override
    public void release() {
        // The flag is set before the release, so later reads answer 0 or false without touching
        // the freed player.
        mReleased = true;
        mPlayer.release();
    }

    @Override
    public boolean isPlaying() {
        return !mReleased && mPlayer.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return mReleased ? 0 : mPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mReleased ? 0 : mPlayer.getDuration();
    }

    @Override
    public void setVolume(float left, float right) {
        mPlayer.setVolume(left, right);
    }

    @Override
    public void setLooping(boolean looping) {
        mPlayer.setLooping(looping);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Events that arrive before setPlayerCallback are dropped.
        if (mCallback != null) mCallback.onPrepared();
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (mCallback != null) mCallback.onInfo(what, extra);
        // Returning true marks the info as handled.
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (mCallback != null) mCallback.onBufferProgress(percent);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (mCallback != null) mCallback.onSeekComplete();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (mCallback != null) mCallback.onVideoSizeChanged(width, height);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mCallback != null) mCallback.onComplete();
    }

    /**
     * Handled, so the platform does not also report a completion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mCallback != null) mCallback.onError(what, extra);
        return true;
    }
}
