/*
 * A touch overlay that turns a tap into a message and a drag into a seek, brightness or volume
 * change. It also places a watermark and shows a progress bar. onTouch records the start point on
 * ACTION_DOWN and picks a direction on the first move past the touch slop. It then updates a text
 * readout on each later move. On release it applies the result: horizontal drags send a seek
 * message, and vertical drags set brightness on the left half and volume on the right. hasDealed
 * links onTouch to onClick so the click that follows a drag is swallowed. Gestures are only
 * handled after setData has supplied data.
 */
package com.draralio.sdk.player.views;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.player.R;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.utils.TimeUtil;

public class PlayGestureView extends AbstractPlayView implements View.OnTouchListener, View.OnClickListener {
    private static final String TAG = PlayGestureView.class.getSimpleName();
    private View mRootView;//root View
    private float mStartX;//触屏的坐标
    private float mStartY;//触屏的坐标
    /**
     * Updated after every move, so brightness changes by the delta since the previous event rather
     * than since the start.
     */
    private float mMoveY;//微操作需传递本身的y坐标比较高度变化
    private SlideOrientation mSlideOrientation;//总体方向
    /**
     * Playback position at ACTION_DOWN, the base that horizontal drag distance is added to.
     */
    private long mOldCurrentPos;//播放的进度
    private AudioManager mAudioManager;//系统声音管理
    /**
     * Music-stream volume read once when a vertical drag is recognised; changeVolume always
     * measures from this snapshot.
     */
    private int mCurrVolume;//当前音量
    private String lightness; //亮度
    private String volume;//音频
    private TextView slide_seek_tv;
    //可识别的最小距离
    private int mTouchSlop;
    /**
     * Seek target in the same units as getCurrentPos, reset to 0 on each ACTION_DOWN.
     */
    private int mTargetPos;
    /**
     * Set when a drag is recognised and cleared by the next onClick, which it suppresses.
     */
    private boolean hasDealed;
    private ImageView mWaterMark;

    private ProgressBar mProgressBar;

    /**
     * Read only in initListeners, so setTouchEable affects listener wiring only if called before
     * initViews.
     */
    private boolean touchAble = true;//是否接受手势
    public enum SupportGesture {
        NONE, HORIZON, VERTICAL, ALL
    }

    public void setSupportGesture(SupportGesture supportGesture) {
        this.mSupportGesture = supportGesture;
    }

    /**
     * Stays null unless set; onTouch rejects only NONE, so null and every other value allow both
     * directions.
     */
    private SupportGesture mSupportGesture;


