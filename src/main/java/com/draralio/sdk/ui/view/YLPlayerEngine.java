/*
 * Keeps one YLPlayerView in a container and slides it vertically over whichever anchor view is
 * playing, showing that anchor's cover until video frames render. The view carries two tags: the
 * string tag lets a later lookup find it, and R.id.yl_engine_player holds the engine, so repeated
 * lookups on one container and tag share one engine. play binds a MediaInfo, positions the player
 * and fetches a stream URL through HttpProxy asynchronously. The stop, pause and resume variants
 * that take a MediaInfo act only when it is the same instance currently bound in info.
 */
package com.draralio.sdk.ui.view;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.draralio.sdk.entity.Play;
import com.draralio.sdk.entity.PlayUrlList;
import com.draralio.sdk.player.core.HttpProxy;
import com.draralio.sdk.player.core.Result;
import com.draralio.sdk.player.ylplayer.OnPlayerStateChanged;
import com.draralio.sdk.player.ylplayer.OnSimplePlayerCallBack;
import com.draralio.sdk.player.ylplayer.PlayerState;
import com.draralio.sdk.player.ylplayer.PlayerStyle;
import com.draralio.sdk.player.ylplayer.YLPlayerView;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.bean.MediaInfo;

public class YLPlayerEngine {

    private final String TAG = "YL_PLAYER";

    /**
     * Currently bound media, compared by reference, so an equal but distinct MediaInfo counts as a
     * different item.
     */
    private MediaInfo info;

    private YLPlayerView mPlayerView;

    /**
     * View inside the current anchor found by coverID; hidePlayer shows it and showPlayer hides
     * it.
     */
    private View cover;
    private View anchorView;

    /**
     * Player's on-screen top with its translation removed, measured after first layout; it stays 0
     * until then.
     */
    private int y;
    private String playerTag;

    public YLPlayerEngine(ViewGroup container, String tag) {
        if (container == null) {
            throw new RuntimeException("player must have a container");
        }
        playerTag = tag;
        initView(container);
    }

    /**
     * Moves only vertically: anchor top at 600 on screen with y at 200 gives translation 400, so
     * the player's top lands at 600.
     */
    private void checkMove(View fromView, View toView) {
        if (fromView == null) return;
        int[] coors = new int[2];
        fromView.getLocationOnScreen(coors);
        float translationY = coors[1] - y;
        toView.setTranslationY(translationY);
    }

    public static YLPlayerEngine getEngineByActivity(Activity activity) {
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        return getEngineByContainer(window, "engine_player");
    }

    public static YLPlayerEngine getEngineByActivity(Activity activity, String tag) {
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        return getEngineByContainer(window, tag);
    }

    public static YLPlayerEngine getEngineByContainer(ViewGroup container) {
        return getEngineByContainer(container, "engine_player");
    }

    /**
     * When no view carries the tag, the constructor adds one carrying it, so the next call with
     * this container and tag returns the stored engine instead of building another.
     */
    public static YLPlayerEngine getEngineByContainer(ViewGroup container, String tag) {
        YLPlayerView playerView = container.findViewWithTag(tag);
        if (playerView == null) return new YLPlayerEngine(container, tag);
        return (YLPlayerEngine) playerView.getTag(R.id.yl_engine_player);
    }

    private void hidePlayer() {
        mPlayerView.setVisibility(View.INVISIBLE);
        if (cover != null) cover.setVisibility(View.VISIBLE);
    }

