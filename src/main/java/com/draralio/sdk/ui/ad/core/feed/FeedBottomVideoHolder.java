/*
 * Binds one ad entity into a feed item with a wide media area, then keeps the item's action button
 * in step with the ad's download. bindData runs in stages. An empty ad collapses the item.
 * Otherwise it sets the text and button state, sizes the media area for the video, image or
 * no-image case, and shows or hides an HTML cover. It then either mounts the entity's own view in
 * layoutAd or hands the item to the entity's ad view. When that ad view does not take over, the
 * holder reports the show itself and routes clicks to onClick. The adEntity field set by bindData
 * is shared with onClick, updateProgress and updateState. needPlayIcon, needScale, imgLoadCallBack
 * and isBanner are not declared here and come from AdViewHolder.
 */
package com.draralio.sdk.ui.ad.core.feed;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.draralio.sdk.ui.Constants;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.AdUtils;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.core.AdSizeUtils;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.mt.ExtraData;
import com.draralio.sdk.ui.view.AdWebViewLayout;
import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.uibase.util.UiUtil;

public class FeedBottomVideoHolder extends AdViewHolder implements View.OnClickListener {
    public ImageView still;
    public ViewGroup layoutPlayer;
    public TextView title;
    public ViewGroup layoutInfo;
    public TextView desc;
    public ImageView playView;
    private ViewGroup layoutTotal;
    public ViewGroup layoutStill;
    public View layoutStub;
    private View rootView;
    private ViewGroup layoutAd;
    private ImageView adIcon;
    private ImageView imageLook;
    private ImageView imgLook;
    private TextView textLook;
    private AdWebViewLayout webViewLayout;

    /**
     * The parent is passed only so the item gets matching layout params; attachToRoot is false
     * because RecyclerView attaches the item itself.
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yl_item_feed_ad, parent, false);
        return new FeedBottomVideoHolder(view);
    }

    /**
     * All child views are looked up once here, so each later bindData on this recycled holder
     * reuses them.
     */
    public FeedBottomVideoHolder(View itemView) {
        super(itemView);
        initView();
    }

