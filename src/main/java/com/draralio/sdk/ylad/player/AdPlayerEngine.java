/*
 * Plays a single ad video inside a caller-supplied container, hiding an optional still view while
 * the video shows. play builds a fresh PlayerView, routes the first material's video URL through
 * HttpProxy into a PlayData, and starts it. Player events come back through one UserCallback and
 * are forwarded to the OnPlayerListener together with the current ad entity. pause, resume and
 * release act on whichever PlayerView the last play call created, and release restores the still
 * view only when the player reports a successful release.
 */
package com.draralio.sdk.ylad.player;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.entity.Play;
import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.UserCallback;
import com.draralio.sdk.player.core.HttpProxy;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.ylad.entity.YLAdEntity;

import java.util.ArrayList;
import java.util.List;

public class AdPlayerEngine{
    private final String TAG = "YL_AD_PLAYER";

    private final ViewGroup mPlayerContainer;
    private PlayerView mPlayerView;
    private final Context mContext;

    private YLAdEntity mAdEntity;
    OnPlayerListener playerListener;
    private UserCallback mUserCallback;
    private final View mViewStill;

    /**
     * PlayData of the latest play call; replaced on each call and null before the first.
     */
    public PlayData data;

    /**
     * @param container 播放器容器 view
     */
    public AdPlayerEngine(ViewGroup container, View still) {
        // The container is required because its Context creates every PlayerView and it hosts the
        // player.
        if (container == null)
            throw new RuntimeException("player must have a container");
        mPlayerContainer = container;
        mViewStill = still;
        mContext = mPlayerContainer.getContext();
        // Created once and attached to each new PlayerView, so a listener set later through
        // setOnPlayerListener takes effect without re-registering.
        mUserCallback = new UserCallback() {
            @Override
            public boolean event(int eventType, PlayData playData, int extra) {
                // 播放器事件码
                switch (eventType) {
                    // Each listed code is forwarded to the matching listener method together with
                    // mAdEntity, the ad set by the last play; other codes are dropped, and false
                    // is always returned.
                    case 11:
                        if (playerListener != null) {
                            playerListener.onTimePosition(mAdEntity, playData);
                        }
                        break;
                    case 1:
                        if (playerListener != null) {
                            playerListener.onPrepared(mAdEntity, playData);
                        }
                        break;
                    case 6:
                        if (playerListener != null) {
                            playerListener.onComplete(mAdEntity, playData);
                        }
                        break;
                    case 8:
                        if (playerListener != null) {
                            playerListener.onError(mAdEntity, playData);
                        }
                        break;
                    case 3:
                        if (playerListener != null) {
                            playerListener.onPause(mAdEntity, playData);
                        }
                        break;
                    case 12:
                        if (playerListener != null) {
                            playerListener.onResume(mAdEntity, playData);
                        }
                        break;
                }
                return false;
            }
        };
    }

    private void showPlayer() {
        // The still view is optional; when it is null only the container's visibility changes.
        if (mViewStill != null)
            mViewStill.setVisibility(View.GONE);
        mPlayerContainer.setVisibility(View.VISIBLE);
    }

    private void hidePlayer() {
        if (mViewStill != null)
            mViewStill.setVisibility(View.VISIBLE);
        // Removes every child, including the released PlayerView, before the container is hidden.
        mPlayerContainer.removeAllViews();
        mPlayerContainer.setVisibility(View.GONE);
    }

    /**
     * 直接播放
     * @param adEntity 广告实体
     * @param mute 声音控制
     */
    public AdPlayerEngine play(YLAdEntity adEntity, boolean mute, ViewGroup.LayoutParams params) {
        // Only the first material is used; an empty materials list is ignored.
        if (adEntity == null || adEntity.getMaterials() == null || adEntity.getMaterials().isEmpty() || TextUtils.isEmpty(adEntity.getMaterials().get(0).getVideoUrl())) {
            FSLogcat.e(TAG, "ad illegal, play ignore");
            return this;
        }
        mAdEntity = adEntity;
        showPlayer();
        // A new PlayerView is made on every call; the previous one is released and removed first.
        if (mPlayerView != null) {
            mPlayerView.release();
            mPlayerContainer.removeView(mPlayerView);
        }
        mPlayerView = new PlayerView(mContext);
        mPlayerView.addUserCallback(mUserCallback);
        mPlayerView.setControllerStyle(5);
        if (params != null) {
            mPlayerContainer.addView(mPlayerView, params);
        } else {
            mPlayerContainer.addView(mPlayerView);
        }
        // Playback is keyed by the ad's pid and carries the mute flag, with mobile-network
        // playback allowed.
        data = new PlayData(adEntity.getPid());
        data.setMute(mute);
        List<Play> playList = new ArrayList<>();
        Play mPlay = new Play();
        String videoUrl = adEntity.getMaterials().get(0).getVideoUrl();
        // The URL is passed through the HttpProxy singleton, and the value it returns becomes the
        // play URI.
        mPlay.setUri(HttpProxy.getInstance().get(videoUrl));
        playList.add(mPlay);
        data.setPlayList(playList);
        data.setAllowMobilePlay(true);
        mPlayerView.playDirect(data);
        return this;
    }

    public void play(YLAdEntity adEntity, boolean mute){
        // Convenience overload that adds the player with the container's default layout params.
        play(adEntity, mute, null);
    }

    public long getCurrentPosition() {
        long currentPosition = 0;
        // Reports 0 unless a player exists and is currently playing, so a paused video also reads
        // as 0.
        if (mPlayerView!=null&&mPlayerView.getPlayer()!=null&&mPlayerView.getPlayer().isPlaying())
            currentPosition=mPlayerView.getPlayer().getCurrentPosition();
        return currentPosition;
    }

    public boolean isComplete() {
        return mPlayerView.isComplete();
    }

    public boolean isMediaPlaying() {
        return mPlayerView.isPlaying();
    }

    public void pause() {
        if (mPlayerView != null)
            mPlayerView.pause();
    }

    public void resume() {
        if (mPlayerView != null) {
            mPlayerView.resume();
        }
    }

    public void release() {
        // When release returns false, the still view and container are left as they are.
        if (mPlayerView == null || !mPlayerView.release()) return;
        hidePlayer();
    }

    public void setOnPlayerListener(OnPlayerListener listener) {
        this.playerListener = listener;
    }
}
