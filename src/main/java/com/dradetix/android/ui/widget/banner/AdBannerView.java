/*
 * Base for banner ad views that load one express ad, sized to their own width, when attached and
 * free it when detached. Subclasses supply only the ad code ID and the height-to-width ratio. The
 * loaded ad goes to BannerAdLoadListener, which stores it in expressAd and adds its rendered view
 * to this layout.
 */
package com.dradetix.android.ui.widget.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.service.ProfitService;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jess.arms.utils.ArmsUtils;

/**
 * BannerAd广告
 */
public abstract class AdBannerView extends FrameLayout {

    public AdBannerView(@NonNull Context context) {
        super(context);
    }

    public AdBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set by BannerAdLoadListener when an ad loads and destroyed in onDetachedFromWindow. It is
     * package-private so the listener can write it.
     */
    TTNativeExpressAd expressAd;

    /**
     * Banner height as a fraction of the requested width, used for the size sent with the ad
     * request.
     */
    protected abstract float getHeightRatio();
    protected abstract String getAdvertIdForBanner();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //配置未开启Banner广告时不加载
        if (!ServiceCache.getInstance(ProfitService.class).getAdvertConfig().isBanner()) return;
        // Deferred with post, so the width is read from the main thread's queue after attach
        // rather than during it.
        post(() -> {
            int width = getWidth();
            width = ArmsUtils.dip2px(getContext(), width); //换算宽度
            float widthPx = width;

            // With ratio 0.25 and widthPx 1080, the requested height is 270.
            int height = (int) (getHeightRatio() * widthPx);
            timber.log.Timber.d("runnable-->width:%d,height:%d", width, height);

            //创建TTAdNative对象
            TTAdNative ttAdNative = null;
            try {
                ttAdNative = TTAdSdk.getAdManager().createAdNative(getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the ad SDK could not create a loader, the banner stays empty until it is attached
            // again.
            if (ttAdNative == null) return;

            ttAdNative.loadBannerExpressAd(//我方申请的广告位置ID
                    new AdSlot.Builder().setCodeId(getAdvertIdForBanner())
                            .setSupportDeepLink(true)
                            .setAdCount(1) //请求广告数量
                            //模板广告需要设置期望个性化模板广告的大小
                            .setExpressViewAcceptedSize(widthPx, height)
                            .build(),
                    //请求广告回调
                    new BannerAdLoadListener(this));
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Frees the ad and drops its view on detach; reattaching loads a new one.
        if (expressAd != null) expressAd.destroy();
        expressAd = null;
        removeAllViews();
    }
}