    @Override
    public void bindData(final AdEntity adEntity) {
        // The entity is stored before the empty check, so onClick and the download updates always
        // refer to the entity from the latest bind.
        this.adEntity = adEntity;
        // Holders are recycled, so any view mounted in layoutAd by an earlier bind is dropped
        // first.
        layoutAd.removeAllViews();
        final ViewGroup.LayoutParams params = rootView.getLayoutParams();
        boolean isHandler = false;
        // An empty ad collapses the item to height 0 instead of hiding it, and no listeners or
        // reports are set up.
        if (adEntity == null || adEntity.getMaterials() == null || adEntity.getMaterials().size() == 0) {
            params.height = 0;
            rootView.setLayoutParams(params);
            return;
        }
        if (!needPlayIcon) {
            // INVISIBLE keeps the icon's space, so the layout does not shift.
            playView.setVisibility(View.INVISIBLE);
        }

        // Restores the height that an earlier empty bind of this holder may have set to 0.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rootView.setLayoutParams(params);
        final AdEntity.Material mtData = adEntity.getMaterials().get(0);
        textLook.setText(AdUtils.getButtonText(adEntity));
        if (AdUtils.isDownloadAd(adEntity)){
            imgLook.setImageResource(R.drawable.yl_icon_ad_down);
        } else {
            // Clearing the drawable stops a recycled holder from keeping the download icon of a
            // previous ad.
            imgLook.setImageDrawable(null);
        }
        // When a download task already exists for this URL, the button shows its state at once.
        // updateState runs after updateProgress, so an open or install label replaces the progress
        // text.
        if (!TextUtils.isEmpty(mtData.getDownloadUrl())) {
            ITask task = YLDownloadManager.getInstance().findTaskByUrl(mtData.getDownloadUrl());
            if (task != null) {
                updateProgress(task.getDownload());
                updateState();
            }
        }
        title.setText(TextUtils.isEmpty(mtData.getTitle()) ? "" : mtData.getTitle());
        desc.setText(TextUtils.isEmpty(mtData.getSubTitle()) ? "" : mtData.getSubTitle());
        //背景图部分
        // 视频
        if (!TextUtils.isEmpty(mtData.getVideo())) {
            // Video case: the media area is fixed at 16:9 of screen width, e.g. 1080 * 9 / 16 =
            // 607 in integer math. The image is used as the still when present, otherwise the
            // video URL is.
            int width = FSScreen.getScreenWidth(still.getContext());
            int height = width * 9 / 16;

            ViewGroup.LayoutParams totalParams = layoutTotal.getLayoutParams();
            totalParams.width = width;
            totalParams.height = height;
            layoutTotal.setLayoutParams(totalParams);

            String url = !TextUtils.isEmpty(mtData.getImg()) ? mtData.getImg() : mtData.getVideo();
            ImageLoader.load(still, url);
        } else if (TextUtils.isEmpty(mtData.getImg())) {
            // With neither video nor image, the media area gets height 0 and only the placeholder
            // is set.
            int width = FSScreen.getScreenWidth(still.getContext());
            ViewGroup.LayoutParams totalParams = layoutTotal.getLayoutParams();
            totalParams.width = width;
            totalParams.height = 0;
            layoutTotal.setLayoutParams(totalParams);
            still.setImageResource(R.drawable.yl_ui_bg_video_place_holder);
        } else {
            // An image's ratio is known only after it loads, so sizing happens in this callback
            // rather than here.
            ImageLoader.load(still, mtData.getImg(), new ImageLoader.Callback() {
                @Override
                public void ready(Drawable drawable, int imgWidth, int imgHeight) {
                    // A positive Constants.MEDIA_WIDTH overrides screen width.
                    int width = Constants.MEDIA_WIDTH <= 0 ? FSScreen.getScreenWidth(still.getContext())
                            : Constants.MEDIA_WIDTH;

                    // 16:9 unless the image's own ratio is wanted
                    float scale = needScale ? AdSizeUtils.getImageScale(imgWidth, imgHeight) : 1.7777778F;
                    ViewGroup.LayoutParams params = layoutTotal.getLayoutParams();
                    params.width = width;
                    // E.g. width 1080 and the default scale give (int) (1080 / 1.7777778) = 607.
                    int height = params.height = (int) (width / scale);
                    layoutTotal.setLayoutParams(params);

                    if (drawable != null) {
                        still.setImageDrawable(drawable);
                    }
                    if (imgLoadCallBack != null) {
                        // The reported height is the media height plus 50dp; the width is the
                        // loaded image's own width.
                        imgLoadCallBack.ready(imgWidth, height + UiUtil.dip2px(still.getContext(), 50));
                    }
                }
            });
        }
        //H5部分
        if (!TextUtils.isEmpty(adEntity.getExtraData().getConf().getHtml_cover())) {
            // The HTML cover gets the same fixed 16:9 size as a video. Otherwise it is set GONE,
            // so a recycled holder does not keep a previous cover.
            int width = FSScreen.getScreenWidth(still.getContext());
            int height = width * 9 / 16;
            ViewGroup.LayoutParams webParams = webViewLayout.getLayoutParams();
            webParams.width = width;
            webParams.height = height;
            webViewLayout.setLayoutParams(webParams);
            webViewLayout.setVisibility(View.VISIBLE);
            webViewLayout.setWebData(adEntity.getExtraData().getConf().getHtml_cover());
        }else {
            webViewLayout.setVisibility(View.GONE);
        }
        //播放组件部分
        still.setVisibility(View.VISIBLE);
        // The player container is hidden and emptied, so no player view from an earlier bind
        // remains.
        layoutPlayer.setVisibility(View.GONE);
        layoutPlayer.removeAllViews();
        playView.setImageResource(R.drawable.yl_mp_ic_center_play);
        // reportShow runs on every bind; the AD_SHOW event further down is sent at most once per
        // entity.
        reportShow();

        adEntity.onExpose(itemView);
        // The cp_head icon is loaded only when one is given; otherwise adIcon keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(this.adEntity.getExtraData().getConf().getCp_head())) {
            ImageLoader.loadCpRound(adIcon, this.adEntity.getExtraData().getConf().getCp_head());
        }

        if (adEntity.getAdView() == null) {
            // Without an ad view only the holder's own layout is shown.
            layoutAd.setVisibility(View.GONE);
            rootView.setVisibility(View.VISIBLE);
        } else {
            boolean istp = false;
            if (adEntity.getAdSource() != null){
                // For alli 20, 22 or 23 the holder's own root is hidden and layoutAd alone is
                // shown.
                istp = (adEntity.getAdSource().getAlli() == 20 || adEntity.getAdSource().getAlli() == 23 || adEntity.getAdSource().getAlli() == 22);

            }
            if (istp) {
                rootView.setVisibility(View.GONE);
                layoutAd.setVisibility(View.VISIBLE);
                layoutAd.removeAllViews();
            } else {
                rootView.setVisibility(View.VISIBLE);
                layoutAd.setVisibility(View.GONE);
            }
            // Source 22 delivers a ready View via getLoad(). It is detached from any previous
            // parent first, because a View can have only one parent. An ad without a source
            // goes to registerInteraction below.
            if(adEntity.getAdSource() != null && adEntity.getAdSource().getAlli() == 22){
                // When the view is already in layoutAd, nothing is detached or re-added, so
                // rebinding the same entity leaves it in place. removeViewInLayout detaches the
                // view without asking the old parent for a new layout pass.
                if (((View)adEntity.getLoad()).getParent() != layoutAd){
                    if (((View)adEntity.getLoad()).getParent() != null){
                        ((ViewGroup)((View)adEntity.getLoad()).getParent()).removeViewInLayout((View)adEntity.getLoad());
                    }
                    layoutAd.removeAllViewsInLayout();
                    layoutAd.addView((View)adEntity.getLoad());
                }
            }else {
                // The return value becomes isHandler: true means the ad view handles its own show
                // report and clicks, so the listeners below are skipped.
                isHandler = adEntity.getAdView().registerInteraction(istp, adEntity, layoutAd, itemView);
            }
            if (imgLoadCallBack != null) {
                // Both entity sizes must be non-zero because the height divides by getWith. E.g.
                // 640 x 360 on a 1080 screen gives 1080 * 360 / 640 = 607.
                if (adEntity.getWith() != 0 && adEntity.getHeight() != 0) {
                    imgLoadCallBack.ready(FSScreen.getScreenWidth(title.getContext()), (int) (FSScreen.getScreenWidth(title.getContext()) * adEntity.getHeight() / adEntity.getWith()));
                }
            }
        }

