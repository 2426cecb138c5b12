package com.draralio.sdk.player.ylplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.draralio.sdk.player.LTextureView;
import com.draralio.sdk.player.core.IMediaPlayer;
import com.draralio.sdk.player.core.PlayerFactory;

import java.io.IOException;

/**
 * A bare video view with no overlays: plays one URL on a texture and tells its state changes;
 * the floating little-video and ad players use it.
 */
public class YLPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener, IMediaPlayer.PlayerCallback {
    private final LTextureView mTexture;
    private final IMediaPlayer mPlayer = PlayerFactory.createPlayer(2);
    private Surface mSurface;
    private String mUrl;
    private PlayerState mState = PlayerState.RESET;
    private PlayerStyle mStyle;
    private OnSimplePlayerCallBack mCallback = new OnSimplePlayerCallBack();
    private OnPlayerStateChanged mOnPlayerStateChanged;
    private int mVideoWidth;
    private int mVideoHeight;

    public YLPlayerView(Context context) {
        super(context);
        mPlayer.setPlayerCallback(this);
        mTexture = new LTextureView(context);
        mTexture.setSurfaceTextureListener(this);
        addView(mTexture, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setStyle(PlayerStyle style) {
        mStyle = style;
        fitVideo();
    }

    public void setPlayerCallback(OnSimplePlayerCallBack callback) {
        mCallback = callback;
    }

    public void setOnPlayerStateChanged(OnPlayerStateChanged onPlayerStateChanged) {
        mOnPlayerStateChanged = onPlayerStateChanged;
    }

    public PlayerState getState() {
        return mState;
    }

    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mPlayer.getDuration();
    }

    /**
     * Stops the earlier source; the new one is opened by prepareAndPlay.
     */
    public void setDataSource(String url) {
        mPlayer.reset();
        mUrl = url;
    }

    public void setLooping(boolean looping) {
        mPlayer.setLooping(looping);
    }

    public void setVolume(float left, float right) {
        mPlayer.setVolume(left, right);
    }

    /**
     * Prepares the source set last; it starts once prepared, and one that cannot be opened ends
     * in ERROR.
     */
    public void prepareAndPlay() {
        setState(PlayerState.PREPARING);
        try {
            mPlayer.setDataSource(mUrl);
            mPlayer.prepare();
        } catch (IOException e) {
            onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * Resumes a paused play; in any other state nothing happens.
     */
    public void start() {
        if (mState == PlayerState.PAUSE) {
            mPlayer.start();
            setState(PlayerState.RESUME);
        }
    }

    public void pause() {
        if (mState == PlayerState.START || mState == PlayerState.RESUME) {
            mPlayer.pause();
            setState(PlayerState.PAUSE);
        }
    }

    /**
     * Ends the play; only a new source plays again.
     */
    public void stop() {
        reset();
    }

    public void reset() {
        mPlayer.reset();
        mVideoWidth = 0;
        mVideoHeight = 0;
        setState(PlayerState.RESET);
    }

    private void setState(PlayerState state) {
        if (state == mState) return;
        PlayerState oldState = mState;
        mState = state;
        if (mOnPlayerStateChanged != null) mOnPlayerStateChanged.onStateChanged(oldState, state);
    }

    /**
     * Scales the texture to the video's aspect: the whole video shows, or with STYLE_UGC it fills
     * the view and is cropped.
     */
    private void fitVideo() {
        int width = getWidth();
        int height = getHeight();
        if (mVideoWidth == 0 || mVideoHeight == 0 || width == 0 || height == 0) return;
        // Above 1 the video is wider than the view.
        float ratio = (float) mVideoWidth / mVideoHeight * height / width;
        if (ratio > 1 != (mStyle == PlayerStyle.STYLE_UGC)) {
            mTexture.setScaleX(1f);
            mTexture.setScaleY(1f / ratio);
        } else {
            mTexture.setScaleX(ratio);
            mTexture.setScaleY(1f);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitVideo();
    }

    /**
     * The engines keep the view in its window for good, so leaving the window ends its player.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPlayer.release();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurface = new Surface(surface);
        mPlayer.setSurface(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        mPlayer.setSurface(null);
        mSurface.release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onPrepared() {
        mPlayer.start();
        setState(PlayerState.START);
        mCallback.onPrepared();
    }

    @Override
    public void onInfo(int what, int extras) {
        mCallback.onInfo(what, extras);
    }

    @Override
    public void onBufferProgress(int percent) {
        mCallback.onBufferProgress(percent);
    }

    @Override
    public void onSeekComplete() {
        mCallback.onSeekComplete();
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        fitVideo();
        mCallback.onVideoSizeChanged(width, height);
    }

    @Override
    public void onComplete() {
        setState(PlayerState.COMPLETE);
        mCallback.onComplete();
    }

    @Override
    public void onError(int what, int extra) {
        setState(PlayerState.ERROR);
        mCallback.onError(what, extra);
    }
}
