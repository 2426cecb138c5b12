/*
 * Runs one inline PlayerView inside a container and switches between it and a placeholder view.
 * play hides the placeholder, shows the container, creates a new PlayerView, adds it and starts
 * it, and records the video id. release asks the player to release; only if the player returns
 * true does it show the placeholder again and empty and hide the container. The remaining methods
 * forward to the current PlayerView when one exists.
 */
package com.draralio.sdk.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.UserCallback;

public class PlayerModel {
    private MediaInfo mLastMediaInfo;
    private PlayerView mPlayerView;
    private String mVideoId;
    private final View mViewStub;
    private final ViewGroup mPlayerContainer;
    private final Context mContext;

    /**
     * A null container is rejected because the context for every PlayerView comes from it.
     */
    public PlayerModel(ViewGroup container, View viewStub) {
        if (container == null){
            throw new RuntimeException("player must have a container");
        }
        mPlayerContainer = container;
        mViewStub = viewStub;
        mContext = mPlayerContainer.getContext();
    }

    public void addUserCallBack(UserCallback callBack) {
        if (mPlayerView != null) {
            mPlayerView.addUserCallback(callBack);
        }
    }

    public boolean canBack() {
        if (mPlayerView == null) {
            return true;
        }
        return mPlayerView.canBack();
    }

    /**
     * The comparison is null-safe; mVideoId is not cleared by release, so it still matches the
     * last video played.
     */
    public boolean checkPlaying(String videoId) {
        return TextUtils.equals(mVideoId, videoId);
    }

    public PlayerView getPlayerView() {
        return mPlayerView;
    }

    public boolean isPlaying() {
        return mPlayerView.isPlaying();
    }

    public void pause() {
        if (mPlayerView != null) {
            mPlayerView.pause();
        }
    }

    public void play(MediaInfo mediaInfo, UserCallback callback) {
        if (mediaInfo == null) return;
        mViewStub.setVisibility(View.GONE);
        mPlayerContainer.setVisibility(View.VISIBLE);
        mLastMediaInfo = mediaInfo;
        // Each call creates a new PlayerView; play never removes earlier views from the container,
        // and only release empties it.
        mPlayerView = new PlayerView(mContext);
        mPlayerView.addUserCallback(callback);
        mPlayerView.setControllerStyle(4);
        mPlayerContainer.addView(mPlayerView);
        mPlayerView.play(mediaInfo);
        mVideoId = mediaInfo.getVideo_id();
    }

    public void release() {
        // When release returns false, or when no player exists, nothing changes: the placeholder
        // stays hidden and the container keeps its views.
        boolean canPlay = mPlayerView != null && mPlayerView.release();
        if (!canPlay) { // 不允许release
            return;
        }
        mViewStub.setVisibility(View.VISIBLE);
        mPlayerContainer.removeAllViews();
        mPlayerContainer.setVisibility(View.GONE);
    }

    public void resume() {
        if (mPlayerView != null) {
            mPlayerView.resume();
        }
    }
}
