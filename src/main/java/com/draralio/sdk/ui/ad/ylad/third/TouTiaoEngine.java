/*
 * Loads and displays ads from the bytedance open ad SDK for an AdEntity, chosen by the
 * AdConstants.AdName passed to request. The constructor initialises the SDK through TouTiaoUtil
 * and creates the TTAdNative loader that all request methods share, along with the stored context.
 * request builds one AdSlot from the entity's psid, adjusts its sizes per ad type, and calls one
 * of the five request methods. Each of those registers SDK callbacks and relays them to the
 * YLAdListener. Every onError passes entity.getAdAlli(), while the other callbacks, except the
 * reward-video skip, pass entity.getAdSource().getAlli().
 */
package com.draralio.sdk.ui.ad.ylad.third;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.draralio.sdk.ui.ad.constant.AdConstants;
import com.draralio.sdk.ui.ad.core.sdk.TouTiaoUtil;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.YLAdListener;

import java.util.List;

public class TouTiaoEngine {
    /**
     * Kept as a strong reference; the full-screen, reward and interstitial callbacks cast it to
     * Activity to show the ad.
     */
    private Context context;
    private TTAdNative mTTAdNative;


    public TouTiaoEngine(String appId, Context context) {
        // The SDK is initialised before the ad manager is asked for a TTAdNative bound to this
        // context.
        TouTiaoUtil.init(appId, context);
        this.context =  context;
        // This loader is the only SDK handle the request methods use.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
    }



    public void request(YLAdListener listener, AdEntity entity, AdConstants.AdName adName) {
        // A missing ad name, entity, ad source or psid ends the call as an empty ad with code 1
        // before any SDK call.
        if (adName==null||entity==null||entity.getAdSource()==null||entity.getAdSource().getPsid()==null) {
            if (listener!=null) {
                listener.onAdEmpty(1,false,entity);
            }
            return;
        }
        // Shared defaults for every slot: the code id is the source psid, deep links are allowed,
        // one ad is loaded and the accepted image size is 720 by 1280; the cases below override
        // sizes before build(), and SPLASH keeps these defaults unchanged.
        AdSlot.Builder builder= new AdSlot.Builder()
                .setCodeId(entity.getAdSource().getPsid())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(720, 1280);
        AdSlot adSlot ;
        switch (adName){
            // The four interstitial names share one slot shape: express width 300, height 0, and
            // an image size of 640 by 320 that replaces the default.
            case PLAYER_INTERSTITIAL:
            case H5_INTERSTITIAL:
            case FEED_INTERSTITIAL:
            case VERTICAL_INTERSTITIAL:
                // Interstitials are shown on the Activity once rendered, so a non-Activity context
                // is reported here as an error instead of loading.
                if (context instanceof Activity) {
                    builder.setExpressViewAcceptedSize(300, 0)
                            .setImageAcceptedSize(640, 320);
                    adSlot = builder.build();
                    requestInteraction(listener,entity,adSlot);
                }else {
                    if (listener!=null) {
                        listener.onError(entity.getAdAlli(), entity, "激励视频context 必须是activity");
                    }
                }
                break;
            // Banners need no Activity: the rendered view is handed to the listener for the caller
            // to place, so this case builds and loads with no context check.
            case EXPRESS_BANNER:
                adSlot = builder.setExpressViewAcceptedSize(600, 100)
                        .setImageAcceptedSize(600, 320)
                        .build();
                requestBanner(listener,entity,adSlot);
                break;
            // The load callback casts context to Activity, so a non-Activity context ends the
            // request here.
            case FULL_SCREEN:
                if (context instanceof Activity) {
                    adSlot = builder.setExpressViewAcceptedSize(500, 500)
                            .setOrientation(1)
                            .build();
                    requestFullScreen(listener,entity,adSlot);
                }else {
                    if (listener!=null) {
                        listener.onError(entity.getAdAlli(), entity, "全屏视频context 必须是activity");
                    }
                }
                break;
            case REWARD_VIDEO:
                if (context instanceof Activity) {
                    // Reward video sets only a 500 by 500 express size and leaves the orientation
                    // as the builder has it, unlike FULL_SCREEN.
                    adSlot = builder.setExpressViewAcceptedSize(500, 500)
                            .build();
                    requestRewardVideo(listener,entity,adSlot);
                }else {
                    if (listener!=null) {
                        listener.onError(entity.getAdAlli(), entity, "激励视频context 必须是activity");
                    }
                }
                break;
            case SPLASH:
                // Splash uses the shared defaults and needs no Activity, since its view is
                // returned through onSuccess.
                adSlot = builder.build();
                requestSplash(listener,entity,adSlot);
                break;
            // Other names are ignored without any listener callback.
            default:
                break;
        }

    }

