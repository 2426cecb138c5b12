/*
 * Hosts a video player inside a RelativeLayout: it inflates the player layout, builds a view
 * controller picked by a style number and wires it to a player controller and a reporter. Playback
 * starts from play, playShortVideo or playDirect, which fill a PlayData, request play URLs where
 * needed and end in beginPlay. beginPlay creates a fresh media player and TextureView, and when
 * the texture's surface becomes available the controller is prepared and the surface is handed to
 * the player. Events coming back through InnerCallback switch full screen, rescale the video or
 * rebuild the whole setup. The isDestroyed flag is set by release and cleared by each play call,
 * so late URL results do not start playback.
 */
package com.draralio.sdk.player;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.Play;
import com.draralio.sdk.entity.PlayUrlList;
import com.draralio.sdk.player.controller.IBusiness;
import com.draralio.sdk.player.controller.IPlayerController;
import com.draralio.sdk.player.controller.PlayerController;
import com.draralio.sdk.player.core.HttpProxy;
import com.draralio.sdk.player.core.IMediaPlayer;
import com.draralio.sdk.player.core.PlayerFactory;
import com.draralio.sdk.player.core.Result;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.message.IMessageController;
import com.draralio.sdk.player.report.FullPlayerReporter;
import com.draralio.sdk.player.report.NormalPlayerReporter;
import com.draralio.sdk.player.report.PlayerReporter;
import com.draralio.sdk.player.views.AdViewController;
import com.draralio.sdk.player.views.FullViewController;
import com.draralio.sdk.player.views.IViewController;
import com.draralio.sdk.player.views.NormalShareController;
import com.draralio.sdk.player.views.NormalViewController;
import com.draralio.sdk.player.views.SmallViewController;
import com.draralio.sdk.report.YLReport;

import java.util.UUID;

public class PlayerView extends RelativeLayout implements TextureView.SurfaceTextureListener {
    public static final String TAG = PlayerView.class.getSimpleName();

    private final Context mContext;


    private ViewGroup mControllerView;
    private ViewGroup mPlayerContainer;
    /**
     * Last data passed to beginPlay; replay, the rebuild event and the full-screen resize
     * callbacks all read it, so those paths expect a play to have begun.
     */
    private PlayData mLastPlayData;
    private View mRootView;
    private LTextureView mTexture;
    private Surface mSurface;
    /**
     * SurfaceTexture currently wrapped by mSurface; null means none is bound, which also decides
     * the return value of onSurfaceTextureDestroyed.
     */
    private SurfaceTexture mSavedSurfaceTexture;

    private IPlayerController mPlayerController;
    private IMediaPlayer mPlayer;
    private IViewController mViewController;
    private IBusiness.RelateListener mRelateListener;
    private int mPlayerStyle;
    private boolean autoFullScreen = true;
    /**
     * Set by release and cleared by every play entry point; beginPlay and the surface callback
     * check it so work that arrives after release does nothing.
     */
    private boolean isDestroyed;
    // share button show
    private boolean shareShow = false;
    /**
     * Last controller built by getControllerStyle; after initViewControllers it is the same object
     * as mViewController, and setShareShow and setOnMobileListener act on it.
     */
    IViewController controller = null;
    OnMobileListener onMobileListener;

    private ViewGroup adContainer;