    private void initView(ViewGroup container) {
        mPlayerView = new YLPlayerView(container.getContext());
        mPlayerView.setTag(playerTag);
        // Keyed tag stores the engine itself, which getEngineByContainer reads back and casts.
        mPlayerView.setTag(R.id.yl_engine_player, this);
        container.addView(mPlayerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Scrolling anywhere in the tree re-aligns the player with the anchor while one is set.
        mPlayerView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (anchorView != null) {
                    checkMove(anchorView, mPlayerView);
                }
            }
        });
        // Posted so the location is read after layout; subtracting the current translation keeps y
        // as the untranslated base even if the player has already been moved.
        mPlayerView.post(new Runnable() {
            @Override
            public void run() {
                int[] coors = new int[2];
                mPlayerView.getLocationOnScreen(coors);
                y = (int) (coors[1] - mPlayerView.getTranslationY());
            }
        });
        mPlayerView.setPlayerCallback(new OnSimplePlayerCallBack() {

            @Override
            public void onInfo(int what, int extra) {
                super.onInfo(what, extra);
                // 3: 开始渲染视频画面
                if (what == 3) showPlayer();
            }
        });
        mPlayerView.setOnPlayerStateChanged(new OnPlayerStateChanged() {
            @Override
            public void onStateChanged(PlayerState oldState, PlayerState newState) {
                if (newState == PlayerState.START
                        || newState == PlayerState.RESUME
                        || newState == PlayerState.PAUSE
                        || newState == PlayerState.COMPLETE
                        || newState == PlayerState.ERROR) {

                }
                // Dropping the cover on reset stops later hide and show calls from toggling the
                // previous item's cover.
                if (newState == PlayerState.RESET) {
                    cover = null;
                }
            }
        });
        mPlayerView.setStyle(PlayerStyle.STYLE_UGC);
    }

    private void showPlayer() {
        mPlayerView.setVisibility(View.VISIBLE);
        if (cover != null) cover.setVisibility(View.GONE);
    }

    /**
     * Reset follows stop, and clearing anchorView stops scroll events from moving the player.
     */
    public void CheckStop(MediaInfo media) {
        if (media != info) return;
        if (mPlayerView != null) {
            mPlayerView.stop();
            mPlayerView.reset();
            anchorView = null;
            info = null;
        }
        hidePlayer();
    }

    public void checkPause(MediaInfo media) {
        if (media != info) return;
        if (mPlayerView != null) {
            mPlayerView.pause();
        }
    }

    public void checkResume(MediaInfo media) {
        if (media != info) return;
        if (mPlayerView != null) {
            mPlayerView.start();
        }
    }

    public long getCurrentPosition() {
        if (mPlayerView != null) return mPlayerView.getCurrentPosition();
        return 0;
    }

    public long getDuration() {
        if (mPlayerView != null) return mPlayerView.getDuration();
        // With no view, position 0 over duration 1 gives a progress of 0.
        return 1;
    }

    public PlayerState getPlayerState() {
        if (mPlayerView != null) {
            return mPlayerView.getState();
        }
        return PlayerState.RESET;
    }

    public boolean isComplete() {
        return mPlayerView.getState() == PlayerState.COMPLETE;
    }

    public void pause() {
        if (mPlayerView != null) {
            mPlayerView.pause();
        }
    }

    /**
     * Before the new cover is looked up, the previous item's cover is shown again; calling again
     * with the bound instance changes nothing.
     */
    public YLPlayerEngine play(final MediaInfo media, View anchor, @IdRes int coverID) {
        if (media == info) return this;//相同
        info = media;
        if (cover != null) cover.setVisibility(View.VISIBLE);//恢复上一个封面
        anchorView = anchor;
        cover = anchorView.findViewById(coverID);
        // Posted so the anchor's screen position is read after it has been laid out.
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                checkMove(anchorView, mPlayerView);
            }
        });
        HttpProxy.getInstance().requestUrl(media.getVideo_id(), new Result() {
            @Override
            public void call(PlayUrlList urlList) {
                // Drops a late reply when play has been called for another item in the meantime.
                if (media != info) return;
                if (urlList == null || urlList.getBitrates().isEmpty()) return;
                // Uses the first bitrate entry only and loops playback.
                mPlayerView.setDataSource(((Play) urlList.getBitrates().get(0)).getUri());
                mPlayerView.setLooping(true);
                mPlayerView.prepareAndPlay();
            }
        });
        return this;
    }

    /**
     * Only resolves and caches the URL on the media for preloading; info and the player are left
     * untouched.
     */
    public void prePlay(final MediaInfo media) {
        HttpProxy.getInstance().requestUrl(media.getVideo_id(), new Result() {
            @Override
            public void call(PlayUrlList urlList) {
                if (urlList == null || urlList.getBitrates().isEmpty()) return;
                media.videoUrl = ((Play) urlList.getBitrates().get(0)).getRealUri();
                HttpProxy.getInstance().preload(media.videoUrl);
            }
        });
    }

    public void resume() {
        if (mPlayerView != null) {
            // Restarts only in states whose value lies strictly between PREPARING and COMPLETE, so
            // this relies on the ordering of PlayerState values.
            if (mPlayerView.getState().value > PlayerState.PREPARING.value
                    && mPlayerView.getState().value < PlayerState.COMPLETE.value) {
                mPlayerView.start();
            }
        }
    }

    /**
     * Unlike CheckStop, stops whatever is playing without an identity check and without reset, and
     * anchorView stays set.
     */
    public void stop() {
        if (mPlayerView != null) {
            mPlayerView.stop();
        }
        info = null;
        hidePlayer();
    }
}
