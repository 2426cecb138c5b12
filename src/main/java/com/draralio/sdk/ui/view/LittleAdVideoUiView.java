/*
 * Shows an ad overlay on a short-video page: the ad's avatar, advertiser name, title and action
 * button, plus a like button whose counter starts at a random value. The constructors inflate one
 * of two layouts, chosen by the configured little-video style. After `reset()` and
 * `setAdEntity()`, taps on the avatar, name, title or button send an AD_CLICK report and then jump
 * to the ad. `beginAn()` starts a delayed slide-in of the animation container, then highlights the
 * button 2000 ms after the slide ends. `onDetachedFromWindow()` cancels both steps and restores
 * the pre-animation state, so the view can be reused.
 */
package com.draralio.sdk.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draralio.sdk.common.util.ExecutorUtil;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.AdUtils;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.view.AdFrameLayout;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.uibase.ui.widget.LikeView;
import com.draralio.sdk.uibase.util.ImageLoader;

public class LittleAdVideoUiView extends AdFrameLayout {

    public  LinearLayout animationContainer;
    private View          likeContainer;
    private ImageView     likeView;
    public  LikeView      doubleLike;
    public  TextView      tvLike;
    public ImageView avatar;
    public  View     lookContainer;
    private TextView cpName, title;
    private TextView textAdLook;
    private AdEntity entity;
    private Animator startAnimator;
    /**
     * Stays 0 until `reset()` gives it a random start; after that, `setLike` adds or subtracts
     * exactly 1 per actual change.
     */
    private int count;//假点赞数

    public LittleAdVideoUiView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LittleAdVideoUiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LittleAdVideoUiView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Both layouts must provide every id looked up below, because no later call checks the
        // found views for null.
        int layoutId = R.layout.yl_layout_little_ad_right;
        if (LittleVideoConfig.getInstance().getLittleVideoStyle() == LittleVideoConfig.LittleVideoStyle.STYLE_BOTTOM)
            layoutId = R.layout.yl_layout_little_ad_bottom;
        inflate(context, layoutId, this);

        likeView = findViewById(R.id.ic_like);
        likeContainer = findViewById(R.id.ll_like);
        doubleLike = findViewById(R.id.like_view);
        tvLike = findViewById(R.id.tv_like);
        avatar = findViewById(R.id.ic_head);

        cpName = findViewById(R.id.cpname);
        title = findViewById(R.id.title);
        textAdLook = findViewById(R.id.ad_look);
        animationContainer = findViewById(R.id.ll_animation);
        lookContainer = findViewById(R.id.ad_look_container);
        // Read once at construction, so changing the config later does not affect views that
        // already exist.
        likeContainer.setVisibility(LittleVideoConfig.getInstance().isLikeShow() ? VISIBLE : GONE);

        likeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before an entity is bound are ignored; `setLike` flips `entity.isLike`, so
                // the next tap toggles back.
                if (entity != null)
                    setLike(!entity.isLike);//会改变 isLike
            }
        });

        // These four views share one listener, and `setViewClick` toggles the clickability of
        // exactly these four; the like button is not among them.
        avatar.setOnClickListener(onClickListener);
        lookContainer.setOnClickListener(onClickListener);
        cpName.setOnClickListener(onClickListener);
        title.setOnClickListener(onClickListener);
    }

    public void beginAn() {
        // Slides from 63dp below to its resting place. With the 2000 ms start delay, the 1500 ms
        // run and the 2000 ms wait in `onAnimationEnd`, the button turns yellow about 5500 ms
        // after this call.
        startAnimator = ObjectAnimator.ofFloat(animationContainer, "translationY", FSScreen.dip2px(getContext(), 63), 0);
        startAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Scheduled on the main thread; the same `runnable` instance is what
                // `onDetachedFromWindow` removes.
                ExecutorUtil.instance.executeInMain(runnable, 2000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        startAnimator.setDuration(1500);

        startAnimator.setStartDelay(2000);
        startAnimator.start();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // On Android, cancelling a running animator also calls `onAnimationEnd`, which schedules
        // `runnable` again, so the removal must come after this cancel.
        if (startAnimator != null)
            startAnimator.cancel();
        ExecutorUtil.instance.removeTask(runnable);
        // Puts the container back at its 63dp start offset and the button back to its dim, plain
        // look, matching what `beginAn` and `runnable` expect to change.
        animationContainer.setTranslationY(FSScreen.dip2px(getContext(), 63));
        lookContainer.setAlpha(.4f);
        lookContainer.setBackgroundResource(R.drawable.yl_ad_little_look);
    }

    public void reset() {
        // Runs before `entity` is cleared, so the outgoing entity's `isLike` is set back to false.
        setLike(false);
        entity = null;
        // `Math.random()` is in [0, 1), so the count is 300 to 499; for example, 0.5 gives 300 +
        // 100 = 400.
        count = (int) (300 + Math.random() * 200);
        tvLike.setText("" + count);
    }

    public void setAdEntity(AdEntity entity) {
        this.entity = entity;
        if(entity == null) return;

        // Avatar and texts are set only when at least one material exists; the button text below
        // is set either way.
        if (entity.getMaterials() != null && !entity.getMaterials().isEmpty()) {
            // The advertiser head from the extra config is preferred, with the first material's
            // icon as the fallback; if both are empty, the avatar keeps whatever image it had
            // before.
            String url = entity.getExtraData().getConf().getCp_head();
            if (TextUtils.isEmpty(url))
                url = entity.getMaterials().get(0).getIcon();
            if (!TextUtils.isEmpty(url))
                ImageLoader.loadCpRound(avatar, url);
            cpName.setText(entity.getMaterials().get(0).getSubTitle());
            title.setText(entity.getMaterials().get(0).getTitle());
        }

        textAdLook.setText(AdUtils.getButtonText(entity));
    }

    public void setDoubleLikeListener(LikeView.OnGestureListener onGestureListener) {
        doubleLike.setOnGestureListener(onGestureListener);
    }

    public void setLike(boolean state) {
        // With an entity, asking for the current state does nothing. Without one, every call
        // changes `count`, for example the `setLike(false)` inside `reset()` when nothing is
        // bound.
        if (entity != null && entity.isLike == state) return;
        if (entity != null)
            entity.isLike = state;
        // The two styles use different icon pairs, but the counter steps the same way.
        if (LittleVideoConfig.getInstance().getLittleVideoStyle() == LittleVideoConfig.LittleVideoStyle.STYLE_RIGHT) {
            if (state) {
                tvLike.setText("" + ++count);
                likeView.setImageResource(R.drawable.icon_heart_red);
            } else {
                tvLike.setText("" + --count);
                likeView.setImageResource(R.drawable.icon_heart_white);
            }
        } else {
            if (state) {
                tvLike.setText("" + ++count);
                likeView.setImageResource(R.drawable.yl_icon_good_select);
            } else {
                tvLike.setText("" + --count);
                likeView.setImageResource(R.drawable.yl_icon_good_normal);
            }
        }
    }

    public OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (entity != null) {
                // Every click sends a report; unlike `LittleVideoUiView`, this code does not check
                // the entity's click-report state first.
                AdReportBody adReportInfo = new AdReportBody();
                adReportInfo.setAd_id(entity.getAdSlotId());
                adReportInfo.setAd_source(String.valueOf(202));
                adReportInfo.setAd_type(entity.getAdPos());
                adReportInfo.setPos(entity.getPosition());
                adReportInfo.setBuffer(1);
                adReportInfo.setReq_id(entity.getReqId());
                YLReport.instance().report(YLReport.EVENT.AD_CLICK, adReportInfo);
                // Passes this whole view as the ad view for the jump.
                Adjump.jumpOld(v.getContext(),v, entity, LittleAdVideoUiView.this);
            }
        }
    };



    /**
     * Highlights the button at full opacity; `onDetachedFromWindow` undoes both changes.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            lookContainer.setAlpha(1f);
            lookContainer.setBackgroundResource(R.drawable.yl_ad_little_look_yellow);
        }
    };

    public void setViewClick(boolean click) {
        avatar.setClickable(click);
        lookContainer.setClickable(click);
        cpName.setClickable(click);
        title.setClickable(click);
    }
}
