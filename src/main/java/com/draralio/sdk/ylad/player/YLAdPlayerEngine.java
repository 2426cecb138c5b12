/*
 * Shows one shared ad video player over a container and keeps it aligned with an anchor view,
 * reporting playback progress to AdReport and to a YLInnerAdListener. The YLPlayerView is tagged
 * with a string and with the engine itself, so getEngineByContainer and getEngineByActivity return
 * the existing engine for a container tree instead of stacking a second player. play binds an
 * entity, anchor and listener and starts the video, while scroll events and a posted check move
 * the player by translationY to the anchor's screen position. The check methods act only on the
 * entity currently bound, compared by reference.
 */
package com.draralio.sdk.ylad.player;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.player.ylplayer.OnPlayerStateChanged;
import com.draralio.sdk.player.ylplayer.OnSimplePlayerCallBack;
import com.draralio.sdk.player.ylplayer.PlayerState;
import com.draralio.sdk.player.ylplayer.YLPlayerView;
import com.draralio.sdk.ylad.R;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.draralio.sdk.ylad.report.AdReport;

public class YLAdPlayerEngine {
    private final String TAG = "YL_AD_PLAYER";
    private YLPlayerView mPlayerView;
    private YLAdEntity mAdEntity;
    private YLInnerAdListener listener;
    private View anchorView;
    /**
     * Screen Y of the player's untranslated top, measured once after the first layout pass;
     * checkMove subtracts it from the anchor's screen Y.
     */
    private int offsetY;

    public static YLAdPlayerEngine getEngineByActivity(Activity activity) {
        // Uses the window's decor view as the container, giving one engine per activity window.
        return getEngineByContainer((ViewGroup) activity.getWindow().getDecorView());
    }

    public static YLAdPlayerEngine getEngineByContainer(ViewGroup container) {
        // findViewWithTag searches the container and its descendants; when no tagged player is
        // found, a new engine is built, and it adds its own player to the container.
        FrameLayout findPlayer= ((YLPlayerView) container.findViewWithTag("engine_ad_player"));
        if (findPlayer != null) {
            return (YLAdPlayerEngine) findPlayer.getTag(R.id.engine_player);
        } else {
            return new YLAdPlayerEngine(container);
        }
    }

    /**
     * @param container 播放器容器 view
     */
    public YLAdPlayerEngine(ViewGroup container) {
        if (container == null)
            throw new RuntimeException("player must have a container");
        initView(container);
    }