        // The isAdShow flag on the entity makes AD_SHOW fire once per entity across rebinds.
        // Clicks on the item or the player container go to onClick.
        if (!isHandler){
            AdReportBody extra = new AdReportBody();
            extra.setAd_id(adEntity.getAdSlotId());
            extra.setAd_source(String.valueOf(202));
            extra.setAd_type(adEntity.getAdPos());
            extra.setPos(adEntity.getPosition());
            extra.setBuffer(1);
            extra.setReq_id(adEntity.getReqId());
            if (!adEntity.isAdShow()) {
                adEntity.setAdShow(true);
                YLReport.instance().report(YLReport.EVENT.AD_SHOW, extra);
            }
            itemView.setOnClickListener(this);
            layoutPlayer.setOnClickListener(this);
        }
    }

    /**
     * Finds and caches every child view. The margin reset for banners is posted rather than run
     * now, so it reads isBanner only after the current UI-thread work, such as code that sets the
     * flag right after construction, has finished.
     */
    public void initView() {
        rootView = itemView.findViewById(R.id.layout_root);
        still = itemView.findViewById(R.id.still);
        layoutPlayer = itemView.findViewById(R.id.layout_player);
        title = itemView.findViewById(R.id.tv_ad_title);
        layoutInfo = itemView.findViewById(R.id.layout_info);
        desc = itemView.findViewById(R.id.tv_ad_desc);
        playView = itemView.findViewById(R.id.iv_media_play);
        layoutTotal = itemView.findViewById(R.id.layout_total);
        layoutStill = itemView.findViewById(R.id.layout_content);
        layoutStub = itemView.findViewById(R.id.layout_player_stub);
        layoutAd = itemView.findViewById(R.id.layout_third_ad);
        adIcon = itemView.findViewById(R.id.ad_icon);
        imageLook = itemView.findViewById(R.id.image_look);
        textLook = itemView.findViewById(R.id.tv_look);
        imgLook = itemView.findViewById(R.id.img_look);
        webViewLayout = itemView.findViewById(R.id.ad_cover_web);

        adIcon.post(new Runnable() {
            @Override
            public void run() {
                if (isBanner){
                    // The cast needs adIcon and imageLook to sit in a RelativeLayout; another
                    // parent type throws ClassCastException.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adIcon.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    adIcon.setLayoutParams(params);

                    RelativeLayout.LayoutParams lookparams = (RelativeLayout.LayoutParams) imageLook.getLayoutParams();
                    lookparams.setMargins(0, 0, 0, 0);
                    imageLook.setLayoutParams(lookparams);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(int position, Object model) {
        // Models that are not an AdEntity are ignored, so the item keeps its previous content.
        if (model instanceof AdEntity) {
            bindData((AdEntity) model);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click is reported, with no dedup, using the same report fields as the show event,
        // and then Adjump.jumpOld handles the jump.
        AdReportBody extra = new AdReportBody();
        extra.setAd_id(adEntity.getAdSlotId());
        extra.setAd_source(String.valueOf(202));
        extra.setAd_type(adEntity.getAdPos());
        extra.setPos(adEntity.getPosition());
        extra.setBuffer(1);
        extra.setReq_id(adEntity.getReqId());
        YLReport.instance().report(YLReport.EVENT.AD_CLICK, extra);

       Adjump.jumpOld(v.getContext(),v,adEntity,itemView);
    }

    @Override
    public void updateProgress(Download download) {
        if (download == null){
            return;
        }
        if (adEntity.getMaterials() != null && !adEntity.getMaterials().isEmpty() && adEntity.getMaterials().get(0).getDownloadUrl() != null && download.getTaskID().equals(adEntity.getExtraData().getConf().getDown_hash())) {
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
        if (adEntity != null && adEntity.getMaterials() != null && !adEntity.getMaterials().isEmpty() && adEntity.getMaterials().get(0).getDownload() != null) {
            ExtraData.Download downData =  adEntity.getMaterials().get(0).getDownload();
            if (downData.isInstall() || downData.isActive()){
                textLook.setText("立即打开");
            }else if (downData.isReady_install()){
                textLook.setText("立即安装");
            }else if (downData.isBegin()){
                // downloading: keep the progress text
            }else {
                textLook.setText(AdUtils.getButtonText(adEntity));
            }
        }
    }
}
