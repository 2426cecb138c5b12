/*
 * Binds one ad entity into a banner item layout. Title texts come from the first material, and the
 * still image is loaded with rounded corners and stretched to screen width. Download progress is
 * restored when a task for the material's URL already exists. When the entity carries its own ad
 * view, that view registers the interaction in a separate container. Otherwise this holder sends
 * the show report itself and sets a reporting click handler. The final display size is passed to
 * imgLoadCallBack, which BannerAdViewPagerView uses to size its pager.
 */
package com.draralio.sdk.ui.ad.core.banner;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draralio.sdk.common.download.ITask;
import com.draralio.sdk.common.download.YLDownloadManager;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.core.AdSizeUtils;
import com.draralio.sdk.ui.ad.core.feed.AdViewHolder;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.uibase.util.ImageLoader;

/**
 * <pre>
 *     desc   : 横幅广告
 * </pre>
 */
public class BannerHolder extends AdViewHolder {
    public TextView desc;
    private ViewGroup layoutAd;
    private TextView textTitle;
    public ViewGroup layoutInfo;
    public ViewGroup layoutPlayer;
    public ImageView still;
    private View rootView;
    public BannerHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * The item layout is inflated without a parent; the caller decides where it is attached.
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new BannerHolder(View.inflate(parent.getContext(), R.layout.yl_item_ad_banner, null));
    }

    @Override
    public void bindData(final AdEntity item) {
        // An entity with no materials only hides the root; adEntity keeps whatever was bound
        // before.
        if (item == null || item.getMaterials() == null || item.getMaterials().size() == 0) {
            rootView.setVisibility(View.GONE);
            return;
        }

        rootView.setVisibility(View.VISIBLE);
        adEntity = item;
        final AdEntity.Material material = item.getMaterials().get(0);

        // 文字描述
        String title = material.getTitle();
        desc.setText(TextUtils.isEmpty(title) ? "" : title);

        // 副标题
        String subTitle = material.getSubTitle();
        textTitle.setText(TextUtils.isEmpty(subTitle) ? "" : subTitle);

        // A missing image collapses the still to zero height, though it is still made visible
        // further down.
        if (TextUtils.isEmpty(material.getImg())) {
            // 静图, 没有图片时高度设置为0
            ViewGroup.LayoutParams layoutParams = still.getLayoutParams();
            layoutParams.height = 0;
            still.setLayoutParams(layoutParams);
        } else {
            int cornerRadius = FSScreen.dip2px(itemView.getContext(), 5);
            ImageLoader.loadRound(still, material.getImg(), cornerRadius, new ImageLoader.Callback() {
                @Override
                public void ready(Drawable drawable, int width, int height) {
                    // The image always spans the screen width, and its height is that width
                    // divided by the scale AdSizeUtils returns for the loaded size.
                    int imgWidth = FSScreen.getScreenWidth(still.getContext());
                    float imgScale = AdSizeUtils.getImageScale(width, height);
                    ViewGroup.LayoutParams layoutParams = still.getLayoutParams();
                    layoutParams.width = imgWidth;
                    layoutParams.height = (int) (imgWidth / imgScale);
                    still.setLayoutParams(layoutParams);
                    still.setImageDrawable(drawable);
                    // Zeroing getWith before the callback means BannerAdViewPagerView skips its
                    // margin reset for this path.
                    item.setWith(0f);//竖向横幅直接用图片原本比例进行展示
                    if (imgLoadCallBack != null) {
                        // The reported height is the image height plus 45dp, so the pager is sized
                        // larger than the image alone.
                        imgLoadCallBack.ready(layoutParams.width, layoutParams.height + FSScreen.dip2px(itemView.getContext(), 45));
                    }
                }
            });
        }
        still.setVisibility(View.VISIBLE);

        String downloadUrl = material.getDownloadUrl();
        if (!TextUtils.isEmpty(downloadUrl)) {
            // Progress and state are restored only for a download task that already exists for
            // this URL; none is started here.
            ITask task = YLDownloadManager.getInstance().findTaskByUrl(downloadUrl);
            if (task != null) {
                updateProgress(task.getDownload());
                updateState();
            }
        }

        // INVISIBLE keeps the player area's space while hiding it, and any old player views are
        // dropped.
        layoutPlayer.setVisibility(View.INVISIBLE);
        layoutPlayer.removeAllViews();

        reportShow();

        item.onExpose(itemView);
        boolean isReport = false;
        if (item.getAdView() != null) {
            // getAlli values 20, 22 and 23 hide this holder's own root and show an emptied
            // layoutAd; any other source, or no source, keeps the root and hides layoutAd.
            boolean isThirdParty = item.getAdSource() != null && (item.getAdSource().getAlli() == 20 || item.getAdSource().getAlli() == 23 || item.getAdSource().getAlli() == 22);
            if (isThirdParty) {
                rootView.setVisibility(View.GONE);
                layoutAd.setVisibility(View.VISIBLE);
                layoutAd.removeAllViews();
            } else {
                rootView.setVisibility(View.VISIBLE);
                layoutAd.setVisibility(View.GONE);
            }
            // When getAlli is 22 and getLoad is set, that object is added directly as a view, so
            // it must be a View. Otherwise registerInteraction decides, and its result becomes
            // isReport.
            boolean empty_ad_view = item.getLoad() != null && item.getAdSource() != null && item.getAdSource().getAlli() == 22;//自己的空图广告单独处理
            if (empty_ad_view) {
                layoutAd.addView((View) item.getLoad());
            } else {
                isReport = item.getAdView().registerInteraction(isThirdParty, item, layoutAd, itemView);
            }
            if (imgLoadCallBack != null && item.getWith() != 0 && item.getHeight() != 0) {
                // The ratio is height over getWith: 640 wide and 320 high gives 0.5, so a 1080
                // screen reports 540. The fixed ratio 6.9 / 8 = 0.8625 gives (int) (1080 * 0.8625)
                // = 931.
                float imgScale = 1.0f * item.getHeight() / item.getWith(); // get img ratio
                if (empty_ad_view || (item.getAdSource() != null && item.getAdSource().getAlli() == 23)) {
                    /*空图广告及 23 渠道使用固定比例*/
                    imgScale = 6.9f / 8;
                }
                imgLoadCallBack.ready(FSScreen.getScreenWidth(rootView.getContext()), (int) (FSScreen.getScreenWidth(rootView.getContext()) * imgScale));
            }
        } else {
            layoutAd.setVisibility(View.GONE);
            rootView.setVisibility(View.VISIBLE);
        }

        // When no ad view reported the impression, which includes entities with no ad view, the
        // holder builds its own report body with ad source 202 and the entity's ids.
        if (!isReport) {
            final AdReportBody body = new AdReportBody();
            body.setAd_id(item.getAdSlotId());
            body.setAd_source(String.valueOf(202));
            body.setAd_type(item.getAdPos());
            body.setPos(item.getPosition());
            body.setBuffer(1);
            body.setReq_id(item.getReqId());

            // The flag lives on the entity, so rebinding the same entity does not send a second
            // show report.
            if (!item.isAdShow()) {
                item.setAdShow(true);
                YLReport.instance().report(YLReport.EVENT.AD_SHOW, body);
            }

            // The body is captured per bind, so a click reports the ids of the entity bound when
            // this listener was set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
                    Adjump.jumpOld(itemView.getContext(), v, adEntity, itemView);
                }
            });
        }
    }


    /**
     * Called from the constructor; bindData uses these views without null checks, so each id must
     * exist in the item layout.
     */
    public void initView() {
        rootView = itemView.findViewById(R.id.layout_root);
        still = itemView.findViewById(R.id.still);
        layoutPlayer = itemView.findViewById(R.id.layout_player);
        layoutInfo = itemView.findViewById(R.id.layout_info);
        desc = itemView.findViewById(R.id.tv_ad_desc);
        layoutAd = itemView.findViewById(R.id.layout_third_ad);
        textTitle = itemView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public void onBindViewHolder(int position, Object obj) {
        // Objects that are not an AdEntity are ignored, leaving the previous content in place.
        if (obj instanceof AdEntity) {
            bindData((AdEntity) obj);
        }
    }
}
