/*
 * Plays one ad's video inside a caller-supplied container and turns player events into ad reports.
 * play() checks the entity, tears down any earlier PlayerView, swaps the still and stub views
 * through showPlayer() and starts a fresh player. The UserCallback built in the constructor then
 * updates the current mAdEntity's report params on each event, forwards the event to an optional
 * OnPlayerListener and fires the matching AdReport call. Clicks on the stub report an ad click and
 * hand off to Adjump, while release() stops the player, restores the still view and may mark the
 * entity's extra data as reported. The callback, onClick and release() all read mAdEntity and
 * mPlayerView, which only play() sets, so play() has to run before them.
 */
package com.draralio.sdk.ui.ad.core.relate;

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
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.mt.ExtraData;
import com.draralio.sdk.ui.ad.report.AdReport;

import java.util.ArrayList;
import java.util.List;

public class PlayerAdModel implements View.OnClickListener {
    private final String TAG = PlayerAdModel.class.getSimpleName();
    /**
     * Null until the first successful play(); each later play() replaces it with a new instance.
     */
    private PlayerView mPlayerView;
    /**
     * Set by play() only after the entity passes its checks; read by the event callback, onClick
     * and release().
     */
    private AdEntity mAdEntity;
    private final Context mContext;
    private final ViewGroup mPlayerContainer;
    /**
     * Optional view shown whenever no video is playing (on hide, completion or failure) and hidden
     * when playback starts.
     */
    private final View mViewStill;
    /**
     * Optional click target shown together with the player; showPlayer() makes this object its
     * click listener.
     */
    private final View mViewStub;
    private UserCallback mUserCallback;

    public PlayerAdModel(final ViewGroup playerContainer, final View viewStub, final View viewStill) {
        // The container is required because every show, hide and play step works on it, and its
        // Context is used to build each PlayerView.
        if (playerContainer == null) {
            throw new RuntimeException("player must have a container");
        }
        this.mPlayerContainer = playerContainer;
        this.mViewStill = viewStill;
        this.mViewStub = viewStub;
        mContext = mPlayerContainer.getContext();
        // One callback instance is created here and attached to every new PlayerView in play(), so
        // it always reports against whichever mAdEntity is current.
        mUserCallback = new UserCallback() {
            @Override
            public boolean event(int type, PlayData data, int extra) {

                // When the entity has no extra data or the player sends no data, the event is
                // ignored entirely: no listener call and no report.
                if (mAdEntity.getExtraData() == null) {
                    return false;
                }

                if (data == null) {
                    return false;
                }

                // player event codes: 1 prepared, 3 paused, 6 complete, 8 failed, 11 running, 12 resumed
                switch (type) {
                    case 1:
                        if (playerListener != null) {
                            playerListener.onPrepared(data.getDuration());
                        }

                        // On prepare the report window covers the whole video, and playType 1
                        // marks a fresh start; for a 15000 ms clip this gives begin 0, end 15000
                        // and current 0.
                        mAdEntity.getAdReportParams().videoTime = data.getDuration();
                        mAdEntity.getAdReportParams().beginTimeMill = 0L;
                        mAdEntity.getAdReportParams().endTimeMill = data.getDuration();
                        mAdEntity.getAdReportParams().currentMill = 0L;
                        mAdEntity.getAdReportParams().playType = 1;

                        // The timestamp is refreshed just before each report call so the report
                        // carries the time of this event.
                        mAdEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
                        AdReport.getInstance().reportVideoBegin(mAdEntity, false);

                        break;
                    case 11:
                        if (playerListener != null) {
                            playerListener.onTimePosition(data.getCurrentPos(), data.getDuration());
                        }
                        // Running updates move only the end, duration and current position;
                        // beginTimeMill and playType keep the values from the last prepare or
                        // resume.
                        mAdEntity.getAdReportParams().videoTime = data.getDuration();
                        mAdEntity.getAdReportParams().endTimeMill = data.getDuration();
                        mAdEntity.getAdReportParams().currentMill = data.getCurrentPos();
                        mAdEntity.getAdReportParams().timeStamp = System.currentTimeMillis();

                        AdReport.getInstance().reportVideoBuffer(mAdEntity, false);
                        break;
                    case 3:
                        if (playerListener != null) {
                            playerListener.onPause();
                        }
                        mAdEntity.getAdReportParams().videoTime = data.getDuration();
                        // On pause the window closes at the current position: pausing at 4000 ms
                        // of a 15000 ms clip gives end 4000, current 4000 and playType 2.
                        mAdEntity.getAdReportParams().endTimeMill = data.getCurrentPos();
                        mAdEntity.getAdReportParams().currentMill = data.getCurrentPos();

                        mAdEntity.getAdReportParams().playType = 2;
                        mAdEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
                        AdReport.getInstance().reportVideoPause(mAdEntity);
                        break;
                    case 12:
                        if (playerListener != null) {
                            playerListener.onResume();
                        }
                        mAdEntity.getAdReportParams().videoTime = data.getDuration();

                        // On resume a new window opens at the current position and runs to the
                        // end: resuming at 4000 of 15000 gives begin 4000, end 15000 and playType
                        // 3.
                        mAdEntity.getAdReportParams().beginTimeMill = data.getCurrentPos();
                        mAdEntity.getAdReportParams().endTimeMill = data.getDuration();
                        mAdEntity.getAdReportParams().currentMill = data.getCurrentPos();
                        mAdEntity.getAdReportParams().playType = 3;
                        mAdEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
                        AdReport.getInstance().reportVideoResume(mAdEntity);
                        break;
                    case 6:
                        // Completion and failure both bring the still view back over the player
                        // area.
                        if (mViewStill != null) {
                            mViewStill.setVisibility(View.VISIBLE);
                        }

                        if (playerListener != null) {
                            playerListener.onComplete();
                        }

                        mAdEntity.getAdReportParams().videoTime = data.getDuration();
                        mAdEntity.getAdReportParams().endTimeMill = data.getDuration();
                        // Current is set to the full duration, so the report shows the whole clip
                        // as watched.
                        mAdEntity.getAdReportParams().currentMill = data.getDuration();
                        mAdEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
                        AdReport.getInstance().reportVideoFinish(mAdEntity, false);
                        break;
                    case 8:
                        if (mViewStill != null) {
                            mViewStill.setVisibility(View.VISIBLE);
                        }
                        // Failure reports without updating the report params and without notifying
                        // playerListener.
                        AdReport.getInstance().reportVideoFail(mAdEntity, false);
                        break;
                    default:
                        break;
                }

                // Returns false for every event type, handled or not.
                return false;
            }
        };
    }

