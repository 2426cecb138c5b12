/*
 * Binds one ad entity into a feed item with a small image on the left and the text beside it.
 * bindData hides the item for an empty ad. Otherwise it sets the title and subtitle, then loads a
 * rounded image sized to 35% of screen width, at 16:9 or at the image's own ratio. Next it passes
 * the item to the entity's ad view, which gets layoutPlayer as its container. If that view does
 * not handle the ad, the holder reports the show once and sets a click listener that reports the
 * click and jumps. dip2px is a local dp-to-pixel helper, and getReqHeight asks for 100dp.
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

public class FeedLeftImageHolder extends AdViewHolder{
    private ViewGroup layoutStill;
    public ImageView still;
    // common
    public ViewGroup layoutPlayer;
    public TextView title;
    public TextView desc;
    public ImageView playView;
    private ViewGroup layoutTotal;
    private View rootView;
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // The item is inflated with no parent, so it gets no parent-derived layout params at
        // inflation.
        return new FeedLeftImageHolder(View.inflate(parent.getContext(), R.layout.yl_item_left_img_ad, null));
    }

    public FeedLeftImageHolder(View itemView) {
        super(itemView);
        initView();
    }
    @Override
    public void bindData(final AdEntity adEntity) {
        // An empty ad hides the root and returns before adEntity is assigned, so the field still
        // holds the previous entity.
        if (adEntity == null || adEntity.getMaterials() == null || adEntity.getMaterials().size() == 0) {
            rootView.setVisibility(View.GONE);
            return;
        }
        if (!needPlayIcon) {
            // GONE drops the icon's space, unlike the INVISIBLE used by the wider holder.
            playView.setVisibility(View.GONE);
        }
        rootView.setVisibility(View.VISIBLE);
        this.adEntity = adEntity;

        boolean isHandler = false;
        final AdEntity.Material mtData = adEntity.getMaterials().get(0);

        //文本部分
        title.setText(TextUtils.isEmpty(mtData.getTitle()) ? "" : mtData.getTitle());
        desc.setText(TextUtils.isEmpty(mtData.getSubTitle()) ? "" : mtData.getSubTitle());

        //背景图部分
        if (TextUtils.isEmpty(mtData.getImg())) {
            // Without an image, the placeholder gets 35% of screen width and height 0, e.g. 1080
            // gives 378 x 0.
            int width = FSScreen.getScreenWidth(title.getContext());
            ViewGroup.LayoutParams params = still.getLayoutParams();
            params.width = (int) (width * 0.35);
            params.height = 0;
            still.setLayoutParams(params);
            still.setImageResource(R.drawable.yl_ui_bg_video_place_holder);
        } else {
            // The image is loaded with corners rounded by 10dp.
            ImageLoader.loadRound(still, mtData.getImg(), UiUtil.dip2px(still.getContext(),10), new ImageLoader.Callback() {
                @Override
                public void ready(Drawable drawable, int imgWidth, int imgHeight) {
                    int width = FSScreen.getScreenWidth(title.getContext());
                    // 16:9 unless the image's own ratio is wanted
                    float scale = needScale ? AdSizeUtils.getImageScale(imgWidth, imgHeight) : 1.7777778F;
                    ViewGroup.LayoutParams params = still.getLayoutParams();
                    double imageWidth = width * 0.35;
                    params.width = (int) imageWidth;
                    // E.g. width 1080 gives 378, and 378 / 1.7777778 gives a height of 212.
                    params.height = (int) (imageWidth / scale);
                    still.setLayoutParams(params);
                    still.setImageDrawable(drawable);
                    if (imgLoadCallBack != null) {
                        // The reported height is the image height plus 20dp, from the local
                        // dip2px.
                        imgLoadCallBack.ready(imgWidth, params.height + dip2px(still.getContext(), 20));
                    }
                }
            });
        }

        //播放组件部分
        still.setVisibility(View.VISIBLE);
        // The player container is emptied and set INVISIBLE, so it keeps its space until the
        // ad-view check below.
        layoutPlayer.setVisibility(View.INVISIBLE);
        layoutPlayer.removeAllViews();

        reportShow();

        adEntity.onExpose(itemView);
        if(adEntity.getAdView() == null){
            rootView.setVisibility(View.VISIBLE);
        }else {
            boolean istp = false;
            if (adEntity.getAdSource() != null){
                // Only alli 20 hides the own root here and shows layoutPlayer for the ad view.
                istp = (adEntity.getAdSource().getAlli() == 20 );
            }
            if (istp) {
                rootView.setVisibility(View.GONE);
                layoutPlayer.setVisibility(View.VISIBLE);
                layoutPlayer.removeAllViews();
            } else {
                rootView.setVisibility(View.VISIBLE);
                layoutPlayer.setVisibility(View.GONE);
            }
            // Every ad view, whatever its source, goes through registerInteraction; a true result
            // means it handles show and click itself.
            isHandler = adEntity.getAdView().registerInteraction(istp,adEntity,layoutPlayer,itemView);
            if (imgLoadCallBack != null) {
                if (adEntity.getWith() != 0 && adEntity.getHeight() != 0) {
                    imgLoadCallBack.ready(FSScreen.getScreenWidth(title.getContext()), (int) (FSScreen.getScreenWidth(title.getContext()) * adEntity.getHeight() / adEntity.getWith()));
                }
            }
        }
        // The report body is built once and is final, so the click listener below captures it and
        // reports the same fields as the show event.
        final AdReportBody extra = new AdReportBody();
        extra.setAd_id(adEntity.getAdSlotId());
        extra.setAd_source(String.valueOf(202));
        extra.setAd_type(adEntity.getAdPos());
        extra.setPos(adEntity.getPosition());
        extra.setBuffer(1);
        extra.setReq_id(adEntity.getReqId());
        if (!isHandler){
            if (!adEntity.isAdShow()) {
                adEntity.setAdShow(true);
                YLReport.instance().report(YLReport.EVENT.AD_SHOW, extra);
            }
            // A new listener is set on each bind. It reads the adEntity field when clicked, so it
            // acts on the entity from the latest bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YLReport.instance().report(YLReport.EVENT.AD_CLICK, extra);
                   Adjump.jumpOld(FeedLeftImageHolder.this.itemView.getContext(),v,FeedLeftImageHolder.this.adEntity,itemView);
                }
            });
        }
    }
    // dp -> px
    public  int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel, e.g. 20dp at density 2.75 gives 55.5, which
        // becomes 55.
        return (int) (dipValue * scale + 0.5f);
    }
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
    public int getReqHeight() {
        // A fixed 100dp, converted to pixels by FSScreen.
        return FSScreen.dip2px(itemView.getContext(),100);
    }

    @Override
    public void onBindViewHolder(int position, Object model) {
        // Models that are not an AdEntity are ignored, so the item keeps its previous content.
        if (model instanceof AdEntity) {
            bindData(((AdEntity) model));
        }
    }
}
