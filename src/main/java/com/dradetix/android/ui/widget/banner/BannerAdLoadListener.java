/*
 * Receives the result of a banner express ad request for one AdBannerView. When ads arrive while
 * the view is still attached, it stores each in the view's expressAd, sets interaction, download
 * and dislike callbacks, and then renders it. On a successful render it resizes the banner to the
 * ad's aspect ratio and adds the ad's view. Load and render failures are only logged, leaving the
 * banner empty.
 */
package com.dradetix.android.ui.widget.banner;

import android.graphics.Color;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jess.arms.integration.AppManager;

import timber.log.Timber;

import java.util.List;

/**
 * 广告请求回调监听器
 */
class BannerAdLoadListener implements TTAdNative.NativeExpressAdListener {
    /**
     * Banner that owns the loaded ad and hosts its rendered view.
     */
    final AdBannerView bannerView;

    BannerAdLoadListener(AdBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onError(int i, String s) {
        // Only logged: the banner gets no content and no retry is made.
        Timber.d("Banner广告->code:%d,message:%s", i, s);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // Null or empty results leave the banner empty, with nothing to free.
        if (ads == null || ads.size() == 0) return;

        Timber.d("Banner广告获取成功");
        // The view has already been detached, so nothing would destroy these ads later.
        if (!bannerView.isAttachedToWindow()) {
            for (TTNativeExpressAd ad : ads) {
                ad.destroy();
            }
            return;
        }
        //获取成功
        for (TTNativeExpressAd ad : ads) {
            // AdBannerView requests one ad, so expressAd holds that ad for destruction on detach.
            bannerView.expressAd = ad;

            //Banner广告交互
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                @Override
                public void onAdClicked(View view, int i) {
                } //广告点击事件

                @Override
                public void onAdShow(View view, int i) {
                } //广告展示事件

                @Override
                public void onRenderFail(View view, String s, int i) {
                    // A render failure is only logged; the ad stays in expressAd and no view is
                    // added.
                    Timber.d("Banner广告渲染失败->code:%d,message:%s", i, s);
                } //广告渲染失败


                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    Timber.d("Banner广告渲染成功");

                    view.setBackgroundColor(Color.TRANSPARENT);
                    // Keeps the ad's aspect ratio at the banner's width. For example, an ad
                    // rendered at 600x150 in a 1080-pixel-wide banner sets the height to
                    // 150/600*1080 = 270.
                    bannerView.getLayoutParams().height = (int) ((height / width) * (float) bannerView.getWidth());
                    bannerView.requestLayout();
                    // The view is added after the height is set, so the banner is laid out at the
                    // ad's size.
                    bannerView.addView(view); //显示广告
                } //广告渲染成功
            });

            //下载监听
            ad.setDownloadListener(new TTAppDownloadListener() {

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                } //下载中

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                } //下载暂停

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                } //下载失败

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                } //下载完成

                @Override
                public void onIdle() {
                } //未下载

                @Override
                public void onInstalled(String fileName, String appName) {
                } //安装完成

            });

            //dislike设置
            ad.setDislikeCallback(AppManager.getAppManager().getCurrentActivity(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int i, String s, boolean b) {
                }

                @Override
                public void onCancel() {
                }
            });

            //渲染广告
            ad.render();
        }
    }
}