    /**
     * 停止播放, 隐藏播放器
     */
    private void hidePlayer() {
        // The still view is shown first, then the container is emptied and hidden, and the stub is
        // hidden as well.
        if (mViewStill != null) {
            mViewStill.setVisibility(View.VISIBLE);
        }
        mPlayerContainer.removeAllViews();
        mPlayerContainer.setVisibility(View.GONE);
        if (mViewStub != null) {
            mViewStub.setVisibility(View.GONE);
        }
    }

    /**
     * 开始播放, 显示播放器
     */
    private void showPlayer() {
        if (mViewStill != null) {
            mViewStill.setVisibility(View.GONE);
        }
        if (mViewStub != null) {
            // The listener is attached on every show, so stub clicks always reach onClick for the
            // current mAdEntity.
            mViewStub.setOnClickListener(this);
            mViewStub.setVisibility(View.VISIBLE);
        }
        mPlayerContainer.setVisibility(View.VISIBLE);

    }


    public long getCurrentPosition() {
        // Returns 0 not only when there is no player but also while paused or stopped, because the
        // position is read only while isPlaying() is true.
        if (mPlayerView != null && mPlayerView.getPlayer() != null && mPlayerView.getPlayer().isPlaying()) {
            return mPlayerView.getPlayer().getCurrentPosition();
        }
        return 0;
    }


    public boolean isComplete() {
        // Delegates straight to the PlayerView, so play() must already have created it.
        return mPlayerView.isComplete();
    }


    public boolean isMediaPlaying() {
        if (mPlayerView == null) {
            return false;
        }
        return mPlayerView.isPlaying();
    }