    private void initView(ViewGroup container) {
        mPlayerView = new YLPlayerView(container.getContext());
        mPlayerView.setTag("engine_ad_player");
        mPlayerView.setTag(R.id.engine_player,this);
        container.addView(mPlayerView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Fires on any scroll in the player's view tree and re-aligns the player while an anchor
        // is set; stop and CheckStop clear the anchor, so scrolling no longer moves it.
        mPlayerView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (anchorView != null) {
                    checkMove(anchorView, mPlayerView);
                }
            }
        });
        // Posted so the location is read after layout; subtracting the current translation keeps
        // the value correct even if the player was already moved. Example: screen Y 300 with
        // translationY 200 gives offsetY 100.
        mPlayerView.post(new Runnable() {

            @Override
            public void run() {
                int[] pair = new int[2];
                mPlayerView.getLocationOnScreen(pair);
                offsetY = (int) (pair[1] - mPlayerView.getTranslationY());
            }
        });
        mPlayerView.setPlayerCallback(new OnSimplePlayerCallBack() {
            @Override
            public void onInfo(int code, int msg) {
                super.onInfo(code, msg);
                // Besides the START state, this info code also makes the player visible.
                if (code == 3) {
                    //开始渲染画面
                    showPlayer();
                }
                // A buffer report is sent on every info callback, not only code 3, whenever the
                // ad's extra data carries a buffer entry; the end time is set to the full
                // duration.
                if (mAdEntity != null && mAdEntity.getExtraData() != null && mAdEntity.getExtraData().getBuffer() != null) {
                    mAdEntity.getAdReportParams().videoTime = getDuration();
                    mAdEntity.getAdReportParams().endTimeMill = getDuration();
                    mAdEntity.getAdReportParams().currentMill = getCurrentPosition();
                    mAdEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
                    AdReport.getInstance().reportVideoBuffer(mAdEntity, false);
                }
            }
        });
        mPlayerView.setOnPlayerStateChanged(new OnPlayerStateChanged() {
            @Override
            public void onStateChanged(PlayerState oldState, PlayerState newState) {
                // Each state fills the shared report params with fresh timing before its report.
                // Reporting and listener calls are skipped when the ad has no play entry in its
                // extra data. playType is 1 for start, 3 for resume and 2 for pause.
                if (newState == PlayerState.START) {
                    showPlayer();
                    if (mAdEntity == null || mAdEntity.getExtraData() == null || mAdEntity.getExtraData().getPlay() == null)
                        return;

                    mAdEntity.getAdReportParams().videoTime = getDuration();
                    mAdEntity.getAdReportParams().beginTimeMill = 0;
                    mAdEntity.getAdReportParams().endTimeMill = getDuration();
                    mAdEntity.getAdReportParams().currentMill = 0;
                    mAdEntity.getAdReportParams().playType = 1;
                    mAdEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
                    AdReport.getInstance().reportVideoBegin(mAdEntity, false);

                    if (listener != null) {
                        listener.onVideoStart(202, true, mAdEntity);
                    }
                } else if (newState == PlayerState.RESUME) {
                    if (mAdEntity == null || mAdEntity.getExtraData() == null || mAdEntity.getExtraData().getPlay() == null)
                        return;

                    mAdEntity.getAdReportParams().videoTime = getDuration();
                    // Resume reports from the current position, so begin and current both equal
                    // the point where playback continued.
                    mAdEntity.getAdReportParams().beginTimeMill = getCurrentPosition();
                    mAdEntity.getAdReportParams().endTimeMill = getDuration();
                    mAdEntity.getAdReportParams().currentMill = getCurrentPosition();
                    mAdEntity.getAdReportParams().playType = 3;
                    mAdEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
                    AdReport.getInstance().reportVideoResume(mAdEntity);
                    if (listener != null) {
                        listener.onVideoResume(202, true, mAdEntity);
                    }
                } else if (newState == PlayerState.PAUSE) {
                    if (mAdEntity == null || mAdEntity.getExtraData() == null || mAdEntity.getExtraData().getPlay() == null)
                        return;

                    mAdEntity.getAdReportParams().videoTime = getDuration();
                    mAdEntity.getAdReportParams().endTimeMill = getCurrentPosition();
                    mAdEntity.getAdReportParams().currentMill = getCurrentPosition();
                    mAdEntity.getAdReportParams().playType = 2;
                    mAdEntity.getAdReportParams().timeStamp = System.currentTimeMillis();

                    AdReport.getInstance().reportVideoPause(mAdEntity);

                    if (listener != null) {
                        listener.onVideoPause(202, true, mAdEntity);
                    }
                } else if (newState == PlayerState.COMPLETE) {
                    // Hiding happens before the null check, so a finished video is hidden even
                    // when nothing is reported.
                    hidePlayer();
                    if (mAdEntity == null || mAdEntity.getExtraData() == null || mAdEntity.getExtraData().getPlay() == null)
                        return;

                    mAdEntity.getAdReportParams().videoTime = getDuration();
                    mAdEntity.getAdReportParams().endTimeMill = getDuration();
                    mAdEntity.getAdReportParams().currentMill = getDuration();
                    mAdEntity.getAdReportParams().timeStamp = System.currentTimeMillis();

                    AdReport.getInstance().reportVideoFinish(mAdEntity, false);

                    if (listener != null) {
                        listener.onVideoComplete(202, true, mAdEntity);
                    }
                } else if (newState == PlayerState.ERROR) {
                    if (mAdEntity == null || mAdEntity.getExtraData() == null || mAdEntity.getExtraData().getPlay() == null)
                        return;

                    // Errors are reported without updating the timing fields, so the params still
                    // hold the values from the previous state.
                    AdReport.getInstance().reportVideoFail(mAdEntity, false);

                    if (listener != null) {
                        listener.onVideoError(202, true, mAdEntity);
                    }
                }
            }
        });

        // The engine starts hidden and paused; it becomes visible on START or on the render info
        // code.
        hidePlayer();
    }

    private void showPlayer() {//播放前开始
        mPlayerView.setVisibility(View.VISIBLE);
    }

    private void hidePlayer() {//播放结束，停止，外部
        // Every path that hides the view also pauses playback.
        mPlayerView.pause();
        mPlayerView.setVisibility(View.GONE);
    }

    public YLAdPlayerEngine play(YLAdEntity adEntity, boolean mute, View anchorView,YLInnerAdListener listener) {
        if (adEntity == null || adEntity.getMaterials() == null || TextUtils.isEmpty(adEntity.getMaterials().get(0).getVideoUrl())) {
            FSLogcat.e(TAG, "ad illegal, play ignore");
            return this;
        }
        // The listener is replaced even when the call returns early below.
        this.listener=listener;
        // Calling again with the same anchor keeps the current video and entity; new playback
        // starts only for a different anchor, or after stop or CheckStop has cleared it.
        if (this.anchorView == anchorView) return this;
        this.anchorView = anchorView;
        // Aligns once after the anchor's next layout, because its screen position may not be final
        // yet and no scroll may follow.
        this.anchorView.post(new Runnable() {
            @Override
            public void run() {
                checkMove(YLAdPlayerEngine.this.anchorView, mPlayerView);
            }
        });
        mAdEntity = adEntity;
        // Only muting is applied here; when mute is false, the player's volume is not changed.
        if (mute) mPlayerView.setVolume(0f,0f);
        mPlayerView.setDataSource(adEntity.getMaterials().get(0).getVideoUrl());
        mPlayerView.prepareAndPlay();
        return this;
    }

    public void stop(){
        if(mPlayerView!=null){
            mPlayerView.stop();
            mPlayerView.reset();
        }
        // stop keeps mAdEntity and listener, while CheckStop clears all three.
        anchorView = null;
        hidePlayer();
    }

    /**
     * 若为当前播放的广告，则停止播放并清空状态
     *
     * @param entity 广告实体
     */
    public void CheckStop(YLAdEntity entity) {
        // Reference comparison: an equal but distinct entity object does nothing.
        if (entity != mAdEntity) return;
        if (mPlayerView != null) {
            mPlayerView.stop();
            mPlayerView.reset();
            anchorView = null;
            mAdEntity = null;
            listener = null;
        }
        hidePlayer();
    }

    public void checkPause(YLAdEntity entity) {
        if (entity != mAdEntity) return;
        if (mPlayerView != null) {
            mPlayerView.pause();
        }
    }

    public void checkResume(YLAdEntity entity) {
        if (entity != mAdEntity) return;
        if (mPlayerView != null) {
            mPlayerView.start();
        }
    }

    public long getCurrentPosition() {
        if (mPlayerView != null) {
            return mPlayerView.getCurrentPosition();
        }
        return 0;
    }
    public long getDuration() {
        if (mPlayerView != null) {
            return mPlayerView.getDuration();
        }
        // With no player view, the duration reads as 1 rather than 0.
        return 1;
    }

    public boolean isComplete() {
        return mPlayerView.getState() == PlayerState.COMPLETE;
    }

    public void pause() {
        if (mPlayerView != null)
            mPlayerView.pause();
    }

    public void resume() {
        if (mPlayerView != null) {
            mPlayerView.start();
        }
    }

    /**
     * Moves show so that its top sits at showUp's screen top. Example: offsetY 100 and an anchor
     * at screen Y 640 give translationY 540.
     */
    private void checkMove(View showUp, View show) {
        if (showUp == null) return;
        int[] pair = new int[2];
        showUp.getLocationOnScreen(pair);
        show.setTranslationY(pair[1] - offsetY);
    }
}
