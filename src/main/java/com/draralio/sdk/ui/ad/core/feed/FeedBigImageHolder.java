/*
 * Binds a feed ad entity to a big-image list item. `bindData` hides the item when there are no
 * materials. Otherwise it shows the first material's subtitle and a rounded cover scaled to screen
 * width, sets the action text and icon, restores any running download's progress and reports
 * exposure. It then either lets the entity's ad view register interaction, moving code-20 sources
 * into a separate container, or sends its own show report and wires a click jump. `updateProgress`
 * and `updateState` rewrite the action text from download status, and `onBindViewHolder` routes
 * only `AdEntity` payloads to `bindData`.
 */
package com.draralio.sdk.ui.ad.core.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draralio.sdk.common.download.Download;
import com.draralio.sdk.common.download.ITask;
import com.draralio.sdk.common.download.YLDownloadManager;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.AdUtils;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.core.AdSizeUtils;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.mt.ExtraData;
import com.draralio.sdk.uibase.util.ImageLoader;

public class FeedBigImageHolder extends AdViewHolder {

    /**
     * Container filled by the ad view for code-20 sources; `rootView` is hidden while it is used.
     */
    private ViewGroup layoutAd;
    private ImageView adIcon;
    private ImageView imageLook;
    private TextView textLook;
    private ImageView imgLook;
    private View rootView;
    public ImageView still;             // 封面底图
    public ViewGroup layoutPlayer;     // 播放器容器

    public ViewGroup layoutInfo;     // 浮层信息容器
    public TextView desc;             // 视频描述

    public ImageView playView;   //播放按钮

    private ViewGroup layoutTotal;   // item整个容器
    private ViewGroup layoutStill;   // 封面 & 播放容器


