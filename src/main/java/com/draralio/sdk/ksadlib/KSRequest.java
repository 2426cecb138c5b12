/*
 * Loads ads from KsAdSDK in four formats (a draw ad through requestFullVideo, a full-screen video,
 * a reward video and a feed ad) and reports each result to a YLAdListener, always passing 6 as the
 * first argument. Every request method follows the same path: probe for the SDK class, require a
 * non-null adEntity with a slot id, initialize the SDK once through the shared static isInit flag,
 * turn pid into a KsScene and register a load callback. The full-screen and reward methods need an
 * Activity and show the ad as soon as it loads, while the draw and feed methods hand back a view
 * instead. The draw path also reports to the global AdSdkConfig listener and to the
 * LittleVideoConfig video callback.
 */
package com.draralio.sdk.ksadlib;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.YLAdListener;
import com.draralio.sdk.ui.configs.AdSdkConfig;
import com.draralio.sdk.ui.configs.LittleVideoConfig;

import java.util.ArrayList;
import java.util.List;

public class KSRequest {
    /**
     * Shared by all request methods for the life of the class. Once it is true, later calls skip
     * init, so the sid given on the first call stays the app id even if later calls pass a
     * different one.
     */
    private static boolean isInit = false;

    /**
     * Must run before KsAdSDK.getLoadManager is used. Each request method calls it only after the
     * class probe and the entity checks pass.
     */
    private static void checkInit(String sid, Context context) {
        if (!isInit) {
            initKSSDK(context, sid);
            isInit = true;
        }
    }