    /**
     * 请求banner
     * @param listener
     * @param entity
     * @param adSlot
     */
    public void requestBanner(YLAdListener listener, AdEntity entity, AdSlot adSlot){
        //加载广告
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                if (listener!=null) {
                    // Load failures from the SDK go to onError with the SDK's message; the SDK's
                    // numeric code i is dropped.
                    listener.onError(entity.getAdAlli(), entity, s);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Only the first ad is used, matching setAdCount(1) on the slot.
                TTNativeExpressAd ttBannerAd = list.get(0);
                // 30 * 1000 gives 30000, a slide interval in milliseconds.
                ttBannerAd.setSlideIntervalTime(30 * 1000);
                // The interaction listener is set before render() so that render success or
                // failure is delivered to it.
                ttBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (listener!=null) {
                            listener.onClick(entity.getAdSource().getAlli(), false, entity);
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (listener!=null) {
                            listener.onShow(entity.getAdSource().getAlli(), false, entity);
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        if (listener!=null) {
                            // A render failure after a successful load is also reported through
                            // onError.
                            listener.onError(entity.getAdAlli(), entity, s);
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        if (listener!=null) {
                            // Only a successful render delivers the banner view; the caller places
                            // it, since this engine never attaches it.
                            listener.onSuccess(entity.getAdSource().getAlli(), false, view, entity);
                        }
                    }
                });
                // Rendering starts here; its outcome arrives in onRenderSuccess or onRenderFail
                // above.
                ttBannerAd.render();
            }
        });
    }

    /**
     * 请求全屏广告 竖版
     * @param listener
     * @param entity
     * @param adSlot
     */
    public void requestFullScreen(YLAdListener listener, AdEntity entity, AdSlot adSlot){
        //加载广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                if (listener!=null) {
                    listener.onError(entity.getAdAlli(), entity, s);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                if (listener!=null) {
                    // Success is reported on load with no view, before the interaction listener is
                    // set and the video is shown, so onSuccess comes before onShow.
                    listener.onSuccess(entity.getAdSource().getAlli(), false, null ,entity);
                }
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (listener!=null) {
                            listener.onShow(entity.getAdSource().getAlli(), false, entity);
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (listener!=null) {
                            listener.onClick(entity.getAdSource().getAlli(), false, entity);
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (listener!=null) {
                            listener.onClose(entity.getAdSource().getAlli(), false, entity);
                        }
                    }

                    // Video completion is not forwarded to the listener.
                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {
                        if (listener!=null) {
                            listener.onSkip(entity.getAdSource().getAlli(), false, entity);
                        }
                    }
                });

                // The cast relies on request() having checked that the context is an Activity;
                // calling this method directly with another context fails here.
                ttFullScreenVideoAd.showFullScreenVideoAd((Activity) context);
            }

            // Cache completion is ignored; the ad is already shown on load.
            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    /**
     * 插屏广告
     * @param listener
     * @param entity
     * @param adSlot
     */
    public void requestInteraction(YLAdListener listener, AdEntity entity, AdSlot adSlot){
        //加载广告
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int i, String s) {
                if (listener!=null) {
                    listener.onError(entity.getAdAlli(), entity, s);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // As with banners, only the first ad of the list is used.
                TTNativeExpressAd ttBannerAd = list.get(0);
                ttBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (listener!=null) {
                            listener.onClick(entity.getAdSource().getAlli(), false, entity);
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (listener!=null) {
                            listener.onShow(entity.getAdSource().getAlli(), false, entity);
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        if (listener!=null) {
                            listener.onError(entity.getAdAlli(), entity, s);
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        if (listener!=null) {
                            // The interstitial is shown here on the Activity, so onSuccess carries
                            // a null view; this relies on request() having checked the context
                            // type.
                            ttBannerAd.showInteractionExpressAd((Activity) context);
                            listener.onSuccess(entity.getAdSource().getAlli(), false,null,entity);
                        }
                    }
                });
                // The render outcome reaches onRenderSuccess, which then shows the ad.
                ttBannerAd.render();
            }


        });

    }

    /**
     * 激励视频广告
     * @param listener
     * @param entity
     * @param adSlot
     */
    public void requestRewardVideo(YLAdListener listener, AdEntity entity, AdSlot adSlot){
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                if (listener!=null) {
                    listener.onError(entity.getAdAlli(), entity, s);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                if (listener!=null) {
                    // As with full-screen video, success is reported on load with no view, ahead
                    // of the interaction callbacks and the show call.
                    listener.onSuccess(entity.getAdSource().getAlli(), false,null,entity);
                }
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (listener!=null) {
                            listener.onShow(entity.getAdSource().getAlli(), false, entity);
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (listener!=null) {
                            listener.onClick(entity.getAdSource().getAlli(), false, entity);
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (listener!=null) {
                            listener.onClose(entity.getAdSource().getAlli(), false, entity);
                        }
                    }

                    // Completion alone is not reported; the reward comes through onRewardVerify.
                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {
                        if (listener!=null) {
                            // Playback errors after load reuse onError with a fixed message, so
                            // the listener can get onSuccess and then onError for one entity.
                            listener.onError(entity.getAdAlli(), entity, "激励视频加载失败");
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s) {
                        // A verified reward is passed on as onTimeOver with the ad alliance.
                        if (b && listener!=null) {
                            listener.onTimeOver(entity.getAdSource().getAlli(), false,entity);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (listener!=null) {
                            listener.onSkip(entity.getAdAlli(), false, entity);
                        }
                    }
                });
                // Shown right after load on the Activity checked in request().
                ttRewardVideoAd.showRewardVideoAd((Activity) context);
            }

            // Cache events are ignored, since the video is shown on load.
            @Override
            public void onRewardVideoCached() {
            }

        });
    }
    /**
     * 请求开屏广告
     * @param listener
     * @param entity
     * @param adSlot
     */
    public void requestSplash(YLAdListener listener, AdEntity entity, AdSlot adSlot){
        // The 3000 passed after the listener is the load timeout in milliseconds; if it elapses,
        // onTimeout reports "time out" through onError.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                if (listener!=null) {
                    listener.onError(entity.getAdAlli(), entity, s);
                }
            }

            @Override
            public void onTimeout() {
                if (listener!=null) {
                    listener.onError(entity.getAdAlli(), entity, "time out");
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                if (listener!=null) {
                    // The splash view goes to the listener to be added to a layout; the
                    // interaction listener is set after this call, so the show, click, skip and
                    // time-over callbacks arrive later.
                    listener.onSuccess(entity.getAdSource().getAlli(), false,ttSplashAd.getSplashView(),entity);
                }
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (listener!=null) {
                            listener.onClick(entity.getAdSource().getAlli(), false, entity);
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (listener!=null) {
                            listener.onShow(entity.getAdSource().getAlli(), false, entity);
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        // A skip and a natural end of the countdown arrive as separate callbacks,
                        // onSkip and onTimeOver.
                        if (listener!=null) {
                            listener.onSkip(entity.getAdSource().getAlli(), false, entity);
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (listener!=null) {
                            listener.onTimeOver(entity.getAdSource().getAlli(), false,entity);
                        }
                    }
                });
            }
        }, 3000);
    }

}
