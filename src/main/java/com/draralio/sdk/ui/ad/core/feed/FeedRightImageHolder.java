/*
 * Binds an ad entity into a list row with text beside a cover image scaled to 35% of the screen
 * width, then reports the exposure and wires clicks. bindData reads the first material for title,
 * subtitle and image. When the entity carries an ad view, that view registers the interaction,
 * using the player container when the ad source reports 20. If registration fails, the holder
 * reports a show once per entity and installs its own click handler. imgLoadCallBack, when set, is
 * told the height the row needs, either after the image loads or from the entity's width and
 * height.
 */
package com.draralio.sdk.ui.ad.core.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.core.AdSizeUtils;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.uibase.util.UiUtil;

public class FeedRightImageHolder extends AdViewHolder {

    public TextView title;
    public TextView desc;
    public ImageView still;
    public ImageView playView;

    private ViewGroup layoutTotal;
    private ViewGroup layoutStill;
    public ViewGroup layoutPlayer;
    private View rootView;

    public FeedRightImageHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Inflating with a null parent means the layout root's declared layout params are not applied;
     * the row gets whatever params the RecyclerView assigns.
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new FeedRightImageHolder(View.inflate(parent.getContext(), R.layout.yl_item_right_img_ad, null));
    }

    @Override
    public void bindData(AdEntity entity) {
        // Rows without materials fall to the else branch and are hidden, rather than showing stale
        // content from a recycled holder.
        if (entity != null && entity.getMaterials() != null && entity.getMaterials().size() != 0) {
            // The play icon is only ever hidden here; nothing in this method makes it visible
            // again.
            if (!needPlayIcon) {
                playView.setVisibility(View.INVISIBLE);
            }
            rootView.setVisibility(View.VISIBLE);
            adEntity = entity;
            AdEntity.Material m = entity.getMaterials().get(0);
            title.setText(TextUtils.isEmpty(m.getTitle()) ? "" : m.getTitle());
            desc.setText(TextUtils.isEmpty(m.getSubTitle()) ? "" : m.getSubTitle());

            // Without an image URL the cover keeps 35% of the screen width but gets zero height
            // (378 px wide on a 1080 px screen) and shows the placeholder drawable.
            if(TextUtils.isEmpty(m.getImg())) {
                int width = FSScreen.getScreenWidth(title.getContext());
                ViewGroup.LayoutParams params = still.getLayoutParams();
                params.width = (int)(width * 0.35);
                params.height = 0;
                still.setLayoutParams(params);
                still.setImageResource(R.drawable.yl_ui_bg_video_place_holder);
            } else {
                // Loads the image with 10 dp rounded corners; sizing waits for the callback, once
                // the source width and height are known.
                ImageLoader.loadRound(still, m.getImg(), UiUtil.dip2px(still.getContext(),10),
                        new ImageLoader.Callback() {
                            @Override
                            public void ready(Drawable resource, int width, int height) {
                                int realWidth = FSScreen.getScreenWidth(title.getContext());
                                float ratio = AdSizeUtils.getImageScale(width, height);
                                ViewGroup.LayoutParams params = still.getLayoutParams();
                                double scaledWidth = realWidth * 0.35;
                                params.width = (int) scaledWidth;
                                // Height follows the ratio from AdSizeUtils: a 1080 px screen
                                // gives a 378 px width, and a ratio of 1.5 then gives 252 px.
                                params.height = (int) (scaledWidth / ratio);
                                still.setLayoutParams(params);
                                still.setImageDrawable(resource);
                                if(imgLoadCallBack != null) {
                                    // The callback gets the source image width but the scaled
                                    // height plus 20 dp of extra space.
                                    imgLoadCallBack.ready(width, params.height + dip2px(still.getContext(),20));
                                }
                            }
                        });
            }
            // The player container is emptied on every bind so views left by an earlier ad do not
            // remain in a recycled row.
            still.setVisibility(View.VISIBLE);
            layoutPlayer.setVisibility(View.INVISIBLE);
            layoutPlayer.removeAllViews();

            reportShow();
            entity.onExpose(itemView);

            boolean regSuccess = false;
            if (entity.getAdView() != null) {
                // Only an ad source whose getAlli() returns 20 takes the video path, which hides
                // the text row and hands the player container to the ad view.
                boolean playVideo = entity.getAdSource() != null && entity.getAdSource().getAlli() == 20 ? true : false;
                if (playVideo) {
                    //可以支持videoview的sdk
                    rootView.setVisibility(View.GONE);
                    layoutPlayer.setVisibility(View.VISIBLE);
                    layoutPlayer.removeAllViews();
                } else {
                    rootView.setVisibility(View.VISIBLE);
                    layoutPlayer.setVisibility(View.GONE);
                }

                // The result decides whether this holder adds its own show report and click
                // handling below.
                regSuccess = entity.getAdView().registerInteraction(playVideo, entity, layoutPlayer, itemView);

                if (null != imgLoadCallBack && entity.getWith() != 0 && entity.getHeight() != 0) {
                    // Height keeps the entity's aspect at full screen width, e.g. 1080 * 720 /
                    // 1280 = 607.
                    int heardHeight = (int) (FSScreen.getScreenWidth(title.getContext()) * entity.getHeight() / entity.getWith());
                    imgLoadCallBack.ready(FSScreen.getScreenWidth(title.getContext()), heardHeight);
                }
            } else {
                rootView.setVisibility(View.VISIBLE);
            }

            if (!regSuccess) {
                final AdReportBody body = new AdReportBody();
                body.setAd_id(entity.getAdSlotId());
                body.setAd_source(String.valueOf(202));
                body.setAd_type(entity.getAdPos());
                body.setPos(entity.getPosition());
                body.setBuffer(1);
                body.setReq_id(entity.getReqId());

                // The isAdShow flag keeps AD_SHOW to one report per entity even when the row is
                // bound again.
                if (!entity.isAdShow()) {
                    YLReport.instance().report(YLReport.EVENT.AD_SHOW, body);
                    entity.setAdShow(true);
                }

                // The handler reads the adEntity field at click time, which is the entity from the
                // latest bind.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
                        Adjump.jumpOld(itemView.getContext(), v, adEntity, itemView);
                    }
                });
            }
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public int getReqHeight() {
        // The requested height is a fixed 100 dp, independent of the bound entity.
        int heardHeight = FSScreen.dip2px(itemView.getContext(), 100);
        return heardHeight;
    }

    /**
     * Runs from the constructor, so every id must exist in yl_item_right_img_ad; a missing id
     * leaves its field null and a later bind throws.
     */
    public void initView() {
        layoutStill = itemView.findViewById(R.id.layout_content);
        still = itemView.findViewById(R.id.still);
        layoutPlayer = itemView.findViewById(R.id.layout_player);
        title = itemView.findViewById(R.id.tv_ad_title);
        desc = itemView.findViewById(R.id.tv_ad_desc);
        playView = itemView.findViewById(R.id.iv_media_play);
        layoutTotal = itemView.findViewById(R.id.layout_total);
        rootView = itemView.findViewById(R.id.layout_root);
    }

    @Override
    public void onBindViewHolder(int position, Object item) {
        // Items that are not AdEntity are ignored, leaving whatever the row showed before.
        if(item instanceof AdEntity) {
            bindData((AdEntity) item);
        }
    }
}