    /**
     * Passes sid as the app id, with notifications and debug mode switched on.
     */
    private static void initKSSDK(Context context, String sid) {
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(sid)
                .appName("")
                .showNotification(true)
                .debug(true)
                .build());
    }

    /**
     * Loads one draw ad through loadDrawAd, stores its view on adEntity and delivers it in
     * onSuccess. Unlike the full-screen and reward methods, it does not require an Activity.
     */
    public static void requestFullVideo(final YLAdListener listener , final AdEntity adEntity, String sid, String pid, final Context context) {
        try {
            // Reflection probe: when KsAdSDK is not on the classpath, the listener gets an error
            // and the method returns before touching any SDK class.
            Class.forName("com.kwad.sdk.api.KsAdSDK");
        } catch (ClassNotFoundException e) {
            if (FSLogcat.DEBUG)
                e.printStackTrace();
            if (listener != null)
                listener.onError(6, adEntity, "has no ks sdk");
            return;
        }
        // Without an adEntity or a slot id nothing is requested, and the listener gets onAdEmpty,
        // possibly with a null adEntity.
        if (adEntity != null && adEntity.getAdSlotId() != null) {
            checkInit(sid, context);
            final KsLoadManager loadManager = KsAdSDK.getLoadManager();
            try {
                // A non-numeric pid such as "abc" throws NumberFormatException, which the catch
                // below turns into the "sid 配置错误" error, so no load is started.
                long pl = Long.parseLong(pid);
                loadManager.loadDrawAd(new KsScene.Builder(pl)
                        .adNum(1).build(), new KsLoadManager.DrawAdListener() {

                    @Override
                    public void onError(int code, String message) {
                        // Load failures go to both listeners: the caller's one gets the SDK code
                        // and message, and the global AdSdkConfig one gets the slot id, the
                        // request id and 23.
                        if (listener != null) {
                            listener.onError(6, adEntity, "ks code:" + code + "  msg:" + message);
                        }
                        if (AdSdkConfig.getInstance().getAdListener() != null) {
                            AdSdkConfig.getInstance().getAdListener().onError(adEntity.getAdSlotId(), adEntity.getReqId(), 23, message);
                        }
                    }

                    @Override
                    public void onDrawAdLoad(@Nullable List<KsDrawAd> adList) {
                        // A null listener ends silently; an empty list is reported as empty.
                        if (listener == null)
                            return;
                        if (adList == null || adList.isEmpty()) {
                            listener.onAdEmpty(6, false, adEntity);
                            return;
                        }
                        // Only the first ad is used, which matches adNum(1) in the scene.
                        KsDrawAd ksDrawAd = adList.get(0);
                        // Click and show are each forwarded twice: to the caller's listener and,
                        // when one is set, to the global AdSdkConfig listener with code 23.
                        ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked () {
                                listener.onClick(6, false, adEntity);
                                if (AdSdkConfig.getInstance().getAdListener() != null) {
                                    AdSdkConfig.getInstance().getAdListener().onAdClick(adEntity.getAdSlotId(), adEntity.getReqId(), 23);
                                }
                            }

                            @Override
                            public void onAdShow () {
                                listener.onShow(6, false, adEntity);
                                if (AdSdkConfig.getInstance().getAdListener() != null) {
                                    AdSdkConfig.getInstance().getAdListener().onAdShow(adEntity.getAdSlotId(), adEntity.getReqId(), 23);
                                }
                            }
                        });
                        // Playback events go only to the LittleVideoConfig callback and are
                        // dropped when none is set; the caller's listener hears nothing of them.
                        ksDrawAd.setAdVideoPlayListener(new KsDrawAd.AdVideoPlayListener () {
                            @Override
                            public void onVideoPlayStart () {
                                if (LittleVideoConfig.getInstance().getAdVideoCallback() != null ) {
                                    LittleVideoConfig.getInstance().getAdVideoCallback().onVideoAdStartPlay(adEntity);
                                }
                            }

                            @Override
                            public void onVideoPlayEnd () {
                                if (LittleVideoConfig.getInstance().getAdVideoCallback() != null ) {
                                    LittleVideoConfig.getInstance().getAdVideoCallback().onVideoAdComplete(adEntity);
                                }
                            }

                            @Override
                            public void onVideoPlayPause () {
                                if (LittleVideoConfig.getInstance().getAdVideoCallback() != null ) {
                                    LittleVideoConfig.getInstance().getAdVideoCallback().onVideoAdPaused(adEntity);
                                }
                            }

                            @Override
                            public void onVideoPlayResume () {
                                if (LittleVideoConfig.getInstance().getAdVideoCallback() != null ) {
                                    LittleVideoConfig.getInstance().getAdVideoCallback().onVideoAdContinuePlay(adEntity);
                                }
                            }

                            @Override
                            public void onVideoPlayError () {
                                if (LittleVideoConfig.getInstance().getAdVideoCallback() != null ) {
                                    // A play error from the SDK reaches the callback as -1000,
                                    // with no detail from the SDK.
                                    LittleVideoConfig.getInstance().getAdVideoCallback().onVideoError(-1000, adEntity);
                                }
                            }

                            @Override
                            public void onVideoPlayRelease () {

                            }
                        });
                        // The view is stored on adEntity before onSuccess, and getDrawView is
                        // called a second time for the onSuccess argument.
                        adEntity.setLoad(ksDrawAd.getDrawView(context));
                        // adEntity is given a one-element materials list that holds a default
                        // Material.
                        AdEntity.Material Material = new AdEntity.Material();
                        List<AdEntity.Material> materials = new ArrayList<AdEntity.Material>();
                        materials.add(Material);
                        adEntity.setMaterials(materials);
                        listener.onSuccess(6, false, ksDrawAd.getDrawView(context), adEntity);
                    }
                });
            } catch (Exception e) {
                if (listener != null) {
                    listener.onError(6, adEntity, "sid 配置错误");
                }
            }
        } else {
            if (listener != null)
                listener.onAdEmpty(6, false, adEntity);
        }
    }

    /**
     * Loads one full-screen video and plays it as soon as it arrives, so success, show and play
     * all follow from one load callback.
     */
    public static void requestFullAd(final YLAdListener listener, final AdEntity adEntity, String sid, String pid, final Context context) {
        // Checked first because the ad is shown with the context cast to Activity. A non-Activity
        // context fails fast with an error and no load.
        if (!(context instanceof Activity)) {
            if (listener != null)
                listener.onError(6, adEntity, "请传入context -> Activity");
            return;
        }
        try {
            Class.forName("com.kwad.sdk.api.KsAdSDK");
        } catch (ClassNotFoundException e) {
            if (listener != null)
                listener.onError(6, adEntity, "has no ks sdk");
            return;
        }
        if (adEntity != null && adEntity.getAdSlotId() != null) {
            checkInit(sid, context);
            final KsLoadManager loadManager = KsAdSDK.getLoadManager();
            try {
                long pl = Long.parseLong(pid);
                loadManager.loadFullScreenVideoAd(new KsScene.Builder(pl)
                        .adNum(1).build(), new KsLoadManager.FullScreenVideoAdListener() {

                    @Override
                    public void onError(int code, String message) {
                        if (listener != null) {
                            // The SDK code and message are not passed on; the caller sees only a
                            // fixed failure text.
                            listener.onError(6, adEntity, "请求失败！");
                        }
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                        if (listener != null && null != adList && adList.size() > 0) {
                            // Success is reported only when the list holds an ad; an empty result
                            // sends onAdEmpty alone.
                            listener.onSuccess(6, false, null, adEntity);
                        }
                        // On a non-empty list the order is: onSuccess, then the interaction
                        // listener is set, then onShow, then showFullScreenVideoAd. As a result,
                        // onShow fires before the SDK is asked to show.
                        if (null != adList && adList.size() > 0) {
                            // Plays in portrait, because showLandscape is false.
                            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                                    .showLandscape(false)
                                    .build();
                            // Only clicks are forwarded; dismiss, play error, end, start and skip
                            // are ignored.
                            adList.get(0).setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                @Override
                                public void onAdClicked () {
                                    if (listener != null) {
                                        listener.onClick(6, false, adEntity);
                                    }
                                }

                                @Override
                                public void onPageDismiss () {

                                }

                                @Override
                                public void onVideoPlayError ( int code, int extra){

                                }

                                @Override
                                public void onVideoPlayEnd () {

                                }

                                @Override
                                public void onVideoPlayStart () {

                                }

                                @Override
                                public void onSkippedVideo () {

                                }
                            });
                            if (listener != null) {
                                listener.onShow(6, false, adEntity);
                            }
                            adList.get(0).showFullScreenVideoAd((Activity) context, config);
                        } else {
                            // A null or empty list gives onAdEmpty only, never onSuccess.
                            if (listener != null) {
                                listener.onAdEmpty(6, false, adEntity);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onError(6, adEntity, "sid 配置错误");
                }
            }
        } else {
            if (listener != null)
                listener.onAdEmpty(6, false, adEntity);
        }
    }

    /**
     * Loads one reward video and plays it right away; a verified reward reaches the caller as
     * onTimeOver.
     */
    public static void requestRewardVideo(final YLAdListener listener, final AdEntity adEntity, String sid, String pid, final Context context) {
        // As in the full-screen path, the Activity check comes first because showRewardVideoAd
        // needs the cast.
        if (!(context instanceof Activity)) {
            if (listener != null)
                listener.onError(6, adEntity, "请传入context -> Activity");
            return;
        }
        try {
            Class.forName("com.kwad.sdk.api.KsAdSDK");
        } catch (ClassNotFoundException e) {
            if (listener != null)
                listener.onError(6, adEntity, "has no ks sdk");
            return;
        }
        if (adEntity != null && adEntity.getAdSlotId() != null) {
            checkInit(sid, context);
            final KsLoadManager loadManager = KsAdSDK.getLoadManager();
            try {
                long ppid = Long.parseLong(pid);
                loadManager.loadRewardVideoAd(new KsScene.Builder(ppid)
                        .adNum(1).build(), new KsLoadManager.RewardVideoAdListener() {

                    @Override
                    public void onError(int code, String message) {
                        if (listener != null) {
                            listener.onError(6, adEntity, "ks code:" + code + "  msg:" + message);
                        }
                    }

                    @Override
                    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
                        // A null or empty result ends with onAdEmpty. This path never sends
                        // onSuccess, even when an ad loads.
                        if (null == adList || adList.size() <= 0) {
                            if (listener != null) {
                                listener.onAdEmpty(6, false, adEntity);
                            }
                            return;
                        }
                        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                                .showLandscape(false)
                                .build();
                        // onShow is sent before the interaction listener is set and before
                        // showRewardVideoAd runs.
                        if (listener != null) {
                            listener.onShow(6, false, adEntity);
                        }
                        // Apart from clicks, only onRewardVerify is forwarded; page dismiss and
                        // video events are dropped.
                        adList.get(0).setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdClicked () {
                                if (listener != null) {
                                    listener.onClick(6, false, adEntity);
                                }
                            }

                            @Override
                            public void onPageDismiss () {

                            }

                            @Override
                            public void onVideoPlayError ( int code, int extra){

                            }

                            @Override
                            public void onVideoPlayEnd () {

                            }

                            @Override
                            public void onVideoPlayStart () {

                            }

                            @Override
                            public void onRewardVerify () {
                                if (listener != null) {
                                    // A verified reward is passed on as time-over, with source
                                    // code 6 as everywhere else.
                                    listener.onTimeOver(6, false, adEntity);
                                }
                            }
                        });
                        // Plays in portrait on the given Activity.
                        adList.get(0).showRewardVideoAd((Activity) context, config);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onError(6, adEntity, "sid 配置错误");
                }
            }
        } else {
            if (listener != null)
                listener.onAdEmpty(6, false, adEntity);
        }
    }

    /**
     * Loads one feed ad and delivers its view in onSuccess. As in the draw path, no Activity is
     * required and this method shows nothing itself.
     */
    public static void requestFeed (final YLAdListener listener, final AdEntity adEntity, String sid, String
    pid, final Context context){
        try {
            Class.forName("com.kwad.sdk.api.KsAdSDK");
        } catch (ClassNotFoundException e) {
            if (listener != null)
                listener.onError(6, adEntity, "has no ks sdk");
            return;
        }
        if (adEntity != null && adEntity.getAdSlotId() != null) {
            checkInit(sid, context);
            final KsLoadManager loadManager = KsAdSDK.getLoadManager();
            try {
                long pp = Long.parseLong(pid);
                loadManager.loadFeedAd(new KsScene.Builder(pp)
                        .adNum(1).build(), new KsLoadManager.FeedAdListener() {

                    @Override
                    public void onError(int code, String message) {
                        if (listener != null) {
                            listener.onError(6, adEntity, "ks code:" + code + "  msg:" + message);
                        }
                    }

                    @Override
                    public void onFeedAdLoad(@Nullable List<KsFeedAd> listAd) {
                        // A missing listener drops the result; an empty list is reported as empty.
                        if (listener == null)
                            return;
                        if (listAd == null || listAd.isEmpty()) {
                            listener.onAdEmpty(6, false, adEntity);
                            return;
                        }
                        listAd.get(0).setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked () {
                                listener.onClick(6, false, adEntity);
                            }

                            @Override
                            public void onAdShow () {
                                listener.onShow(6, false, adEntity);
                            }

                            // A dislike is reported to the caller as onClose.
                            @Override
                            public void onDislikeClicked () {
                                listener.onClose(6, false, adEntity);
                            }
                        });
                        // The feed view is fetched once, and the same instance is stored on
                        // adEntity and passed to onSuccess.
                        View v = listAd.get(0).getFeedView(context);
                        adEntity.setLoad(v);
                        AdEntity.Material Material = new AdEntity.Material();
                        List<AdEntity.Material> materials = new ArrayList<AdEntity.Material>();
                        materials.add(Material);
                        adEntity.setMaterials(materials);
                        // Sound is turned on before the view is handed over.
                        listAd.get(0).setVideoSoundEnable(true);
                        listener.onSuccess(6, false, v, adEntity);
                    }
                });
            } catch (Exception e) {
                // A bad pid, or any exception raised while starting the load, ends here; unlike
                // the full-screen and reward paths, no stack trace is printed.
                if (listener != null) {
                    listener.onError(6, adEntity, "sid 配置错误");
                }
            }
        } else {
            // A missing adEntity or slot id gives onAdEmpty without initializing the SDK.
            if (listener != null)
                listener.onAdEmpty(6, false, adEntity);
        }
    }

}
