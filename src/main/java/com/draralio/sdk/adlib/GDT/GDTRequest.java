/*
 * Requests ads in six formats (banner, reward video, splash, interstitial, full-screen video and
 * native template) from the com.qq.e ad SDK. Each SDK callback is passed on to one optional
 * YLAdListener, tagged with TYPE_GDT and the caller's AdEntity. Each request method builds the SDK
 * object with an anonymous listener, stores it in the entity through setLoad and starts loading.
 * For reward, interstitial and full-screen video, the load callback shows the ad at once, finding
 * it again through getLoad. destroy later reads the same stored object to release it, so the
 * entity is the state shared between a request and its cleanup. Every request method except
 * requestExpressBanner first checks for an SDK class and reports an error instead of loading when
 * it is absent.
 */
package com.draralio.sdk.adlib.GDT;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.YLAdListener;

import java.util.List;

/**
 * @aboutContent: 广点通
 */
public class GDTRequest {

    /**
     * Tag passed as the first argument of every listener call made here, marking this SDK as the
     * source of the event.
     */
    private static final int TYPE_GDT = 1;

    /**
     * banner
     *
     * @param listener YLAdListener
     * @param ad       AdEntity
     */
    public static void requestExpressBanner(final YLAdListener listener, final AdEntity ad, String key, String posid, Activity activity) {
        // The banner is wrapped in a white container, and onSuccess hands this container to the
        // listener rather than the banner view itself.
        final FrameLayout fl = new FrameLayout(activity);
        fl.setBackgroundColor(Color.WHITE);
        UnifiedBannerView bannerView = new UnifiedBannerView(activity, key, posid, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                // The listener is optional: each callback checks it for null, so with a null
                // listener the banner still loads but nothing is reported.
                if (listener != null)
                    listener.onError(TYPE_GDT, ad, error.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                // The container already holds bannerView at this point, because addView runs
                // before loadAD.
                if (listener != null)
                    listener.onSuccess(TYPE_GDT, false, fl, ad);
            }

            @Override
            public void onADExposure() {
                if (listener != null)
                    listener.onShow(TYPE_GDT, false, ad);
            }

            @Override
            public void onADClosed() {
                if (listener != null)
                    listener.onClose(TYPE_GDT, false, ad);
            }

            @Override
            public void onADClicked() {
                if (listener != null)
                    listener.onClick(TYPE_GDT, false, ad);
            }

            // Leaving the app and opening or closing an overlay are not forwarded; no listener
            // method is called for them.
            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        });
        fl.addView(bannerView);
        // The refresh value 30 is handed to the SDK before loadAD, so it applies from the first
        // load.
        bannerView.setRefresh(30);
        // Stored before loading so that destroy can release this view later; ad is not
        // null-checked here, so callers must pass a non-null entity.
        ad.setLoad(bannerView); //结果数据
        bannerView.loadAD();

    }

    public static void requestRewardVideo(final YLAdListener listener, final AdEntity ad, String key, final String posid, Activity activity) {
        // Class.forName only tests whether the SDK class is on the classpath. When it is missing,
        // the error is reported with ad exactly as passed, possibly null, and nothing is built.
        try {
            Class.forName("com.qq.e.ads.nativ.NativeAD");
        } catch (ClassNotFoundException e) {
            if (listener != null)
                listener.onError(TYPE_GDT, ad, "has no gdt sdk");
            return;
        }

        // A null entity returns without any callback, after the SDK check, because the loaded ad
        // must be stored in it and showRewardVideo reads it back.
        if (ad == null)
            return;

        RewardVideoAD rewardVideoAD = new RewardVideoAD(activity, key, posid, new RewardVideoADListener() {
            /**
             * 广告加载成功，加载后立即展示
             */
            @Override
            public void onADLoad() {
                // Success carries a null view because the SDK presents the video itself;
                // showRewardVideo follows at once, so loading and showing are a single step for
                // the caller.
                if (listener != null)
                    listener.onSuccess(TYPE_GDT, false, null, ad);

                showRewardVideo(ad);

            }

            /**
             * 视频素材缓存成功，可在此回调后进行广告展示
             */
            @Override
            public void onVideoCached() {

            }

            /**
             * 激励视频广告页面展示
             */
            @Override
            public void onADShow() {
                if (listener != null)
                    listener.onShow(TYPE_GDT, false, ad);
            }

            /**
             * 激励视频广告曝光
             */
            @Override
            public void onADExpose() {
            }

            /**
             * 激励视频触发激励（观看视频大于一定时长或者视频播放完毕）
             */
            public void onReward() {
                // Earning the reward is reported as onTimeOver, the same listener event the splash
                // path uses for an ad watched to the end.
                if (listener != null)
                    listener.onTimeOver(TYPE_GDT, false, ad);
            }

            /**
             * 激励视频广告被点击
             */
            @Override
            public void onADClick() {
                if (listener != null)
                    listener.onClick(TYPE_GDT, false, ad);
            }

            /**
             * 激励视频播放完毕
             */
            @Override
            public void onVideoComplete() {

            }

            /**
             * 激励视频广告被关闭
             */
            @Override
            public void onADClose() {
                if (listener != null)
                    listener.onClose(TYPE_GDT, false, ad);
            }

            /**
             * 广告流程出错
             *
             * @param adError
             */
            @Override
            public void onError(AdError adError) {
                if (listener != null)
                    listener.onError(TYPE_GDT, ad, adError.getErrorMsg());
            }
        });

        // This must come before loadAD, because onADLoad reaches the video only through
        // ad.getLoad; without it showRewardVideo would find nothing to show.
        ad.setLoad(rewardVideoAD);
        rewardVideoAD.loadAD();
    }

    /**
     * Looks the video up through the entity rather than a captured reference, and ignores any
     * other stored type. The hasShown check skips a video the SDK already reports as shown, so
     * showAD is not called on it a second time.
     */
    private static void showRewardVideo(AdEntity gdtEntity) {
        Object ad = gdtEntity.getLoad();
        if (ad instanceof RewardVideoAD) {
            RewardVideoAD rewardVideoAD = (RewardVideoAD) ad;
            if (!rewardVideoAD.hasShown()) {
                rewardVideoAD.showAD();
            }
        }
    }

    /**
     * Releases whatever a request stored in the entity, chosen by runtime type. Only native
     * template views, banners and interstitial or full-screen ads are destroyed; a stored reward
     * video is left as is. entity must be non-null.
     */
    public static void destroy(AdEntity entity) {
        Object adObj = entity.getLoad();
        if (adObj instanceof NativeExpressADView) {
            ((NativeExpressADView) adObj).destroy();
        }

        if (adObj instanceof UnifiedBannerView) {
            ((UnifiedBannerView) adObj).destroy();
        }

        if (adObj instanceof UnifiedInterstitialAD) {
            ((UnifiedInterstitialAD) adObj).destroy();
        }
    }

    /**
     * 开屏
     *
     * @param listener YLAdListener
     * @param ad       AdEntity
     * @param key      String
     * @param posid    String
     */
    public static void requestSplash(final YLAdListener listener, final AdEntity ad, String key, String posid, Activity activity) {
        try {
            Class.forName("com.qq.e.ads.nativ.NativeAD");
        } catch (ClassNotFoundException e) {
            if (listener != null)
                listener.onError(TYPE_GDT, ad, "has no gdt sdk");
            return;
        }

        // The container's tag also stores the remaining time, shared by onADTick and
        // onADDismissed. Seeding it with 5_000L means a dismissal before any tick counts as a
        // skip.
        final FrameLayout fl = new FrameLayout(activity);
        fl.setTag(5_000L);

        SplashAD splashAD = new SplashAD(activity, key, posid, new SplashADListener() {
            @Override
            public void onADDismissed() {
                if (listener != null) {
                    Object leftTime = fl.getTag();
                    // A remaining time below 600 counts as watched to the end, anything else as
                    // skipped. Example: a last tick of 420 gives 420 < 600, so onTimeOver; a
                    // dismissal at a tick of 3200 gives onSkip; with no tick at all, the seed 5000
                    // also gives onSkip.
                    if (leftTime instanceof Long && ((Long) leftTime) < 600) {
                        // 看完广告
                        listener.onTimeOver(TYPE_GDT, false, ad);
                    } else {
                        // 跳过
                        listener.onSkip(TYPE_GDT, false, ad);
                    }
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (listener != null)
                    listener.onError(TYPE_GDT, ad, adError.getErrorMsg());
            }

            @Override
            public void onADPresent() {
                if (listener != null)
                    listener.onShow(TYPE_GDT, false, ad);
            }

            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onClick(TYPE_GDT, false, ad);
                }
            }

            @Override
            public void onADTick(long l) {
                // Each tick overwrites the tag, so onADDismissed always sees the most recent value
                // reported.
                fl.setTag(l);
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADLoaded(long l) {
                if (listener != null) {
                    // Success hands over the container the SDK is filling. fetchAndShowIn both
                    // loads and shows, so the splash path has no separate show step.
                    listener.onSuccess(TYPE_GDT, false, fl, ad);
                }
            }
        });

        // The splash object is never stored in the entity, so destroy has nothing to release for a
        // splash request.
        splashAD.fetchAndShowIn(fl);

    }

    /**
     * 插屏
     *
     * @param listener YLAdListener
     * @param ad       AdEntity
     * @param key      String
     * @param posid    String
     * @param activity Activity
     */
    public static void requestInteraction(final YLAdListener listener, AdEntity ad, String key, String posid, final Activity activity) {
        try {
            Class.forName("com.qq.e.ads.nativ.NativeAD");
        } catch (ClassNotFoundException e) {
            if (listener != null)
                listener.onError(TYPE_GDT, ad, "has no gdt sdk");
            return;
        }

        // A null entity returns silently, because both onADReceive and the later setLoad need it.
        if (ad == null)
            return;

        UnifiedInterstitialAD uiad = new UnifiedInterstitialAD(activity, key, posid, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                if (listener != null)
                    listener.onSuccess(TYPE_GDT, false, null, ad);

                // The ad is shown through the entity, so it appears only if setLoad below has
                // already stored the interstitial when this callback runs.
                Object o = ad.getLoad();
                if (o instanceof UnifiedInterstitialAD)
                    ((UnifiedInterstitialAD) o).show(activity); //广告曝光就在这里

            }

            @Override
            public void onNoAD(AdError adError) {
                if (listener != null)
                    listener.onError(TYPE_GDT, ad, adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                if (listener != null)
                    listener.onShow(TYPE_GDT, false, ad);
            }

            @Override
            public void onADClicked() {
                if (listener != null)
                    listener.onClick(TYPE_GDT, false, ad);
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                if (listener != null)
                    listener.onClose(TYPE_GDT, false, ad);
            }

            @Override
            public void onVideoCached() {

            }
        });

        // Videos start muted, and 60 and 10 are passed to the SDK as the maximum and minimum video
        // duration.
        uiad.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .build());
        uiad.setMaxVideoDuration(60);
        uiad.setMinVideoDuration(10);
        uiad.loadAD();

        // Storing the interstitial in the entity lets onADReceive show it and lets destroy release
        // it later.
        ad.setLoad(uiad);
    }

    /**
     * 全屏
     *
     * @param listener YLAdListener
     * @param ad       AdEntity
     * @param key      String
     * @param posid    String
     * @param activity Activity
     */
    public static void requestFullVideo(final YLAdListener listener, AdEntity ad, String key, String posid, final Activity activity) {
        // Follows the same flow as requestInteraction, except that loading and showing use
        // loadFullScreenAD and showFullScreenAD.
        try {
            Class.forName("com.qq.e.ads.nativ.NativeAD");
        } catch (ClassNotFoundException e) {
            if (listener != null)
                listener.onError(TYPE_GDT, ad, "has no gdt sdk");
            return;
        }

        if (ad == null)
            return;

        UnifiedInterstitialAD uiad = new UnifiedInterstitialAD(activity, key, posid, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                if (listener != null)
                    listener.onSuccess(TYPE_GDT, false, null, ad);

                // As with the interstitial, showing depends on the entity already holding the ad,
                // which is stored by setLoad after loadFullScreenAD is called.
                Object o = ad.getLoad();
                if (o instanceof UnifiedInterstitialAD)
                    ((UnifiedInterstitialAD) o).showFullScreenAD(activity); //广告曝光就在这里
            }

            @Override
            public void onNoAD(AdError adError) {
                if (listener != null)
                    listener.onError(TYPE_GDT, ad, adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                if (listener != null)
                    listener.onShow(TYPE_GDT, false, ad);
            }

            @Override
            public void onADClicked() {
                if (listener != null)
                    listener.onClick(TYPE_GDT, false, ad);
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                if (listener != null)
                    listener.onClose(TYPE_GDT, false, ad);
            }

            @Override
            public void onVideoCached() {

            }
        });

        uiad.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .build());
        uiad.setMaxVideoDuration(60);
        uiad.setMinVideoDuration(10);
        uiad.loadFullScreenAD();

        ad.setLoad(uiad);

    }

    /**
     * 模板信息流
     *
     * @param listener YLAdListener
     * @param ad       AdEntity
     * @param key      String
     * @param posid    String
     */
    public static void requestNativeion(final YLAdListener listener, final AdEntity ad, String key, String posid, Activity activity) {
        try {
            Class.forName("com.qq.e.ads.nativ.NativeAD");
        } catch (ClassNotFoundException e) {
            if (listener != null)
                listener.onError(TYPE_GDT, ad, "has no gdt sdk");
            return;
        }

        if (ad == null)
            return;

        // The template ad is sized to full width with automatic height. On load, the listener gets
        // onSuccess with the first view before that view is rendered.
        NativeExpressAD adView = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), key, posid, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // An empty or null result is reported to the listener as an empty ad.
                if (list == null || list.isEmpty()) {
                    if (listener != null)
                        listener.onAdEmpty(TYPE_GDT, false, ad);
                    return;
                }
                if (listener != null)
                    listener.onSuccess(TYPE_GDT, false, list.get(0), ad);
                list.get(0).render(); //在这儿渲染之后才会有onADExposure
                // The entity holds the view only after a successful load, so destroy can release
                // it; an empty list leaves getLoad unchanged.
                ad.setLoad(list.get(0));
            }

            // A render failure is reported as an error even though onSuccess was already sent for
            // the same entity, so the listener can receive both events.
            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                if (listener != null)
                    listener.onError(TYPE_GDT, ad, "onRenderFail");
            }

            // Render success is not forwarded; the next event the listener sees for this view is
            // exposure.
            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                if (listener != null)
                    listener.onShow(TYPE_GDT, false, ad);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                if (listener != null)
                    listener.onClick(TYPE_GDT, false, ad);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                if (listener != null)
                    listener.onClose(TYPE_GDT, false, ad);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onNoAD(AdError adError) {
                if (listener != null)
                    listener.onError(TYPE_GDT, ad, adError.getErrorMsg());
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

            }

        });

        // The values 0 and 1 are passed unchanged to the SDK's auto-play and video-play policies,
        // and videos start muted.
        adView.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
        adView.setVideoPlayPolicy(1);
        // Requests a single ad, which is why onADLoaded uses only the first entry of the list.
        adView.loadAD(1);

    }


}