    @Override
    protected View initViews(ViewGroup rootView) {
        LayoutInflater.from(rootView.getContext()).inflate(R.layout.yl_mp_layout_control_view_gesture, rootView);
        mRootView = rootView.findViewById(R.id.player_gesture_ctrl_layout);
        slide_seek_tv = mRootView.findViewById(R.id.slide_seek_tv);
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mWaterMark = mRootView.findViewById(R.id.watermark);
        mProgressBar = mRootView.findViewById(R.id.ges_progress);
        lightness = mContext.getResources().getString(R.string.yl_mp_lightness);
        volume = mContext.getResources().getString(R.string.yl_mp_volume);
        // The minimum movement, in pixels, before a drag counts as a slide.
        mTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        initListeners();
        // Posted so it runs after layout, when the view's position on screen is known.
        mWaterMark.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                mRootView.getLocationOnScreen(location);
                // Only when the overlay starts at the very top of the screen is the watermark
                // moved down. It uses the status bar height if that resource exists, else
                // FSScreen.dip2px(20), with a right margin of FSScreen.dip2px(10).
                if (location[1] == 0) {
                    int y = FSScreen.dip2px(mWaterMark.getContext(), 20);
                    int statusBarId = mRootView.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (statusBarId > 0) {
                        y = mRootView.getContext().getResources().getDimensionPixelSize(statusBarId);
                    }
                    ViewGroup.LayoutParams layoutParams = mWaterMark.getLayoutParams();
                    // The margin is applied only when the watermark sits in a FrameLayout; other
                    // parents keep its layout unchanged.
                    if (layoutParams instanceof FrameLayout.LayoutParams) {
                        ((FrameLayout.LayoutParams) layoutParams).setMargins(0, y, FSScreen.dip2px(mWaterMark.getContext(), 10), 0);
                        mWaterMark.setLayoutParams(layoutParams);
                    }
                }
            }
        });

        return mRootView;
    }


    @Override
    public void setData(PlayData data) {
        super.setData(data);
        if (data != null) {
            boolean showWatermark = Preference.instance().getBoolean(Item.PREF_PLAY_CONFIG_WATERMARK);
            mWaterMark.setVisibility(showWatermark ? View.VISIBLE : View.GONE);
            long currentPos = data.getCurrentPos();
            // A zero duration is skipped to avoid dividing by zero; for example a position of
            // 30000 in 120000 sets progress to 25.
            if (mPlayData.getDuration() != 0) {
                mProgressBar.setProgress((int) (currentPos * 100 / mPlayData.getDuration()));
            }
        }
    }

    @Override
    public void setLayoutState(int layoutState) {
        super.setLayoutState(layoutState);
        // Layout state 100 uses the large watermark; any other state uses the small one and hides
        // the slide readout.
        if (mLayoutState == 100) {
            mWaterMark.setImageResource(R.drawable.yl_mp_ic_watermark_large);
        } else {
            mWaterMark.setImageResource(R.drawable.yl_mp_ic_watermark);
            slide_seek_tv.setVisibility(View.GONE);
        }
    }

    private void initListeners() {
        // Listeners are attached only if touch was enabled by this point; nothing here removes
        // them later.
        if (touchAble) {
            mRootView.setOnTouchListener(this);
            mRootView.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        // A click arriving right after a drag is swallowed once, and the flag is cleared so the
        // next real tap works.
        if (hasDealed) {
            hasDealed = false;
            return;
        }
        sendMessage(66311);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mPlayData == null) {
            return false;
        }

        if (SupportGesture.NONE.equals(mSupportGesture)) {
            return false;
        }

        // Events whose x or y lies past the view's width or height are ignored.
        if (event.getX() > mRootView.getWidth() || event.getY() > mRootView.getHeight()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts undecided, with the target cleared and the current
                // position snapshotted.
                mSlideOrientation = SlideOrientation.UNKNOWN;
                mTargetPos = 0;
                mOldCurrentPos = mPlayData.getCurrentPos();
                mStartX = event.getX();
                mStartY = event.getY();
                mMoveY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                try {
                    processSliding(event);
                    // Updated only after processing so changeBright sees the movement since the
                    // previous event.
                    mMoveY = event.getY();
                } catch (Exception e) {
                    Log.d(TAG, "onTouch()", e);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                try {
                    processSlideResult(event);
                } catch (Exception e) {
                    Log.d(TAG, "onTouch()", e);
                }
                break;
            default:
                break;
        }
        // Returning false lets the view's own touch handling run too, which is what delivers
        // onClick for taps.
        return false;
    }

    enum SlideOrientation {
        UNKNOWN, HORIZONTAL, VERTICAL
    }

    private void processSliding(MotionEvent event) {
        if (mSlideOrientation == SlideOrientation.UNKNOWN) {
            int x = Math.abs((int) (event.getX() - mStartX));
            int y = Math.abs((int) (event.getY() - mStartY));
            // Both axes under the slop means the movement is too small to count, so the gesture
            // stays undecided.
            if (x < mTouchSlop && y < mTouchSlop) {//发生了滑动，但却是太小了，没什么作用
                Log.d(TAG, "slided gap is too short !");
                return;
            }
            // Runs once per gesture; it marks the gesture as a drag and sends 66310 before the
            // direction is chosen.
            hasDealed = true;
            sendMessage(66310);
            // Ties go horizontal, so a perfectly diagonal drag seeks.
            if (x >= y) {
                mSlideOrientation = SlideOrientation.HORIZONTAL;
                sendMessage(66305);
            } else {
                mSlideOrientation = SlideOrientation.VERTICAL;
                mCurrVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
        } else {
            if (SlideOrientation.HORIZONTAL == mSlideOrientation) {
                //父容器不拦截触摸事件
                mRootView.getParent().requestDisallowInterceptTouchEvent(true);
                processHorSlide(event);

            } else if (SlideOrientation.VERTICAL == mSlideOrientation) {
                processVertSlide(event);
            }
        }
    }

    private void processHorSlide(MotionEvent event) {

        int duration = (int) mPlayData.getDuration();
        this.mTargetPos = slidePlayPos(event, duration);
        String playTime = TimeUtil.convertTime(mTargetPos);
        String durationTime = TimeUtil.convertTime(duration);
        String playTime1 = playTime + "/" + durationTime;
        slide_seek_tv.setVisibility(View.VISIBLE);
        slide_seek_tv.setText(playTime1);

    }

    private int slidePlayPos(MotionEvent event, int duration) {
        // A drag across the full view width moves 120 * 1000 units; for example 250 px on a 1000
        // px view adds 30000. The result is then clamped to the range 0 to duration.
        int progress = (int) (120 * 1000 * ((event.getX() - mStartX) / mRootView.getWidth()));
        int targetPos = (int) (mOldCurrentPos + progress);
        if (targetPos < 0) {
            targetPos = 0;
        }

        if (targetPos > duration) {
            targetPos = duration;
        }
        return targetPos;

    }

    private void processVertSlide(MotionEvent event) {

        // The left half controls brightness and the right half controls volume, judged from the
        // current x.
        if (event.getX() < mRootView.getWidth() / 2) {//左半边，亮度
            processVerSlideBright(event);
        } else {
            processVerSlideVolume(event);
        }
    }

    private void processVerSlideBright(MotionEvent event) {
        int light = changeBright(event);
        String lig = lightness + light + "%";
        slide_seek_tv.setVisibility(View.VISIBLE);
        slide_seek_tv.setText(lig);
    }

    private void processVerSlideVolume(MotionEvent event) {
        int vol = changeVolume(event);
        String vo = volume + vol + "%";
        slide_seek_tv.setVisibility(View.VISIBLE);
        slide_seek_tv.setText(vo);
    }

    /**
     * 最终的滑动状态  根据方向再行seek,行音量调整
     *
     * @param event
     */
    private void processSlideResult(MotionEvent event) {

        // The readout is hidden on every release, including plain taps.
        slide_seek_tv.setVisibility(View.GONE);

        // An undecided gesture is a tap, so nothing is applied here and onClick handles it.
        if (mSlideOrientation == SlideOrientation.UNKNOWN) {
            return;
        } else if (mSlideOrientation == SlideOrientation.HORIZONTAL) {
            seek();
        } else {
            try {
                if (event.getX() < mRootView.getWidth() / 2) {//亮度
                    // Applies the last movement of the release event as well, since brightness is
                    // incremental.
                    changeBright(event);
                } else {//音量

                    changeVolume(event);
                }
            } catch (Throwable e) {
                Log.d(TAG, "processSlideResult()", e);
            }
        }
    }

    private void seek() {

        // Sends mTargetPos as last set by processHorSlide, or 0 if no horizontal move was
        // processed after DOWN.
        sendMessage(66306, mTargetPos);
    }

    private int changeBright(MotionEvent event) {
        // Upward movement is positive, as a fraction of the view height since the previous event.
        float height = -(event.getY() - mMoveY) / mRootView.getHeight();//百分比
        // Requires mContext to be an Activity, or the cast throws.
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A value of -1 means no override is set, so the adjustment starts from half brightness.
        if (lp.screenBrightness == -1) {
            lp.screenBrightness = 0.5f;
        }
        float brightness = lp.screenBrightness;//百分比
        Log.d(TAG, "brightness-->" + brightness);
        brightness += height;

        // Clamped to 0.01 to 1; for example 0.5 plus a 0.1 rise gives 0.6, returned as 60.
        if (brightness < 0.01f) {
            brightness = 0.01f;
        }

        if (brightness > 1) {
            brightness = 1;
        }
        lp.screenBrightness = brightness;
        ((Activity) mContext).getWindow().setAttributes(lp);
        return (int) (brightness * 100);
    }

    private int changeVolume(MotionEvent event) {
        if (mContext == null) {
            return 0;
        }
        // Measured from the gesture start against the volume snapshot, so repeated calls do not
        // accumulate. For example, a max of 15 and a snapshot of 6 give 0.4. Dragging up 30% of
        // the height makes 0.7, which sets volume 10 and returns 70.
        float gap = -(event.getY() - mStartY) / mRootView.getHeight();//百分比
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        int volume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        //以现有音量为最基础
        float currPercent = mCurrVolume * 1.0f / volume;

        float percent = currPercent + gap;

        Log.i(TAG, "changeVolume() gap=" + gap + ",currPercent=" + currPercent + ",percent=" + percent);

        if (percent < 0) {
            percent = 0;
        }

        if (percent > 1) {
            percent = 1;
        }

        int targetVol = (int) (percent * volume);
        Log.d(TAG, "changeVolume() targetVol=" + targetVol);
        try {
            // Flags of 0 change the volume without showing system UI; any failure is only logged.
            am.setStreamVolume(AudioManager.STREAM_MUSIC, targetVol, 0);
        } catch (Exception e) {
            Log.d(TAG, "changeVolume()", e);
        }
        return (int) (percent * 100);
    }

    @Override
    public void show() {
        super.show();
        // The watermark preference is re-read on every show, so a changed setting takes effect
        // without new data.
        boolean showWatermark = Preference.instance().getBoolean(Item.PREF_PLAY_CONFIG_WATERMARK);
        mWaterMark.setVisibility(showWatermark ? View.VISIBLE : View.GONE);
    }

    @Override
    public void reset() {
        // Clears the gesture state and progress; hasDealed and mTargetPos are left as they are.
        mStartX = 0;
        mStartY = 0;
        mMoveY = 0;
        mSlideOrientation = SlideOrientation.UNKNOWN;
        mOldCurrentPos = 0;
        mProgressBar.setProgress(0);

    }

    public void setTouchEable(boolean touchEable) {
        this.touchAble = touchEable;
    }
}