    private ViewGroup adParent;
    private ImageView adClose;

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public ViewGroup getAdParent() {
        return adParent;
    }

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: the player controller must exist before initViewControllers hands it the view
     * controller, and the views must be inflated first so the controller view can be passed to
     * init.
     */
    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initController();
        initViews();
        initViewControllers();
    }

    private void initController() {
        InnerCallback callback = new InnerCallback();
        // Only the first call creates the controller and registers the callback; later calls, from
        // the rebuild event, just reset it, so callbacks are not added twice.
        if (mPlayerController == null) {
            mPlayerController = new PlayerController(getContext());
            mPlayerController.addUserCallback(callback);
        } else {
            mPlayerController.reset();
        }
    }

    private void initViews() {

        // Inflation happens once; a rebuild keeps the same root, container and ad views.
        if (mRootView != null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mRootView = inflater.inflate(R.layout.yl_layout_player, this, false);
        mPlayerContainer = mRootView.findViewById(R.id.yl_player_container);
        mControllerView = mRootView.findViewById(R.id.yl_view_controller);




        adContainer = mRootView.findViewById(R.id.ad_container);
        adParent = mRootView.findViewById(R.id.ad_parent);
        adClose = mRootView.findViewById(R.id.img_close);
        adClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adParent.setVisibility(GONE);
            }
        });
        ViewGroup.LayoutParams layoutParams = adParent.getLayoutParams();
        // The ad box is two thirds of the screen width at 16:9; on a 1080 px wide screen, 1080 / 3
        // * 2 = 720 wide and 720 * 9 / 16 = 405 high. Dividing before multiplying keeps the math
        // in integers.
        layoutParams.width = FSScreen.getScreenWidth(adParent.getContext()) / 3 * 2;
        layoutParams.height = layoutParams.width * 9 / 16 ;
        adParent.setLayoutParams(layoutParams);

        // Clears any children before attaching the root, so the view holds only mRootView.
        removeAllViewsInLayout();
        addView(mRootView);
    }

    private void initViewControllers() {
        // Builds the view controller for mPlayerStyle, binds it to the controller view, then hands
        // it and a matching reporter to the player controller before init; the message controller
        // is only available after init, so it is passed back last.
        mViewController = getControllerStyle();
        mViewController.init(mControllerView);
        PlayerReporter playerReporter = getPlayerReporter();
        mPlayerController.setViewController(mViewController);
        mPlayerController.setPlayerReporter(playerReporter);
        mPlayerController.init();
        IMessageController messageController = mPlayerController.getMessageController();
        mViewController.setMessageController(messageController);
        initViewControllerListener();
    }

    private PlayerReporter getPlayerReporter() {
        // Style 1 is the full-screen style, which gets the full-screen reporter; every other style
        // gets the normal one.
        return 1 == mPlayerStyle ? new FullPlayerReporter() : new NormalPlayerReporter();
    }

    private void initViewControllerListener() {
        if (null != mRelateListener) {
            mViewController.setRelateListener(mRelateListener);
        }
    }

    /**
     * 按播放样式创建控制器，未知样式保留当前控制器
     */
    private IViewController getControllerStyle() {
        switch (mPlayerStyle) {
            case 0: // 大图列表
                controller = new NormalViewController();
                break;
            case 1: // 全屏
                controller = new FullViewController();
                break;
            case 3:// 小图
                controller = new SmallViewController();
                break;
            case 5:// 广告
                controller = new AdViewController();
                break;
            case 4:// 详情
                ((SmallViewController)(controller = new SmallViewController())).setShowTitle(true);
                break;
            case 6: // 详情 分享
                controller = new NormalShareController();
                break;
            default:
                break;
        }

        // The mobile listener and share flag are reapplied to the new controller so a style switch
        // keeps them.
        if (onMobileListener != null){
            controller.setOnMobileListener(onMobileListener);
        }
        setShareShow(shareShow);

        return controller;
    }

    public void setControllerStyle(int style) {
        // Rebuilds the view controller and reporter and re-initialises the player controller at
        // once, not on the next play.
        mPlayerStyle = style;
        initViewControllers();
    }

    public void addUserCallback(UserCallback callback) {
        if (null != mPlayerController) {
            mPlayerController.addUserCallback(callback);
        }
    }

    private void initPlayer() {
        // Any previous player is released before a new one replaces it, so each play uses one
        // fresh player.
        if (null != mPlayer) {
            mPlayer.release();
        }
        mPlayer = PlayerFactory.createPlayer(2);
        // The link is two-way: the controller drives the player, and the player reports back to
        // the controller through its callback.
        mPlayerController.setPlayer(mPlayer);
        mPlayer.setPlayerCallback(mPlayerController);
    }

    @TargetApi(16)
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (isDestroyed) {
            return;
        }
        // The first surface after initTexture prepares the controller and wraps the texture. The
        // same texture arriving again is ignored. A different texture replaces the saved one,
        // which is released first. In each case except the ignored one, the new Surface is then
        // attached to the player.
        if (mSavedSurfaceTexture == null) {
            mPlayerController.prepare();
            mSavedSurfaceTexture = surface;
            mSurface = new Surface(mSavedSurfaceTexture);
        } else if (mSavedSurfaceTexture == surface) {
            return;
        } else {
            mSavedSurfaceTexture.release();
            mSavedSurfaceTexture = surface;
            mSurface = new Surface(mSavedSurfaceTexture);
        }

        mPlayer.setSurface(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the texture itself. That happens only after
        // resetSurfaceView has cleared the saved texture. While a texture is still saved this
        // returns false, so it stays alive for reuse when it becomes available again.
        return mSavedSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    private void initTexture() {
        // Drops the old surface and TextureView before adding a new one, so the container holds
        // one TextureView and the next available callback takes the first-surface path.
        resetSurfaceView();
        mTexture = new LTextureView(mContext);
        // Keeps the screen on while the texture is shown.
        mTexture.setKeepScreenOn(true);
        mTexture.setSurfaceTextureListener(this);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mPlayerContainer.addView(mTexture, lp);
    }

    private void onSizeChange(int videoWidth, int videoHeight, int model) {
        // Any zero size means the views are not laid out yet or the video size is unknown;
        // returning early also avoids dividing by zero below.
        if (0 == videoWidth || 0 == videoHeight || 0 == mTexture.getWidth() || 0 == mTexture.getHeight() || 0 == mRootView.getHeight() || 0 == mRootView.getWidth()) {
            return;
        }
        // Scaling about the centre keeps the resized video centred in the container.
        mTexture.setPivotX(mTexture.getWidth() / 2f);
        mTexture.setPivotY(mTexture.getHeight() / 2f);
        float videoS = videoHeight * 1.0f / videoWidth;
        // Scales are reset to 1 first because several branches set only one axis and rely on the
        // other being 1.
        mTexture.setScaleX(1.0f);
        mTexture.setScaleY(1.0f);
        float containerS = mRootView.getHeight() * 1.0f / mRootView.getWidth();
        float scale = 1.0f;
        // Bit 1 of model selects the fit rules below; onFullScreen passes 0 and so always uses the
        // second set.
        if ((model & 1) != 0) {
            // fit
            if (videoS > containerS) {
                // Far taller video, e.g. 1080x1920 in a 1920x1080 container: containerS 0.5625 is
                // below 1.778 / 2, so scaleX = 1080 * 1080 / 1920 / 1920 ≈ 0.316 and the height is
                // kept.
                if (containerS < videoS / 2) {
                    scale = mTexture.getHeight() * 1.0f * videoWidth / videoHeight / mTexture.getWidth();
                    if (scale > Float.MAX_VALUE) return;
                    mTexture.setScaleY(1.0f);
                    mTexture.setScaleX(scale);
                } else {
                    // Here scale is first the video height in pixels at the root's width, then
                    // divided by the texture height. Example: video 1000x1200 in a 1000x1000 root
                    // gives 1200 px, then 1200 / 1000 = 1.2 on Y, so the width is filled and the
                    // top and bottom are cropped.
                    scale = videoHeight * 1.0f * mRootView.getWidth() / videoWidth;
                    if (scale / mTexture.getHeight() > Float.MAX_VALUE) return;
                    mTexture.setScaleY(scale / mTexture.getHeight());
                }
            } else if (videoS < containerS) {
                if (videoS > 1.45) {
                    // Tall video in a taller container, e.g. 1000x1500 (ratio 1.5) in 1000x2000:
                    // 1000 * 2000 / 1500 ≈ 1333 px wide, then / 1000 ≈ 1.33 on X, so the height is
                    // filled and the sides are cropped.
                    scale = videoWidth * 1.0f * mRootView.getHeight() / videoHeight;
                    if (scale / mTexture.getWidth() > Float.MAX_VALUE) return;
                    mTexture.setScaleX(scale / mTexture.getWidth());
                } else {
                    scale = mTexture.getWidth() * 1.0f * videoHeight / videoWidth / mTexture.getHeight();
                    if (scale > Float.MAX_VALUE) return;
                    mTexture.setScaleY(scale);
                    mTexture.setScaleX(1.0f);
                }
            }
        } else {
            // fill
            if (videoS > containerS) {
                // The video is shrunk on X so its full height fits; the width shrinks by the ratio
                // of the two aspect ratios.
                scale = mTexture.getHeight() * 1.0f * videoWidth / videoHeight / mTexture.getWidth();
                if (scale > Float.MAX_VALUE) return;
                mTexture.setScaleY(1.0f);
                mTexture.setScaleX(scale);
            } else if (videoS < containerS) {
                // Example: 1920x1080 video in a 1080x1920 texture gives 1080 * 1080 / 1920 / 1920
                // ≈ 0.316 on Y, a 607 px high band across the full width.
                scale = mTexture.getWidth() * 1.0f * videoHeight / videoWidth / mTexture.getHeight();
                if (scale > Float.MAX_VALUE) return;
                mTexture.setScaleY(scale);
                mTexture.setScaleX(1.0f);
            }
        }
    }

    /**
     * 用给定的播放信息开始播放
     */
    private void beginPlay(PlayData playData) {
        // A URL result can arrive after release; in that case resources are released again instead
        // of playing.
        if (isDestroyed) {
            FSLogcat.e(TAG, "isDestroyed ignore");
            release();
            return;
        }
        mLastPlayData = playData;
        // The controller drops the previous source before the new one is set.
        mPlayerController.release();
        // Only for logging; any failure reading the play list is swallowed so it never stops
        // playback.
        try {
            FSLogcat.e(TAG, "real play " + playData.getVideoId() + " " + ((Play) playData.getPlayList().get(0)).getUri());
        } catch (Throwable ignored) {
        }
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            // Asks for transient audio focus without a focus-change listener.
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        mPlayerController.setSource(playData);
        // The player must exist before initTexture, because the surface callback calls
        // mPlayer.setSurface.
        initPlayer();
        // release removes all children, so the root view is re-attached here when needed.
        if (mRootView.getParent() == null) {
            addView(mRootView);
        }
        // Playback continues when the new texture reports its surface as available, which prepares
        // the controller.
        initTexture();
    }

    /**
     * 暂停后继续播放
     */
    public void resume() {
        if (null != mPlayerController) {
            mPlayerController.resume();
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (null != mPlayerController) {
            mPlayerController.pause();
        }
    }

    /**
     * 请求播放地址后播放
     *
     * @param info 视频信息
     */
    public void play(final MediaInfo info) {
        if (null == info || TextUtils.isEmpty(info.getVideo_id())) {
            FSLogcat.e(TAG, "play info illegal");
            return;
        }
        isDestroyed = false;
        // Each call gets a new random task id, used both for the click report and by the PlayData.
        final PlayData data = new PlayData(info.getVideo_id());
        String taskId = UUID.randomUUID().toString();
        data.setTaskId(taskId);
        data.setTitle(info.getTitle());
        data.setPrid(info.getPrid());
        data.setStill(info.getImage());
        YLReport.instance().reportVideoClick(info, taskId);
        HttpProxy.getInstance().requestUrl(info.getVideo_id(), new Result() {
            @Override
            public void call(PlayUrlList playUrlList) {
                // If no URL list comes back, beginPlay still runs with the play list left unset.
                if (null != playUrlList) {
                    data.setPlayList(playUrlList.getBitrates());
                }
                beginPlay(data);
            }
        });
    }

    /**
     * 请求播放地址后播放
     */
    public void play(final PlayData data) {
        if (null == data || TextUtils.isEmpty(data.getVideoId())) {
            FSLogcat.e(TAG, "play info illegal");
            return;
        }

        // The task id on the caller's PlayData is overwritten with a new one on every call.
        String id = UUID.randomUUID().toString();
        data.setTaskId(id);
        isDestroyed = false;

        YLReport.instance().reportVideoClick(data, id);
        HttpProxy.getInstance().requestUrl(data.getVideoId(), new Result() {
            @Override
            public void call(PlayUrlList playUrlList) {
                if (null != playUrlList) {
                    data.setPlayList(playUrlList.getBitrates());
                }
                beginPlay(data);
            }
        });
    }

    /**
     * 使用已带播放列表的播放信息直接播放
     */
    public void playDirect(PlayData data) {
        // This path skips the URL request and the click report, so the data must already carry its
        // play list.
        if (null == data || data.getPlayList() == null) {
            FSLogcat.e(TAG, "play info illegal");
            return;
        }
        isDestroyed = false;
        beginPlay(data);
    }

    /**
     * 播放短视频，返回本次的任务 id
     *
     * @param replayLast   为 true 且有上次的播放信息时，重新播放上次的视频
     * @param continueTask 为 true 时沿用视频信息里的任务 id 并累加播放次数
     */
    public String playShortVideo(final MediaInfo info, boolean replayLast, boolean continueTask) {
        if (null == info || TextUtils.isEmpty(info.getVideo_id())) {
            FSLogcat.e(TAG, "play info illegal");
            return "";
        }
        isDestroyed = false;
        final PlayData data = new PlayData(info.getVideo_id());
        String taskId = UUID.randomUUID().toString();
        // Continuing a task reuses its id and counts one more play, e.g. a playNum of 2 becomes 3;
        // otherwise the count starts again at 1 under a new id.
        if (continueTask && !TextUtils.isEmpty(info.getTaskID())) {
            taskId = info.getTaskID();
            info.playNum++;
        } else {
            info.playNum = 1;
        }
        data.setTaskId(taskId);
        data.setTitle(info.getTitle());
        data.setPrid(info.getPrid());
        data.setStill(info.getImage());
        YLReport.instance().reportVideoClick(info, taskId);
        // Replay reuses the last PlayData with reporting turned off and skips the URL request; the
        // click report above has already been sent.
        if (replayLast && null != mLastPlayData) {
            mLastPlayData.setIgnoreReport(replayLast);
            mPlayerController.reset();
            beginPlay(mLastPlayData);
            return taskId;
        }
        HttpProxy.getInstance().requestUrl(info.getVideo_id(), new Result() {
            @Override
            public void call(PlayUrlList playUrlList) {
                if (null != playUrlList) {
                    data.setPlayList(playUrlList.getBitrates());
                }
                beginPlay(data);
            }
        });
        return taskId;
    }

    public IPlayerController getPlayerController() {
        return mPlayerController;
    }

    public boolean isComplete() {
        return mPlayerController.isComplete();
    }

    public PlayData getmLastPlayData() {
        return mLastPlayData;
    }

    public IMediaPlayer getPlayer() {
        return mPlayer;
    }

    public boolean isPlaying() {
        return null != mPlayer && mPlayer.isPlaying();
    }

    public boolean release() {
        // 全屏布局时不释放
        if (null != mPlayerController && (mPlayerController.getLayoutState() == 100)) {
            return false;
        }
        // Set first so any URL result still pending is dropped by beginPlay.
        isDestroyed = true;
        if (null != mPlayerController) {
            mPlayerController.release();
        }
        resetSurfaceView();
        if (null != mPlayer) {
            mPlayer.release();
        }
        mRelateListener = null;
        // Also detaches mRootView, which beginPlay adds back on the next play.
        removeAllViews();
        return true;
    }

    private void resetSurfaceView() {
        // Cleared before the views are removed, so the TextureView being removed gets true from
        // onSurfaceTextureDestroyed and its texture is released.
        mSavedSurfaceTexture = null;
        if (null != mSurface) {
            mSurface.release();
            mSurface = null;
        }
        mPlayerContainer.removeAllViews();
    }

    public void onFullScreen() {
        mPlayerContainer.setSystemUiVisibility(SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | SYSTEM_UI_FLAG_FULLSCREEN
                | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_LAYOUT_STABLE);
        mRootView.setBackgroundColor(0xFF000000);
        showStatusBar(false);
        // Forces sensor landscape on the host activity; this requires the context to resolve to an
        // Activity.
        scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // Moves the root view out of this layout into the activity's content view at full size, so
        // it covers the whole screen.
        removeView(mRootView);
        ViewGroup parent = getContentView();
        parent.removeView(mRootView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        parent.addView(mRootView, lp);
        // Posted so the resize runs after layout has measured the new sizes; it reads
        // mLastPlayData, so a play must have begun.
        post(new Runnable() {
            @Override
            public void run() {
                onSizeChange(mLastPlayData.getVideoWidth(), mLastPlayData.getVideoHeight(), 0);
            }
        });
        ViewGroup.LayoutParams layoutParams = adParent.getLayoutParams();

        // In landscape the ad box is half the screen height wide, at 16:9.
        layoutParams.width = FSScreen.getScreenHeight(adParent.getContext()) / 2;
        layoutParams.height = layoutParams.width * 9 / 16 ;
        adParent.setLayoutParams(layoutParams);


    }

    public void exitFullScreen() {

        mPlayerContainer.setSystemUiVisibility(SYSTEM_UI_FLAG_LOW_PROFILE);
        showStatusBar(true);
        // Reverses onFullScreen: portrait orientation, status bar back, and the root view returned
        // to this layout.
        scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getContentView().removeView(mRootView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        removeView(mRootView);
        addView(mRootView, lp);
        post(new Runnable() {
            @Override
            public void run() {
                // Back in the inline layout, the configured surface model again decides between
                // the fit and fill rules.
                onSizeChange(mLastPlayData.getVideoWidth(), mLastPlayData.getVideoHeight(), PlayerUIConfig.getInstance().getVideoSurfaceModel());
            }
        });
        ViewGroup.LayoutParams layoutParams = adParent.getLayoutParams();
        // The ad box becomes half the screen width, not the two thirds set at inflation.
        layoutParams.width = FSScreen.getScreenWidth(adParent.getContext()) / 2;
        layoutParams.height = layoutParams.width * 9 / 16 ;
        adParent.setLayoutParams(layoutParams);
    }

    public boolean canBack() {
        if (null != mPlayerController) {
            // Returns true when the controller does not consume the back press, or when there is
            // no controller.
            return !mPlayerController.onBackBtnPress();
        }
        return true;
    }

    /**
     * Walks the ContextWrapper chain down to the Activity; returns null when none is found.
     */
    private Activity scanForActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    /**
     * Adds or clears FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS on the host window; the context
     * must resolve to an Activity.
     */
    private void showStatusBar(boolean visibility) {
        if (visibility) {
            WindowManager.LayoutParams attrs = scanForActivity(mContext).getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            scanForActivity(mContext).getWindow().setAttributes(attrs);
            scanForActivity(mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrs = scanForActivity(mContext).getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            scanForActivity(mContext).getWindow().setAttributes(attrs);
            scanForActivity(mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public ViewGroup getContentView() {
        Activity activity = scanForActivity(mContext);
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    public void setNeedPlay(boolean needPlay) {
        // Only the concrete PlayerController has the needPlay field; other controller types ignore
        // the call.
        if (mPlayerController instanceof PlayerController) {
            ((PlayerController) mPlayerController).needPlay = needPlay;
        }
    }

    public void setRelateListener(IBusiness.RelateListener listener) {
        // Stored as well as applied, so a view controller rebuilt later receives it in
        // initViewControllerListener.
        mRelateListener = listener;
        if (null != mViewController) {
            mViewController.setRelateListener(listener);
        }
    }

    public void setAutoFullScreen(boolean autoFullScreen) {
        this.autoFullScreen = autoFullScreen;
    }

    public void setShowMobileStrategy(ShowMobileStrategy strategy) {
        if (null != mPlayerController) {
            mPlayerController.setShowMobileStrategy(strategy);
        }
    }

    /**
     * 设置分享按钮是否能用
     */
    public void setShareShow(boolean b) {
        // Stored so getControllerStyle can reapply it to a new controller; only the share
        // controller acts on it.
        shareShow = b;
        if (controller instanceof NormalShareController) {
            ((NormalShareController) controller).shareShow(b);
        }
    }

    /**
     * 用户相关的监听
     */
    private class InnerCallback implements UserCallback {

        @Override
        public boolean event(int event, PlayData data, int error) {
            // Maps controller events to view actions: the full-screen change, a resize that uses
            // the configured surface model, a full rebuild that replays the last data, and a
            // handoff to the relate listener. The callback always returns false.
            switch (event) {
                case 6:
                    if (autoFullScreen) {
                        // Only when automatic full screen is enabled does this event switch the
                        // controller to small layout.
                        mPlayerController.onSmall();
                    }
                    break;
                case 101:
                    exitFullScreen();
                    break;
                case 100:
                    onFullScreen();
                    break;
                case 10:
                    onSizeChange(data.getVideoWidth(), data.getVideoHeight(), PlayerUIConfig.getInstance().getVideoSurfaceModel());
                    break;
                case 402:
                    // Same order as the constructor; initViews returns early, so only the
                    // controllers are rebuilt before replay.
                    initController();
                    initViews();
                    initViewControllers();
                    play(mLastPlayData);
                    break;
                case 403:
                    if (mRelateListener != null) {
                        mRelateListener.play(data);
                    }
                    break;
            }
            return false;
        }
    }

    public void setOnMobileListener(OnMobileListener onMobileListener) {
        this.onMobileListener = onMobileListener;
        // Also applied to the current controller at once; getControllerStyle applies it to any
        // controller built later.
        controller.setOnMobileListener(onMobileListener);
    }

    public interface OnMobileListener {
        void isMobileShow(boolean isMobile);
    }
}