    /**
     * 是否正在播放当前广告
     */
    public boolean isPlaying(AdEntity adEntity) {
        // 判断内容是否有效
        if (mAdEntity != null && mAdEntity == adEntity) {
            // Needs the very same instance (reference equality), not just an equal entity, and a
            // PlayerView that still has child views.
            if (mPlayerView != null && mPlayerView.getChildCount() > 0){
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // 上报点击链接
        AdReportBody now = new AdReportBody();
        // The report body takes slot, ad position, position and request id from the current
        // entity, with the source fixed at 202 and buffer fixed at 1.
        now.setAd_id(mAdEntity.getAdSlotId());
        now.setAd_source(String.valueOf(202));
        now.setAd_type(mAdEntity.getAdPos());
        now.setPos(mAdEntity.getPosition());
        now.setBuffer(1);
        now.setReq_id(mAdEntity.getReqId());
        // The click is reported first; the jump then receives the clicked view, the entity and the
        // stub.
        YLReport.instance().report(YLReport.EVENT.AD_CLICK, now);
        // 用户点击
        Adjump.jumpOld(v.getContext(), v, mAdEntity, mViewStub);
    }


    public void pause() {
        if (mPlayerView != null) {
            mPlayerView.pause();
        }
    }

    public void play(AdEntity adEntity, boolean mute) {
        // Passing null layout params adds the player with the container's default params.
        play(adEntity, mute, null);
    }

    public void play(AdEntity adEntity, boolean mute, ViewGroup.LayoutParams layoutParams) {
        // Only the first material's video is played; an empty materials list is ignored.
        if (adEntity == null || adEntity.getMaterials() == null || adEntity.getMaterials().isEmpty() ||
                TextUtils.isEmpty(adEntity.getMaterials().get(0).getVideo())) {
            FSLogcat.e(TAG, "1ad illegal, play ignore");
            return;
        }

        // The old player is released and removed before the new one is added, so the container
        // holds at most one PlayerView.
        if (mPlayerView != null) {
            mPlayerView.release();
            mPlayerContainer.removeAllViews();
        }

        mAdEntity = adEntity;
        showPlayer();

        // Each play releases any earlier PlayerView, removes it from the container and builds a
        // fresh one.
        mPlayerView = new PlayerView(mContext);
        mPlayerView.addUserCallback(mUserCallback);
        mPlayerView.setControllerStyle(5);
        if (layoutParams != null) {
            mPlayerContainer.addView(mPlayerView, layoutParams);
        } else {
            mPlayerContainer.addView(mPlayerView);
        }

        // The play list holds exactly one entry, the first material's video URL passed through
        // HttpProxy; the value HttpProxy returns is what the player loads.
        PlayData playData = new PlayData(adEntity.getAdPos());
        playData.setMute(mute);
        List<Play> playList = new ArrayList<>();
        Play play = new Play();
        String uri = adEntity.getMaterials().get(0).getVideo();
        play.setUri(HttpProxy.getInstance().get(uri));
        playList.add(play);
        playData.setPlayList(playList);
        playData.setAllowMobilePlay(true);
        // playDirect starts playback; all later events arrive through mUserCallback.
        mPlayerView.playDirect(playData);
    }

    public void release() {
        // The view teardown and reported-flag update run only when the PlayerView's release()
        // returns true; otherwise nothing here changes.
        if (mPlayerView != null && mPlayerView.release()) {
            hidePlayer();
            if (mAdEntity.getExtraData() != null) {
                List<ExtraData.Buffer> list = mAdEntity.getExtraData().getBuffer();
                if (list != null && list.size() != 0) {
                    // If any buffer entry is already reported, the whole extra data is marked
                    // reported and the method returns; if none is, the flag is left as it was.
                    for (ExtraData.Buffer buffer : list) {
                        if (buffer.isReported()) {
                            mAdEntity.getExtraData().setReported(true);
                            return;
                        }
                    }
                }
            }
        }
    }

    public void resume() {
        if (mPlayerView != null) {
            mPlayerView.resume();
        }
    }

    // 播放状态回调
    public interface OnPlayerListener {
        void onPrepared(long duration);
        void onResume();
        void onTimePosition(long currentTime, long duration);
        void onPause();
        void onComplete();
    }

    /**
     * Optional; every callback site checks it for null before use.
     */
    OnPlayerListener playerListener;

    /**
     * Passing null stops further listener calls.
     */
    public void setOnPlayerListener(OnPlayerListener onPlayerListener) {
        this.playerListener = onPlayerListener;
    }


}
