/*
 * Shows the overlay for a little-video item: like, share and comment buttons, plus one ad slot
 * that appears either as a text banner or as an image card. The visibility of the buttons comes
 * from the config at construction time. `setAdEntity` reports a show event while the entity's show
 * state is below 1, picks the text or image form from the ad source's style, and fades the chosen
 * one in. One shared `animator` runs these fades, and each new fade cancels any fade still
 * running. `upAdToImage` can later switch to the image card once per bound entity, and `setAdView`
 * hosts a view-type ad object in a separate container.
 */
package com.draralio.sdk.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.AdUtils;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.ui.ad.ylad.view.AdRelativeLayout;
import com.draralio.sdk.ui.configs.CommentConfig;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.uibase.util.ImageLoader;

public class LittleVideoUiView extends FrameLayout {

    private View commentContainer;
    private View likeContainer;
    private View shareContainer;
    private ImageView likeView;
    private AdRelativeLayout textAdContainer;
    private FrameLayout thirdTextAdContainer;
    private TextView textAdContent;

    private AdRelativeLayout imageAdContainer;
    private ImageView adImage;
    private TextView imageAdDes;
    private TextView imageAdTitle;
    private ImageView imageAdCancel;
    /**
     * Holds only the latest fade; whichever container it animates, a new fade cancels it while it
     * is running.
     */
    private ObjectAnimator animator;
    private AdEntity adEntity;

    /**
     * Guards `upAdToImage` so it runs once; each `setAdEntity` call clears it.
     */
    private boolean isUp = false;

    public LittleVideoUiView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LittleVideoUiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LittleVideoUiView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Both layouts must supply every id below except the third-party container, which is the
        // only view `setAdView` checks for null.
        int layoutId = R.layout.yl_layout_little_right;
        if (LittleVideoConfig.getInstance().getLittleVideoStyle() == LittleVideoConfig.LittleVideoStyle.STYLE_BOTTOM)
            layoutId = R.layout.yl_layout_little_bottom;
        inflate(context, layoutId, this);
        commentContainer = findViewById(R.id.ll_comment);
        textAdContainer = findViewById(R.id.little_text_ad_container);
        thirdTextAdContainer = findViewById(R.id.little_text_third_ad_container);
        textAdContent = findViewById(R.id.little_text_ad);
        likeView = findViewById(R.id.ic_like);
        likeContainer = findViewById(R.id.ll_like);
        shareContainer = findViewById(R.id.ll_share);

        imageAdContainer = findViewById(R.id.ad_image_container);
        adImage = findViewById(R.id.ad_image);
        imageAdDes = findViewById(R.id.text_image_ad_des);
        imageAdTitle = findViewById(R.id.text_image_ad_title);
        imageAdCancel = findViewById(R.id.image_cancel);

        // Stops a running fade, hides the card, records its coordinates and reports the close, in
        // that order.
        imageAdCancel.setOnClickListener(v -> {
            if (animator != null && animator.isRunning())
                animator.cancel();//结束淡入动画
            imageAdContainer.setVisibility(GONE);
            AdUtils.setXY(adEntity, imageAdContainer);//记录坐标
            AdReport.getInstance().reportClose(adEntity, false);
        });

        if (!LittleVideoConfig.getInstance().isLikeShow()) likeContainer.setVisibility(GONE);
        else likeContainer.setVisibility(VISIBLE);
        if (!LittleVideoConfig.getInstance().isShareShow()) shareContainer.setVisibility(GONE);
        else shareContainer.setVisibility(VISIBLE);
        // Compares the enum values, so SHOW_COMMENT_LIST and any type with a higher value show the
        // comment button.
        if (LittleVideoConfig.getInstance().getCommentType().getValue() >= CommentConfig.CommentType.SHOW_COMMENT_LIST.getValue())
            commentContainer.setVisibility(VISIBLE);
        else commentContainer.setVisibility(GONE);

        textAdContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adEntity != null) {
                    // A click is reported only while the entity's click state is below 1; the jump
                    // below happens on every click.
                    if (adEntity.getReportEvent().getClick().getState() < 1) {
                        AdReportBody adReportInfo = new AdReportBody();
                        adReportInfo.setAd_id(adEntity.getAdSlotId());
                        adReportInfo.setAd_source(String.valueOf(202));
                        adReportInfo.setAd_type(adEntity.getAdPos());
                        adReportInfo.setPos(adEntity.getPosition());
                        adReportInfo.setBuffer(1);
                        adReportInfo.setReq_id(adEntity.getReqId());
                        YLReport.instance().report(YLReport.EVENT.AD_CLICK, adReportInfo);
                    }
                    // Passes the text banner as the ad view for the jump.
                    Adjump.jumpOld(v.getContext(), v, adEntity, textAdContainer);
                }
            }
        });

        imageAdContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adEntity != null) {
                    if (adEntity.getReportEvent().getClick().getState() < 1) {
                        AdReportBody adReportInfo = new AdReportBody();
                        adReportInfo.setAd_id(adEntity.getAdSlotId());
                        adReportInfo.setAd_source(String.valueOf(202));
                        adReportInfo.setAd_type(adEntity.getAdPos());
                        adReportInfo.setPos(adEntity.getPosition());
                        adReportInfo.setBuffer(1);
                        adReportInfo.setReq_id(adEntity.getReqId());
                        YLReport.instance().report(YLReport.EVENT.AD_CLICK, adReportInfo);
                    }
                    // Same flow as the text banner, but passes the image card as the ad view.
                    Adjump.jumpOld(v.getContext(), v, adEntity, imageAdContainer);
                }
            }
        });
    }

    public void setAdEntity(AdEntity adEntity) {
        this.adEntity = adEntity;
        // Cleared before the null check, so each newly bound entity, or none, allows one later
        // `upAdToImage`.
        isUp = false;
        if (adEntity == null) {
            textAdContainer.setVisibility(GONE);
            imageAdContainer.setVisibility(GONE);
            return;
        }
        // With no materials, the method returns without touching either container, so whatever was
        // shown before stays visible.
        if (adEntity.getMaterials() == null || adEntity.getMaterials().size() <= 0)
            return;

        if (adEntity.getReportEvent().getShow().getState() < 1) {
            AdReportBody adReportInfo = new AdReportBody();
            adReportInfo.setAd_id(adEntity.getAdSlotId());
            adReportInfo.setAd_source(String.valueOf(202));
            adReportInfo.setAd_type(adEntity.getAdPos());
            adReportInfo.setPos(adEntity.getPosition());
            adReportInfo.setBuffer(1);
            adReportInfo.setReq_id(adEntity.getReqId());
            YLReport.instance().report(YLReport.EVENT.AD_SHOW, adReportInfo);
        }

        // The image form is used only when the source style is exactly the string "8"; a null
        // source or any other style gets the text banner.
        if (adEntity.getAdSource() != null && "8".equals(adEntity.getAdSource().getStyle())) {//图文广告
            textAdContainer.setVisibility(GONE);
            imageAdContainer.setVisibility(VISIBLE);
            if (animator != null && animator.isRunning())
                animator.cancel();//开启新动画 先结束旧的动画
            ImageLoader.loadRoundLeft(adImage, adEntity.getMaterials().get(0).getImg(), FSScreen.dip2px(adImage.getContext(), 5));
            imageAdDes.setText(adEntity.getMaterials().get(0).getTitle());
            // The subtitle is followed by two spaces and a fixed ad label.
            imageAdTitle.setText(adEntity.getMaterials().get(0).getSubTitle() + "  广告");
            // Fades from transparent to opaque over 1000 ms, after the view has already been made
            // VISIBLE.
            animator = ObjectAnimator.ofFloat(imageAdContainer, "alpha", 0, 1);
            animator.setDuration(1000);
            animator.start();
            // Hands the container that is now visible to the show report.
            AdReport.getInstance().reportShowOld(adEntity, imageAdContainer);
        } else {//文字广告
            imageAdContainer.setVisibility(GONE);
            textAdContainer.setVisibility(VISIBLE);
            textAdContent.setText(adEntity.getMaterials().get(0).getTitle());
            if (animator != null && animator.isRunning())
                animator.cancel();//开启新动画 先结束旧的动画
            animator = ObjectAnimator.ofFloat(textAdContainer, "alpha", 0, 1);
            animator.setDuration(1000);
            animator.start();
            AdReport.getInstance().reportShowOld(adEntity, textAdContainer);
        }
    }

    public void setAdView(AdEntity adEntity) {
        // Does nothing when the inflated layout has no such container.
        if (thirdTextAdContainer == null) return;
        if (adEntity == null) {
            thirdTextAdContainer.setVisibility(GONE);
            return;
        }
        thirdTextAdContainer.setVisibility(VISIBLE);
        // Only a View-type load is placed; any other type leaves the container visible with its
        // old children.
        final Object load = adEntity.getLoad();
        if (load instanceof View) {
            // A View can have only one parent, and `addView` throws if it still has one, so the
            // load is detached from its previous parent first.
            thirdTextAdContainer.removeAllViewsInLayout();
            ViewParent parent = ((View) load).getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(((View) load));
            }
            thirdTextAdContainer.addView(((View) load));
        }
    }

    /**
     * Changes only the icon; unlike `LittleAdVideoUiView`, this view keeps no like count.
     */
    public void setLike(boolean state) {
        if (LittleVideoConfig.getInstance().getLittleVideoStyle() == LittleVideoConfig.LittleVideoStyle.STYLE_RIGHT) {
            if (state) likeView.setImageResource(R.drawable.icon_heart_red);
            else likeView.setImageResource(R.drawable.icon_heart_white);
        } else {
            if (state) likeView.setImageResource(R.drawable.yl_icon_good_select);
            else likeView.setImageResource(R.drawable.yl_icon_good_normal);
        }
    }

    /**
     * 以图片广告样式展示当前广告（只执行一次）
     */
    public void upAdToImage() {
        // `isUp` is set before the visibility check, so even when the image card is already
        // showing, every later call until the next `setAdEntity` returns here.
        if (isUp || adEntity == null || adEntity.getMaterials() == null || adEntity.getMaterials().isEmpty())
            return;
        isUp = true;
        if (imageAdContainer.getVisibility() == VISIBLE) {
            return;
        }
        // The text banner is not hidden here, so after a text ad both containers can be visible.
        imageAdContainer.setVisibility(VISIBLE);
        if (animator != null && animator.isRunning())
            animator.cancel();//开启新动画 先结束旧的动画
        // Uses the thumbnail from the extra config, not the material image that `setAdEntity`
        // uses, and falls back to a built-in icon when it is empty.
        String thumbnail = adEntity.getExtraData().getConf().getThumbnail();
        if (TextUtils.isEmpty(thumbnail))
            adImage.setImageResource(R.drawable.yl_ic_ad_icon);
        else ImageLoader.loadRoundLeft(adImage, thumbnail, FSScreen.dip2px(adImage.getContext(), 5));
        imageAdDes.setText(adEntity.getMaterials().get(0).getTitle());
        imageAdTitle.setText(adEntity.getMaterials().get(0).getSubTitle() + "  广告");
        animator = ObjectAnimator.ofFloat(imageAdContainer, "alpha", 0, 1);
        // 500 ms, half the length of the fades in `setAdEntity`.
        animator.setDuration(500);
        animator.start();
    }
}