    public FeedBigImageHolder(View itemView) {
        super(itemView);
        initView();
    }

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Inflated with a null parent, so the layout root's own layout_ attributes are not
        // applied.
        View view = View.inflate(parent.getContext(), R.layout.yl_item_big_img_ad, null);
        return new FeedBigImageHolder(view);
    }

    @Override
    public void bindData(AdEntity adEntity) {
        // Returns before `adEntity` is stored, so the holder keeps whatever entity it had before.
        if (adEntity == null || adEntity.getMaterials() == null || adEntity.getMaterials().size() == 0) {
            rootView.setVisibility(View.GONE);
            return;
        }
        if (!needPlayIcon) playView.setVisibility(View.INVISIBLE);
        rootView.setVisibility(View.VISIBLE);
        this.adEntity = adEntity;

        final AdEntity.Material material = adEntity.getMaterials().get(0);

        desc.setText(TextUtils.isEmpty(material.getSubTitle()) ? "" : material.getSubTitle());
        // Defaults to "4" when there is no source; only "3" changes the cover ratio below.
        final String style = adEntity.getAdSource() == null ? "4" : adEntity.getAdSource().getStyle();
        if (TextUtils.isEmpty(material.getImg())) {
            ViewGroup.LayoutParams layoutParams = still.getLayoutParams();
            // Without an image the cover collapses to zero height instead of keeping a recycled
            // size.
            layoutParams.height = 0;
            still.setLayoutParams(layoutParams);
        } else {
            ImageLoader.loadRound(still, material.getImg(), 20, new ImageLoader.Callback() {
                @Override
                public void ready(Drawable drawable, int w, int h) {
                    int cw = FSScreen.getScreenWidth(still.getContext());
                    float ratio;
                    // Height is screen width divided by ratio. Style "3" fixes the ratio at 6.4,
                    // so a 1080 px screen gives 168 px (1080 / 6.4 = 168.75, truncated). Other
                    // styles take the ratio from the loaded image's size.
                    if(style.equals("3")) ratio = 32 / 5f;
                    else ratio = AdSizeUtils.getImageScale(w, h);
                    ViewGroup.LayoutParams layoutParams = still.getLayoutParams();
                    layoutParams.width = cw;
                    layoutParams.height = (int) (cw / ratio);
                    still.setLayoutParams(layoutParams);
                    still.setImageDrawable(drawable);
                    // Reports the image's loaded width with the computed display height.
                    if (imgLoadCallBack != null)
                        imgLoadCallBack.ready(w, layoutParams.height);
                }
            });
        }
        if (!TextUtils.isEmpty(adEntity.getExtraData().getConf().getCp_head())) {
            ImageLoader.loadCpRound(adIcon, adEntity.getExtraData().getConf().getCp_head());
        }
        still.setVisibility(View.VISIBLE);
        textLook.setText(AdUtils.getButtonText(adEntity));
        // The icon is cleared in the other branch because recycled holders may still show a
        // previous download icon.
        if (AdUtils.isDownloadAd(adEntity)) {
            imgLook.setImageResource(R.drawable.yl_icon_ad_down);
        } else {
            imgLook.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(material.getDownloadUrl())) {
            // A task already in the download manager restores the progress text and install state
            // at bind time.
            ITask task = YLDownloadManager.getInstance().findTaskByUrl(material.getDownloadUrl());
            if (task != null) {
                updateProgress(task.getDownload());
                updateState();
            }
        }
        layoutPlayer.setVisibility(View.INVISIBLE);
        // The player container is emptied and hidden so views from a recycled bind do not linger.
        layoutPlayer.removeAllViews();

        reportShow();
        boolean isReported = false;
        adEntity.onExpose(itemView);
        if (adEntity.getAdView() != null) {
            // Code-20 sources draw into `layoutAd`, which is emptied first, and the holder's own
            // layout is hidden; other sources keep the holder's layout.
            boolean isThirdAd = adEntity.getAdSource() != null && adEntity.getAdSource().getAlli() == 20;
            if (isThirdAd) {
                rootView.setVisibility(View.GONE);
                layoutAd.setVisibility(View.VISIBLE);
                layoutAd.removeAllViews();
            } else {
                rootView.setVisibility(View.VISIBLE);
                layoutAd.setVisibility(View.GONE);
            }
            // A false return means the ad view did not handle reporting, so the holder registers
            // its own show report and click below.
            isReported = adEntity.getAdView().registerInteraction(isThirdAd, adEntity, layoutAd, itemView);
            if (imgLoadCallBack != null && adEntity.getWith() != 0 && adEntity.getHeight() != 0) {
                // Height follows the entity's size at full screen width; for a 1080 px screen and
                // a 640×360 entity, 1080 × 360 / 640 gives 607.
                imgLoadCallBack.ready(FSScreen.getScreenWidth(rootView.getContext()), (int) (FSScreen.getScreenWidth(rootView.getContext()) * adEntity.getHeight() / adEntity.getWith()));
            }
        } else {
            layoutAd.setVisibility(View.GONE);
            rootView.setVisibility(View.VISIBLE);
        }
        if (!isReported) {
            final AdReportBody body = new AdReportBody();
            body.setAd_id(adEntity.getAdSlotId());
            body.setAd_source(String.valueOf(202));
            body.setAd_type(adEntity.getAdPos());
            body.setPos(adEntity.getPosition());
            body.setBuffer(1);
            body.setReq_id(adEntity.getReqId());
            // The `isAdShow` flag limits the show event to once per entity, even when the item is
            // rebound while scrolling.
            if(!adEntity.isAdShow()){
                adEntity.setAdShow(true);
                YLReport.instance().report(YLReport.EVENT.AD_SHOW, body);
            }
            // The click handler reuses the same report body and jumps using the entity held at
            // click time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
                    Adjump.jumpOld(itemView.getContext(), v, FeedBigImageHolder.this.adEntity, itemView);
                }
            });
        }
    }

    /**
     * Rounds half up: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5F);
    }

    public void initView() {
        rootView = itemView.findViewById(R.id.layout_root);
        still = itemView.findViewById(R.id.still);
        layoutPlayer = itemView.findViewById(R.id.layout_player);
        layoutInfo = itemView.findViewById(R.id.layout_info);
        desc = itemView.findViewById(R.id.tv_ad_desc);
        playView = itemView.findViewById(R.id.iv_media_play);
        layoutTotal = itemView.findViewById(R.id.layout_total);
        layoutStill = itemView.findViewById(R.id.layout_content);
        layoutAd = itemView.findViewById(R.id.layout_third_ad);
        adIcon = itemView.findViewById(R.id.ad_icon);
        imageLook = itemView.findViewById(R.id.image_look);
        imgLook = itemView.findViewById(R.id.img_look);
        textLook = itemView.findViewById(R.id.tv_look);
        // Posted so the banner check runs later on the UI thread rather than inside the
        // constructor; only then are both icons' margins zeroed.
        adIcon.post(new Runnable() {
            @Override
            public void run() {
                if (isBanner) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adIcon.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    adIcon.setLayoutParams(params);
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) imageLook.getLayoutParams();
                    params1.setMargins(0, 0, 0, 0);
                    imageLook.setLayoutParams(params1);
                }
            }
        });

    }

    @Override
    public void onBindViewHolder(int position, Object payload) {
        if (payload instanceof AdEntity) {
            bindData((AdEntity) payload);
        }
    }


    @Override
    public void updateProgress(Download download) {

        // Updates are ignored until an entity whose first material has a download URL is bound.
        if (adEntity == null
                || adEntity.getMaterials() == null
                || adEntity.getMaterials().isEmpty()
                || adEntity.getMaterials().get(0).getDownloadUrl() == null) {
            return;
        }
        // Only a download whose URL matches this item's material is applied. At 100 % the local
        // file path is stored and the text is left alone; below that the text shows the
        // percentage.
        if (download.getRequestUrl().equals(adEntity.getMaterials().get(0).getDownloadUrl())) {
            if (download.getProgress() == 100) {
                if (!TextUtils.isEmpty(download.getAbsolutePath())) {
                    adEntity.getMaterials().get(0).setLocalDownloadUrl(download.getAbsolutePath());
                }
            } else {
                textLook.setText("已下载 " + download.getProgress() + "%");
            }
        }

    }

    @Override
    public void updateState() {
        // Precedence: installed or active shows the open text, then ready-to-install shows the
        // install text. A begun download keeps the current progress text; anything else restores
        // the default button text.
        if (adEntity != null && adEntity.getMaterials() != null && !adEntity.getMaterials().isEmpty() && adEntity.getMaterials().get(0).getDownload() != null) {
            ExtraData.Download download = adEntity.getMaterials().get(0).getDownload();
            if (download.isInstall() || download.isActive()) {
                textLook.setText("立即打开");
            } else if (download.isReady_install()) {
                textLook.setText("立即安装");
            } else {
                if (download.isBegin()) return;
                textLook.setText(AdUtils.getButtonText(adEntity));
            }
        }
    }
}
