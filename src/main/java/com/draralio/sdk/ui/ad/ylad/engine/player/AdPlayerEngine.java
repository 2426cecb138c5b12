/*
 * Plays an ad's first material video inside a caller-supplied container, hiding an optional still
 * view while it plays. play checks the entity, shows the container, replaces any previous
 * PlayerView, builds a PlayData holding one Play whose URI comes from HttpProxy, and starts it
 * directly. pause, resume and the query methods act on whichever PlayerView play created last.
 * Player state events pass through the single UserCallback to an optional OnPlayerListener,
 * together with the current entity. release undoes play's view changes only when the player
 * reports that it was released.
 */
package com.draralio.sdk.ui.ad.ylad.engine.player;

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
import com.draralio.sdk.ui.ad.entity.AdEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * AdPlayerEngine
 * <p>
 * 视频广告播放器引擎
 */

public class AdPlayerEngine {

    private final String TAG = AdPlayerEngine.class.getSimpleName();

    private final ViewGroup mPlayerContainer;

    private final View mViewStill;

    private final Context mContext;

    private AdEntity mAdEntity;

    private UserCallback mUserCallback;

    private PlayerView mPlayerView;

    public PlayData data;

    /**
     * Throws a RuntimeException when container is null, because every show, hide and play step
     * uses it; still may be null and is then skipped. The one UserCallback built here is attached
     * to each PlayerView that play creates.
     */
    public AdPlayerEngine(ViewGroup container, View still) {
        if (container == null) {
            throw new RuntimeException("player must have a container");
        }
        mPlayerContainer = container;
        mViewStill = still;
        mContext = mPlayerContainer.getContext();

        mUserCallback = new UserCallback() {
            @Override
            public boolean event(int state, PlayData data, int f) {
                // Maps player state codes to listener calls: 1 to onPrepared, 12 to onResume, 3 to
                // onPause, 8 to onError, 6 to onComplete and 11 to onTimePosition; any other code
                // is dropped, and every case returns false.
                switch (state) {
                    // Prepared
                    case 1:
                        if (playerListener != null) {
                            // mAdEntity is read when the event fires; play releases the previous
                            // PlayerView first, so events come from the current ad's player.
                            playerListener.onPrepared(mAdEntity, data);
                        }
                        break;
                    case 12:
                        if (playerListener != null) {
                            playerListener.onResume(mAdEntity, data);
                        }
                        break;
                    case 3:
                        if (playerListener != null) {
                            playerListener.onPause(mAdEntity, data);
                        }
                        break;
                    case 8:
                        if (playerListener != null) {
                            playerListener.onError(mAdEntity, data);
                        }
                        break;
                    case 6:
                        if (playerListener != null) {
                            playerListener.onComplete(mAdEntity, data);
                        }
                        break;
                    case 11:
                        if (playerListener != null) {
                            playerListener.onTimePosition(mAdEntity, data);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        };
    }

    public void setOnPlayerListener(OnPlayerListener onPlayerListener) {
        this.playerListener = onPlayerListener;
    }

    /**
     * Package-private and possibly null; each callback branch checks it, so events that fire
     * before setOnPlayerListener are not forwarded.
     */
    OnPlayerListener playerListener;

    private void hidePlayer() {
        if (mViewStill != null) {
            mViewStill.setVisibility(View.VISIBLE);
        }
        // Removing all views detaches the PlayerView from the container, but mPlayerView still
        // holds its reference.
        mPlayerContainer.removeAllViews();
        mPlayerContainer.setVisibility(View.GONE);
    }

    private void showPlayer() {
        if (mViewStill != null) {
            mViewStill.setVisibility(View.GONE);
        }
        mPlayerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Returns 0 unless a player exists and is playing right now, so a paused ad reads 0 rather
     * than its last position.
     */
    public long getCurrentPosition() {
        long currentPosition = 0;
        if (mPlayerView != null && mPlayerView.getPlayer() != null && mPlayerView.getPlayer().isPlaying()) {
            currentPosition = mPlayerView.getPlayer().getCurrentPosition();
        }
        return currentPosition;
    }

    /**
     * Needs an earlier successful play, because mPlayerView is assigned only there and neither
     * this method nor isMediaPlaying checks it for null.
     */
    public boolean isComplete() {
        return mPlayerView.isComplete();
    }

    public boolean isMediaPlaying() {
        return mPlayerView.isPlaying();
    }

    /**
     * Compares the entity by reference, not equals, and counts a PlayerView that has child views
     * as playing without asking the player whether media is running.
     */
    public boolean isPlaying(AdEntity adEntity) {
        return mAdEntity != null
                && mAdEntity == adEntity
                && mPlayerView != null
                && mPlayerView.getChildCount() > 0;
    }

    public void pause() {
        if (mPlayerView != null) {
            mPlayerView.pause();
        }
    }

    /**
     * Only the first material's video is used; a null entity, no materials or an empty first video
     * URL is logged and ignored, and the current player is left untouched. Returns this so calls
     * can be chained.
     */
    public AdPlayerEngine play(AdEntity adEntity, boolean mute, ViewGroup.LayoutParams lp) {
        if (adEntity == null
                || adEntity.getMaterials() == null
                || adEntity.getMaterials().isEmpty()
                || TextUtils.isEmpty(adEntity.getMaterials().get(0).getVideo())) {
            FSLogcat.e(TAG, "ad illegal, play ignore");
            return this;
        }

        mAdEntity = adEntity;

        showPlayer();

        // A new PlayerView is made on every call; the previous one is released and removed from
        // the container first.
        if (mPlayerView != null) {
            mPlayerView.release();
            mPlayerContainer.removeView(mPlayerView);
        }
        mPlayerView = new PlayerView(mContext);
        mPlayerView.addUserCallback(mUserCallback);
        mPlayerView.setControllerStyle(5);
        if (lp != null) {
            mPlayerContainer.addView(mPlayerView, lp);
        } else {
            mPlayerContainer.addView(mPlayerView);
        }

        //player playData
        data = new PlayData(adEntity.getAdPos());
        // The PlayData is stored in the public data field, keyed by the ad position, and replaced
        // on every play.
        data.setMute(mute);
        List<Play> playList = new ArrayList<>();
        Play play = new Play();
        String videoUrl = adEntity.getMaterials().get(0).getVideo();
        // The player receives whatever HttpProxy returns for the material URL, not the raw URL.
        play.setUri(HttpProxy.getInstance().get(videoUrl));
        playList.add(play);
        data.setPlayList(playList);
        data.setAllowMobilePlay(true);
        mPlayerView.playDirect(data);
        return this;
    }

    public void play(AdEntity entity, boolean isMute) {
        play(entity, isMute, null);
    }

    public void release() {
        // Returns early when there is no player; if release returns false, the still view and the
        // container stay as they are.
        boolean isReleased = mPlayerView != null && mPlayerView.release();
        if (!isReleased) {
            return;
        }
        hidePlayer();
    }

    public void resume() {
        if (mPlayerView != null) {
            mPlayerView.resume();
        }
    }
}
