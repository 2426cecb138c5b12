/*
 * Drives a media player for one video source and turns its events into integer states. Messages
 * from the view layer reach receive through the MessageController's dealer, and receive pauses,
 * plays, seeks, switches layout or shows and hides the controls. Player callbacks such as
 * prepared, info, error, completion and size change go through setState, which pushes each state
 * to the view controller and to every registered UserCallback. A main-looper timer polls the
 * position every 250 ms, refreshes the view and feeds reportTick, which sends played intervals to
 * the PlayerReporter, while a network observer pauses on cellular data or restarts on Wi-Fi.
 * setViewController, setPlayer and setSource must run before init and prepare, because setState
 * and prepare use the view controller and player without null checks.
 */
package com.draralio.sdk.player.controller;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.common.net.observer.FSNetMonitor;
import com.draralio.sdk.common.net.observer.FSNetObserver;
import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.entity.Play;
import com.draralio.sdk.player.R;
import com.draralio.sdk.player.ShowMobileStrategy;
import com.draralio.sdk.player.UserCallback;
import com.draralio.sdk.player.core.HttpProxy;
import com.draralio.sdk.player.core.IMediaPlayer;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.message.IMessageController;
import com.draralio.sdk.player.message.MessageController;
import com.draralio.sdk.player.message.MessageDealer;
import com.draralio.sdk.player.report.PlayerReporter;
import com.draralio.sdk.player.report.PlayerReporter.TickEndReason;
import com.draralio.sdk.player.views.IViewController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlayerController implements IPlayerController {
    private String TAG = PlayerController.class.getSimpleName();

    /************************************* constant **********************************************/
    private static final int TIME_INTERVAL = 250;
    /**
     * Lower bound, in ms of playback position, on the gap between periodic SUCCESS reports, so the
     * 250 ms timer reports about once per 10 s of playback.
     */
    private static final int MIN_PLAYTM_INTERVAL = 1000 * 10;
    /**
     * Upper bound on a reported interval: a gap such as 5000 to 30000 (25 s) is logged and
     * dropped, though mLastReportPos has already moved to 30000.
     */
    private static final int MAX_PLAYTM_INTERVAL = 1000 * 20;


    /************************************ variable  **********************************************/
    // seek跳转之间的时间，seek开始和seek完成的时间差,由于mediaPlayer的bug，正在播放的视频跳转完成会回调开始卡顿状态
    private long mSeekBeginPos, mSeekEndTime;
    /**
     * Set in onInfo 701 when buffering starts within 1 s of the last seek.
     */
    private boolean mIsSeekCauseStuck;
    private PlayData mPlayData;
    /**
     * Last value passed to setState, or 0 after reset and resetState; guards throughout compare it
     * with 0, 3, 8 and 9.
     */
    private int mCurrentPlayerState = 0;  // 当前播放器状态
    private boolean isPlayComplete; // 播放是否完成
    private long mCurrentPosition;          // 当前播放位置
    /**
     * Position in ms where the last reported interval ended, and so where the next one starts.
     */
    private long mLastReportPos;
    /**
     * Latest value from onBufferProgress, copied into mPlayData on each timer tick.
     */
    private int mBufferPercent;
    private IViewController mViewController;

    // 支持从全屏切换到小屏
    private int mTargetLayoutState;


    /************************************ model  **************************************************/
    private IMediaPlayer mPlayer;

    /**
     * Set by a 66301 pause; while true, the network observer's Wi-Fi branch and resume() do not
     * restart playback.
     */
    private boolean isManualPause;
    /**
     * True from onPrepared until onError or reset; start() uses it to choose between starting at
     * once and preparing again.
     */
    private boolean mIsPrepared;

    private PlayerReporter mPlayerReporter; // 上报代理
    private List<UserCallback> mUserCallbacks;

    private MessageController mMessageController;
    private ShowMobileStrategy mMobileStrategy;
    private FSNetObserver mNetObserver;
    private PowerManager.WakeLock mWakeLock;
    private final Context mContext;

    @Override
    public int getLayoutState() {
        // Returns 101 until onFull sets 100.
        return mLayoutState;
    }

    /**
     * Starts at 101, the value onSmall sets; onFull sets 100.
     */
    private int mLayoutState = 101;

    /**
     * Read from preferences in init and used by the network observer and shouldPlayInMobileData.
     */
    private boolean mAllowUserMobileData;  // 使用蜂窝网播放视频
    /**
     * The timer handler drives position polling; the dismiss handler hides the controls 4000 ms
     * after they are shown.
     */
    private Handler mTimerHandler, mDismissHandler;
    /**
     * Read by onPrepared to decide whether to start right away; start() sets it back to true.
     */
    public boolean needPlay = true;

    public PlayerController(Context context) {
        // Only the application context is kept; it serves audio focus, network checks and the
        // power service.
        this.mContext = context.getApplicationContext();
    }


    @Override
    public void init() {
        // setState dereferences mViewController, so setViewController must be called before init.
        setState(0);
        mAllowUserMobileData = Preference.instance().getBoolean(Item.PREF_USE_MOBILE);
        mMessageController = new MessageController();
        // Both dealer overloads forward into receive; the no-data form passes null, and only cases
        // 66306 and 66317 read the data.
        mMessageController.setDealer(new MessageDealer() {
            @Override
            public void deal(int what) {
                receive(what, null);
            }

            @Override
            public void deal(int what, Serializable data) {
                receive(what, data);
            }
        });
        initListener();
    }

    private void initListener() {
        // Removing the earlier observer first means a later call from setSource still leaves only
        // one observer registered.
        if (mNetObserver != null)
            FSNetMonitor.getInstance().delObserver(mNetObserver);
        mNetObserver = new FSNetObserver() {
            @Override
            public void notify(NetAction action) {
                // With no source, state 0 means nothing has started and the event is dropped;
                // otherwise onReplay publishes 402 and the checks below still run.
                if (mPlayData == null) {
                    if (mCurrentPlayerState == 0) {
                        return;
                    } else {
                        onReplay();
                    }
                }
                // State 9 is also what shouldPlayInMobileData publishes when it blocks playback.
                if (!mAllowUserMobileData && !isPlayComplete && action.isAvailable() && !action.isWifi()) { // 非wifi 未播放完成且不允许流量播放，提示用户流量播放
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        pause();
                    }
                    setState(9);
                } else if (action.isWifi() && !isManualPause) {
                    // On Wi-Fi without a user pause: if nothing was prepared while waiting in
                    // state 9, a full prepare runs; otherwise start() either restarts a prepared
                    // player or prepares.
                    if (!mIsPrepared && mCurrentPlayerState == 9) {
                        // 自动播放下无法，进行播放必须先prepare
                        prepare();
                    } else if (!isPlayComplete) {
                        start();
                        if (mIsPrepared && mPlayData != null) {
                            setState(2);
                        }
                    }
                }


            }
        };
        FSNetMonitor.getInstance().addObserver(mNetObserver);
    }

    private void onErrorPlay() {
        // Retry after an error: with a resolvable URL and a known position the source is prepared
        // again, and onPrepared seeks back to mCurrentPosition; otherwise state 402 is published.
        if (!TextUtils.isEmpty(getUrl()) && mCurrentPosition > 0) {
            prepare();
        } else {
            onReplay();
        }
    }

    private void onReplay() {
        setState(402);
    }

    private void onPlay() {
        // Clearing the user-pause flag lets later network and resume events restart playback.
        isManualPause = false;
        sendTimerMessage();
        if (mPlayer != null) {
            if (!mPlayer.isPlaying()) {
                // The start, audio focus request, STARTED tick and state 2 happen only when the
                // player is not already playing, so a repeated play message only restarts the
                // timer.
                mPlayer.start();
                if (mContext != null) {
                    AudioManager mudioman = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                    if (mudioman != null)
                        mudioman.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                }
                // A STARTED tick goes straight to the reporter and does not move mLastReportPos.
                reportTick(mLastReportPos, mCurrentPosition, TickEndReason.STARTED);
                setState(2);
            }
        }
    }

    private void onPause() {
        // The flag is set before pause() so the network observer and resume() will not restart
        // playback on their own.
        isManualPause = true;
        if (mPlayData != null && mPlayerReporter != null && mPlayer != null) {
            // The exact player position is stored before pauseReport reads the source.
            mPlayData.setCurrentPos(mPlayer.getCurrentPosition());
            mPlayerReporter.pauseReport(mPlayData);
        }
        pause();
    }

    /**
     * Returns the first play entry's URI, or HttpProxy's mapping of it when that is non-empty; any
     * throwable, such as a missing source or empty list, leaves the empty default.
     */
    private String getUrl() {
        String url = "";
        try {
            url = mPlayData.getPlayList().get(0).getUri();
            String proxyUrl = HttpProxy.getInstance().get(url);
            if (!TextUtils.isEmpty(proxyUrl)) {
                url = proxyUrl;
            }
        } catch (Throwable e) {
        }
        return url;
    }

    /**
     * playData is read only by case 66306, as the seek target, and by case 66317, as the source
     * passed to callbacks.
     */
    private void receive(int action, Serializable playData) {
        switch (action) {
            case 66301: {
                onPause();
                removeHideMessage();
                break;
            }
            case 66302: {
                onPlay();
                sendHideMessage();
                break;
            }
            case 66315: {
                onReplay();
                break;
            }
            case 66308: {
                onErrorPlay();
                break;
            }
            // onFull and onSmall do nothing if the layout already matches, but the target is set
            // first in either case.
            case 66303: { //切换屏幕, 切换屏幕时，需要给定目标状态
                if (mLayoutState == 101) {
                    mTargetLayoutState = 100;
                    onFull();
                } else {
                    mTargetLayoutState = 101;
                    onSmall();
                }
                break;
            }
            case 66307: {
                onBackBtnPress();
                break;
            }
            case 66305: {
                // Seek start: polling and auto-hide stop, and the interval played so far is
                // reported with SEEK, which moves mLastReportPos to the seek start.
                mSeekBeginPos = mPlayer.getCurrentPosition();
                removeTimerMessage();
                removeHideMessage();
                reportTick(mLastReportPos, mSeekBeginPos, TickEndReason.SEEK);
                break;
            }
            case 66306: {
                // The Serializable must be an Integer; the cast unboxes it to the target in ms.
                int seekPosition = (int) playData;
                // This timestamp lets onInfo 701 treat buffering that begins within 1000 ms of the
                // seek as caused by it.
                mSeekEndTime = System.currentTimeMillis();
                // 修正卡顿求，小于3s的操作
                if (mPlayer.getDuration() - seekPosition < 3000) {
                    // Example: duration 60000 and target 58500 differ by 1500, below 3000, so the
                    // seek goes to 55500.
                    seekPosition = seekPosition - 3000;
                }
                mPlayer.seekTo(seekPosition);
                // Restarts the polling that stopped at seek start, then shows the controls with a
                // fresh 4 s auto-hide.
                sendTimerMessage();
                mViewController.showController();
                sendHideMessage();
                break;
            }
            case 66310: {
                mViewController.hideController();
                removeHideMessage();
                break;
            }
            case 66309: {
                removeHideMessage();
                mViewController.showController();
                break;
            }
            case 66311: {
                // Toggles the controls; showing them arms the auto-hide, hiding them cancels it.
                if (mViewController.isShowingController()) {
                    mViewController.hideController();
                    removeHideMessage();
                } else {
                    mViewController.showController();
                    sendHideMessage();
                }
                break;
            }
            case 66316: { // 允许移动网络播放视频
                // The click time is saved, and shouldPlayInMobileData skips the prompt for 24
                // hours after it; with a known position playback starts or prepares, otherwise
                // state 402 is published.
                Preference.instance().putLong(Item.PREF_CLICK_USE_MOBILE, System.currentTimeMillis());
                if (mCurrentPosition > 0) {
                    start();
                } else {
                    onReplay();
                }
                break;
            }
            case 66317: { // 用户退到后台

                List<UserCallback> callbacks = mUserCallbacks;
                if (callbacks != null && playData != null) {
                    for (UserCallback callback : callbacks) {
                        // Unlike callback(), this loop passes the message's PlayData instead of
                        // mPlayData and has no exception guard.
                        callback.event(403, (PlayData) playData, hashCode());
                    }
                }
                break;
            }
            case 66318: { // 播放非正常结束

                // 404 goes only to the callbacks, not through setState, so the view and
                // mCurrentPlayerState keep their values.
                callback(404);
                break;
            }
        }
    }


    private void removeTimerMessage() {
        if (mTimerHandler != null) {
            // Clears both the pending tick and any other posted runnable; the handler itself is
            // kept.
            mTimerHandler.removeCallbacksAndMessages(null);
        }
    }

    private void removeHideMessage() {
        if (mDismissHandler != null) {
            mDismissHandler.removeCallbacksAndMessages(null);
        }
    }

    private void reportTick(long lastPos, long currentPos, TickEndReason reason) {

        // Nothing is reported unless a source is set and it asks for reports.
        if (mPlayData == null || !mPlayData.isNeedReport()) {
            return;
        }

        if (TickEndReason.SUCCESS.equals(reason)) {// 定时上报间隔10s，播放器堵塞较大，不记录
            // Uses the fields, not the parameters: last report 20000 and position 27000 give 7000,
            // below 10000, so no report; a negative interval, such as after a backward seek, only
            // moves mLastReportPos to currentPos.
            long interval = mCurrentPosition - mLastReportPos;
            if (interval < MIN_PLAYTM_INTERVAL && interval >= 0) {
                return;
            } else {// 重新记录上报时间
                if (interval < 0) {
                    mLastReportPos = currentPos;
                    return;
                }
            }
        }

        // STARTED and PREPARED are passed to the reporter in seconds at once; they skip the checks
        // below, do not move mLastReportPos and do not need mPlayer.
        if (TickEndReason.STARTED.equals(reason) || TickEndReason.PREPARED.equals(reason)) {
            if (mPlayerReporter != null) {
                mPlayerReporter.tick(mPlayData, lastPos / 1000, currentPos / 1000, reason);
            }
            return;
        }

        // From here the end position becomes the next interval's start, even when the checks below
        // drop this report.
        mLastReportPos = currentPos;

        if (currentPos - lastPos > MAX_PLAYTM_INTERVAL) { // 上报时间间隔不能超过20s
            FSLogcat.e(TAG, "report playtm error,exceed 20s");
            return;
        }


        // Empty or reversed intervals are dropped unless the reason is RELEASE.
        if (lastPos >= currentPos && !TickEndReason.RELEASE.equals(reason)) {
            FSLogcat.e(TAG, "report playtm error,bt >= et");
            return;
        }


        if (mPlayerReporter != null && mPlayer != null) {
            // Positions go from ms to whole seconds by integer division, so 27900 becomes 27.
            mPlayerReporter.tick(mPlayData, lastPos / 1000, currentPos / 1000, reason);
        }

    }

    /**
     * Callers pass 0 when prepared, 1 on pause, 2 on back and -1 with the error codes; prepare
     * sends the matching start report with false.
     */
    private void reportBuffer(int state, String msg) {
        if (mPlayData != null && mPlayData.isNeedReport() && mPlayerReporter != null) {
            mPlayerReporter.buffer(mPlayData, true, state, msg);
        }
    }

    /**
     * Clears playback flags after completion but, unlike reset, keeps mPlayData, mCurrentPosition,
     * mLastReportPos, mIsPrepared and isPlayComplete; mCurrentPlayerState becomes 0 without a
     * setState, so the view keeps 6.
     */
    private void resetState() {
        isManualPause = false;
        mBufferPercent = 0;
        mCurrentPlayerState = 0;
        mIsSeekCauseStuck = false;
        mSeekBeginPos = 0;
        mSeekEndTime = 0;
    }

    /**
     * Both handlers are recreated here; until this or sendHideMessage has run, mDismissHandler is
     * null and removeHideMessage does nothing.
     */
    private void sendTimerMessage() {
        // The old tick is cancelled before the handler is replaced, since the new handler cannot
        // remove it later.
        removeTimerMessage();
        mTimerHandler = new Handler(Looper.getMainLooper());
        // new Handler() binds to the calling thread's looper, while the timer always uses the main
        // looper.
        mDismissHandler = new Handler();
        Runnable tickRunnable = new Runnable() {
            @Override
            public void run() {
                // Each tick reads the position, reports it, pushes data to the view, publishes 11
                // and reschedules itself 250 ms later; with no source the chain stops.
                mCurrentPosition = mPlayer.getCurrentPosition();
                reportTick(mLastReportPos, mCurrentPosition, TickEndReason.SUCCESS);
                if (mPlayData != null) {
                    mPlayData.setCurrentPos(mCurrentPosition);
                    mPlayData.setBufferPercent(mBufferPercent);
                    mViewController.setData(mPlayData);
                    // what goes back to 0, so a code stored by onInfo's default branch lasts only
                    // until the next tick.
                    mPlayData.setWhat(0);
                    setState(11);
                    mTimerHandler.postDelayed(this, TIME_INTERVAL);
                }
            }
        };

        mTimerHandler.removeCallbacksAndMessages(null);
        mTimerHandler.post(tickRunnable);
    }

    private void sendHideMessage() {
        // Created here when sendTimerMessage has not run yet.
        if (mDismissHandler == null) {
            mDismissHandler = new Handler();
        }
        // Each call replaces the pending hide, so the controls hide 4000 ms after the latest call.
        mDismissHandler.removeCallbacksAndMessages(null);
        mDismissHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewController.hideController();
            }
        }, 4000);
    }

    private void callback(int state) {
        // A throwable from any callback is caught and logged, which also skips the callbacks after
        // it.
        try {
            List<UserCallback> callbacks = mUserCallbacks;
            if (callbacks != null) {
                for (UserCallback callback : callbacks) {
                    // hashCode tells listeners which controller instance sent the event.
                    callback.event(state, mPlayData, hashCode());
                }
            }
        } catch (Throwable throwable) {
            FSLogcat.e(TAG, "player callback cause error! state" + state);
            throwable.printStackTrace();
        }
    }

    private void setState(int state) {
        // Each change goes to the field, then the view, then the callbacks, in that order.
        mCurrentPlayerState = state;
        mViewController.setPlayerState(state);
        callback(state);
    }

    private void setLayoutState(int layoutState) {
        mLayoutState = layoutState;
        if (mViewController != null)
            mViewController.setLayoutState(layoutState);
        // Layout values 100 and 101 share the callbacks' event channel with player states.
        callback(layoutState);
    }

    private void setDataSource() {
        try {
            // Only the first entry's raw URI is used, not the HttpProxy mapping from getUrl;
            // exceptions are printed and swallowed, and prepare still calls mPlayer.prepare
            // afterwards.
            Play play = mPlayData.getPlayList().get(0);
            mPlayer.setDataSource(play.getUri());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onInfo(int what, int extras) {
        switch (what) {
            case 701: {
                // Buffering counts as seek-caused within 1000 ms of the last 66306; state 4 is
                // shown then or when the position is past 500 ms, so a stall at the very start
                // with no seek is not shown.
                mIsSeekCauseStuck = System.currentTimeMillis() - mSeekEndTime < 1000;
                if (mIsSeekCauseStuck || mPlayer.getCurrentPosition() > 500) {
                    setState(4);
                }
                break;
            }
            case 702: {
                setState(5);
                break;
            }
            default: {
                // Other info codes are stored in what and announced with 11 without changing
                // mCurrentPlayerState.
                mPlayData.setWhat(what);
                callback(11);
                break;
            }
        }
    }

    @Override
    public void onPrepared() {
        // 小屏自动播放，进入大屏，播放状态变为error，网络恢复后，播放
        if (mCurrentPlayerState == 8) {
            FSLogcat.e(TAG, "onPrepared not normal");
            return;
        }
        // Paused while preparing (the screen went to the background): it waits for resume().
        boolean paused = mCurrentPlayerState == 3;
        // Duration is copied before state 1 so state-1 listeners can read it; mute sources get
        // zero volume on both channels.
        if (mPlayData != null) {
            mPlayData.setDuration(mPlayer.getDuration());
            if (mPlayData.isMute()) {
                mPlayer.setVolume(0f, 0f);
            }
        }
        mIsPrepared = true;
        setState(1);
        if (mCurrentPosition > 0) {
            // After an error retry or a restart, the player seeks back to the last polled position
            // before it starts.
            mPlayer.seekTo(mCurrentPosition);
        }
        // Three outcomes: start with state 2 and the timer; stay paused and publish 3 again; or,
        // when needPlay is false, stay at state 1.
        if (needPlay && !paused) {
            mPlayer.start();
            setState(2);
            sendTimerMessage();
        } else if (paused) {
            setState(3);
        }

        // The buffering-end report and the PREPARED tick are sent on every path that gets past the
        // state-8 check.
        reportBuffer(0, null);
        reportTick(mLastReportPos, mCurrentPosition, TickEndReason.PREPARED);
    }


    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onBufferProgress(int percent) {
        // Only stored here; the timer tick copies it into mPlayData.
        mBufferPercent = percent;
    }

    @Override
    public void onComplete() {
        // The final interval runs from mLastReportPos to the player's end position and is still
        // subject to the 20 s limit.
        reportTick(mLastReportPos, mPlayer.getCurrentPosition(), TickEndReason.COMPLETE);
        // Once set, resume() and the network observer do not restart playback, and start()
        // prepares instead; only reset clears it.
        this.isPlayComplete = true;
        setState(6);
        removeTimerMessage();
        resetState();
    }

    @Override
    public void onError(int what, int extra) {
        reportBuffer(-1, "what:" + what + "  extra:" + extra);
        // Uses the last polled position rather than asking the player.
        reportTick(mLastReportPos, mCurrentPosition, TickEndReason.PAUSE);
        setState(8);
        removeTimerMessage();
        // With mIsPrepared false, the next start() prepares again.
        mIsPrepared = false;
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        mPlayData.setVideoWidth(width);
        mPlayData.setVideoHeight(height);
        if (mCurrentPlayerState != 8) {// 防止在收到3:2出现卡顿后，解开播放
            setState(10);
        }
    }


    @Override
    public void prepare() {

        // Returns false after publishing state 9 when cellular playback is not allowed.
        if (!shouldPlayInMobileData()) {
            return;
        }

        // Without any network a toast is shown and onError(201, 201) leaves the state at 8.
        if (!FSDevice.Network.isAvailable(BaseApp.get())) {
            Toast.makeText(BaseApp.get(), "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            onError(201, 201);
            return;
        }
        // State 0 is published before the buffering-start report and the prepare call.
        setState(0);

        if (mPlayerReporter != null) { // 开始缓冲的时间点
            mPlayerReporter.buffer(mPlayData, false, 0, null);
        }

        // A missing or empty play list gives a toast and onError(90001, 90001), ending in state 8.
        if (mPlayData != null && mPlayData.getPlayList() != null &&
                mPlayData.getPlayList().size() > 0) {
            setDataSource();
            mPlayer.prepare();
        } else {
            Toast.makeText(BaseApp.get(), R.string.yl_mp_wrong_url, Toast.LENGTH_SHORT).show();
            onError(90001, 90001);
        }


    }

    private boolean shouldPlayInMobileData() {
        // The source's own permission skips the preference and network checks.
        if (mPlayData.isAllowMobilePlay()) { // 允许移动网络播放
            return true;
        }

        long lastShowTime = Preference.instance()
                .getLong(Item.PREF_CLICK_USE_MOBILE);
        long current = System.currentTimeMillis();
        // True when the last 66316 click is more than 86400000 ms (24 h) old; a click 25 h ago
        // gives 90000000, so the prompt shows again.
        boolean cellular = current - lastShowTime > 24 * 60 * 60 * 1000L;
        // All four conditions must hold to block: preference off, network up, not Wi-Fi, and the
        // last click older than 24 h.
        if (!mAllowUserMobileData && FSDevice.Network.isAvailable(mContext) // 不允许流量播放2G，3G，4G,显示按钮
                && !FSDevice.Network.getType(mContext).equals(FSDevice.Network.Type.WIFI) && cellular) {
            // 非wifi 且不允许流量播放，提示用户流量播放
            setState(9);
            mViewController.setData(mPlayData);
            return false;
        } else {
            return true;
        }

    }

    @Override
    public void release() {
        removeTimerMessage();
        // While paused (state 3) neither the RELEASE tick nor destroy is sent.
        if (mPlayerReporter != null && mPlayer != null && mCurrentPlayerState != 3) {
            reportTick(mLastReportPos, mPlayer.getCurrentPosition(), TickEndReason.RELEASE);
            mPlayerReporter.destroy(mPlayData);
        }
        if (mPlayer != null) {
            mPlayer.release();
        }
        // setState(0) runs before reset, so the view and callbacks see 0 while mPlayData is still
        // set.
        setState(0);
        if (mNetObserver != null)
            FSNetMonitor.getInstance().delObserver(mNetObserver);
        reset();
    }

    @Override
    public void reset() {
        // Leaves the layout state, needPlay, handlers, callbacks and mAllowUserMobileData
        // unchanged.
        mPlayData = null;
        mIsPrepared = false;
        isManualPause = false;
        isPlayComplete = false;
        mCurrentPosition = 0;
        mBufferPercent = 0;
        mCurrentPlayerState = 0;
        mIsSeekCauseStuck = false;
        mSeekBeginPos = 0;
        mLastReportPos = 0;
        mSeekEndTime = 0;
    }

    @Override
    public boolean onBackBtnPress() {
        // In the 101 layout it reports buffer code 2, publishes 401 and returns false; in the 100
        // layout it switches to 101 and returns true.
        if (mLayoutState == 101) {
            reportBuffer(2, null);
            setState(401);
            return false;
        } else {// 列表连续播放器，大屏状态点击back，先进入小屏，再进入列表
            mTargetLayoutState = 101;
            onSmall();
            return true;
        }
    }

    @Override
    public void onFull() {
        // This guard and the one in onSmall stop duplicate layout callbacks.
        if (mLayoutState == 100) {
            return;
        }
        setLayoutState(100);
    }

    @Override
    public void onSmall() {
        if (mLayoutState == 101) {
            return;
        }
        setLayoutState(101);
    }

    @Override
    public void setViewController(IViewController viewController) {
        mViewController = viewController;
    }


    @Override
    public void setSource(PlayData playData) {
        // Replaces the source without resetting position or flags, then registers the network
        // observer again.
        this.mPlayData = playData;
        mViewController.setData(mPlayData);
        initListener();
    }

    @Override
    public void pause() {
        if (mPlayer == null) return;
        reportBuffer(1, null);
        // The tick is skipped when already paused, so the same interval is not reported twice.
        if (getCurrentState() != 3) {
            reportTick(mLastReportPos, mPlayer.getCurrentPosition(), TickEndReason.PAUSE);
        }
        removeTimerMessage();
        // The player is paused and state 3 published only once; a repeat call still sends buffer
        // code 1 and stops the timer.
        if (mPlayer != null && mCurrentPlayerState != 3) {
            mPlayer.pause();
            setState(3);
        }
    }

    private void start() {
        // Does nothing without a source.
        if (mPlayData == null) return;
        needPlay = true;
        // When prepared and not complete it starts at once; otherwise prepare runs and onPrepared
        // starts playback because needPlay is now true.
        if (mIsPrepared && !isPlayComplete) {
            if (mPlayer != null) {
                mPlayer.start();
            }
            if (mContext != null) {
                AudioManager mudioman = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                if (mudioman != null)
                    mudioman.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
            setState(2);
            sendTimerMessage();
            // The STARTED tick follows the timer start and does not move mLastReportPos.
            reportTick(mLastReportPos, mCurrentPosition, TickEndReason.STARTED);
        } else {
            prepare();
        }


    }


    @Override
    public void resume() {
        // Any state of 1 or above qualifies, so after an error (8) start() prepares again; 12 is
        // published after the state start() sets.
        if (mPlayData != null && mCurrentPlayerState >= 1 && !isPlayComplete && !isManualPause) {
            start();
            setState(12);
        }
    }

    @Override
    public IMessageController getMessageController() {
        return mMessageController;
    }


    @Override
    public void setPlayer(IMediaPlayer mediaPlayer) {
        this.mPlayer = mediaPlayer;
    }

    @Override
    public void setPlayerReporter(PlayerReporter playerReporter) {
        this.mPlayerReporter = playerReporter;
    }

    @Override
    public void setShowMobileStrategy(ShowMobileStrategy showMobileStrategy) {
        this.mMobileStrategy = showMobileStrategy;
    }

    @Override
    public void addUserCallback(UserCallback userCallback) {
        // The list is created on first use; null and duplicate callbacks, as judged by equals, are
        // ignored.
        if (mUserCallbacks == null) {
            mUserCallbacks = new ArrayList<>();
        }
        if (userCallback != null && !mUserCallbacks.contains(userCallback))
            mUserCallbacks.add(userCallback);
    }

    @Override
    public int getCurrentState() {
        return mCurrentPlayerState;
    }


    private void wakeScreenLock() {
        try {
            PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            // Requests a screen-bright wake lock that also wakes the screen; any exception is
            // swallowed.
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "howto:Wakelock");
            if (mWakeLock != null) mWakeLock.acquire();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isComplete() {
        // Returns the same flag as isPlayComplete.
        return isPlayComplete;
    }

    public boolean isPlayComplete() {
        return isPlayComplete;
    }
}
