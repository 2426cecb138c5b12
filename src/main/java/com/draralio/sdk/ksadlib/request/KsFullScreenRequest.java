/*
 * Loads one Kuaishou full-screen video ad and plays it when onRender is called. request stores the
 * entity, requires an Activity context, checks that the SDK is present, parses the psid, and keeps
 * the first loaded ad in fullVideoAd. An empty result goes to onAdEmpty and load failures go to
 * onError. onRender needs both fields, so it only plays after a successful load and before
 * onDestroy clears them.
 */
package com.draralio.sdk.ksadlib.request;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

import java.util.List;

public class KsFullScreenRequest implements ThirdRequest {
    private KsFullScreenVideoAd fullVideoAd;
    /**
     * Kept from request so the callbacks set in onRender can report the entity; onDestroy resets
     * it.
     */
    private YLAdEntity adEntity;

    @Override
    public void onDestroy(AdBottom adBottom) {
        this.adEntity = null;
        fullVideoAd = null;
    }

    @Override
    public void onPause(AdBottom adBottom) {

    }

    @Override
    public void onRender(final AdBottom adBottom, ViewGroup viewGroup, final YLInnerAdListener listener) {
        if (adEntity == null || listener == null || viewGroup == null || fullVideoAd == null)
            return;

        // A portrait play config, because showLandscape is false.
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .showLandscape(false)
                .build();
        // Only clicks are forwarded from the SDK listener; the show event is reported right after
        // the play call below.
        fullVideoAd.setFullScreenVideoAdInteractionListener(new SimpleFullAdListener() {
            @Override
            public void onAdClicked() {
                listener.onClick(adEntity.getAlli(), false, adEntity);

            }
        });
        // The container is used only for its context, which is cast to Activity to host playback.
        fullVideoAd.showFullScreenVideoAd((Activity) viewGroup.getContext(), config);
        // onShow is sent as soon as playback is requested rather than from an SDK callback, and it
        // uses the slot's alli, not the entity's.
        listener.onShow(adBottom.getAlli(), false, adEntity);
    }

    @Override
    public void onResume(AdBottom adBottom) {

    }

    @Override
    public void request(final YLInnerAdListener listener, final AdBottom bottom, final YLAdEntity adEntity, YLAdConstants.AdName adName, Context context) {
        // Stored before any check, so the field holds this entity even when the request stops
        // early.
        this.adEntity = adEntity;
        if (listener == null) {
            FSLogcat.e("YL_AD_KS:", "listener can not be null");
            return;
        }
        // Playback later runs on an Activity, so any other context is rejected here with onError.
        if (!(context instanceof Activity)) {
            listener.onError(adEntity.getAlli(), adEntity, 1004, "请传入context -> Activity");
            return;
        }

        try {
            Class.forName("com.kwad.sdk.api.KsAdSDK");
        } catch (ClassNotFoundException e) {
            listener.onError(adEntity.getAlli(), adEntity, 1004, "has no ks sdk");
            return;
        }
        KsLoadManager mAdManager = KsAdSDK.getLoadManager();
        try {
            long pSid = Long.parseLong(bottom.getPsid());
            KsScene kwaiScene = new KsScene.Builder(pSid)
                    .adNum(1).build();
            mAdManager.loadFullScreenVideoAd(kwaiScene, new KsLoadManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    listener.onError(bottom.getAlli(), adEntity, 1004, "code:" + code + "  msg:" + msg);
                }

                @Override
                public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                    // Unlike the draw and feed requests, a null or empty list is reported through
                    // onAdEmpty rather than onError.
                    if (null != adList && adList.size() > 0) {
                        fullVideoAd = adList.get(0);
                        listener.onSuccess(adEntity.getAlli(), false, adEntity);
                    } else {
                        listener.onAdEmpty(bottom.getAlli(), false, adEntity);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building the scene or starting the load, including a non-numeric
            // psid, ends here as the sid error.
            listener.onError(adEntity.getAlli(), adEntity, 1004, "sid 配置错误");
        }
    }

}
