/*
 * Loads one Kuaishou rewarded video ad and plays it on the host Activity when onRender is called.
 * request saves the entity, insists on an Activity context, confirms the SDK is present, and keeps
 * the first loaded ad in rewardVideoAd. It reports onSuccess, onAdEmpty for an empty result, or
 * onError. onRender needs the entity, slot, listener, container and loaded ad, so it does nothing
 * before a successful load or after onDestroy.
 */
package com.draralio.sdk.ksadlib.request;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

import java.util.List;

public class KsRewardVideoRequest implements ThirdRequest {
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Set by request and read by the click callback in onRender; cleared by onDestroy.
     */
    private YLAdEntity adEntity;

    @Override
    public void onDestroy(AdBottom adBottom) {
        this.adEntity = null;
        this.rewardVideoAd = null;
    }

    @Override
    public void onPause(AdBottom adBottom) {

    }

    @Override
    public void onRender(final AdBottom adBottom, ViewGroup viewGroup, final YLInnerAdListener listener) {
        // adBottom is checked here because the click callback below reads its alli.
        if (adEntity == null || adBottom == null || listener == null || viewGroup == null || rewardVideoAd == null)
            return;

        // Plays in portrait, since showLandscape is false.
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .showLandscape(false)
                .build();
        // Only clicks are passed to the listener; unlike the full-screen request, this method
        // sends no onShow of its own.
        rewardVideoAd.setRewardAdInteractionListener(new SimpleRewardAdListener() {
            @Override
            public void onAdClicked() {
                listener.onClick(adBottom.getAlli(), false, adEntity);
            }
        });
        // Casts the container's context to Activity; the container itself is not used for display.
        rewardVideoAd.showRewardVideoAd((Activity) viewGroup.getContext(), config);
    }

    @Override
    public void onResume(AdBottom adBottom) {

    }

    @Override
    public void request(final YLInnerAdListener listener, final AdBottom bottom, final YLAdEntity adEntity, YLAdConstants.AdName adName, Context context) {
        // Saved before the listener and context checks, so it is set even when the request ends
        // early.
        this.adEntity = adEntity;

        if (listener == null) {
            FSLogcat.e("YL_AD_KS:", "listener can not be null");
            return;
        }
        // Rewarded playback runs on an Activity, so other contexts are refused before any SDK
        // work.
        if (!(context instanceof Activity)) {
            listener.onError(adEntity.getAlli(), adEntity, 1004, "请传入context -> Activity");
            return;
        }

        try {
            // A missing SDK is reported through onError instead of failing at the KsAdSDK call
            // below.
            Class.forName("com.kwad.sdk.api.KsAdSDK");
        } catch (ClassNotFoundException e) {
            listener.onError(adEntity.getAlli(), adEntity, 1004, "has no ks sdk");
            return;
        }

        KsLoadManager mAdManager = KsAdSDK.getLoadManager();
        try {
            // A psid that is null or not a number throws NumberFormatException here and is
            // reported as the sid error by the catch.
            long pSid = Long.parseLong(bottom.getPsid());
            KsScene kwaiScene = new KsScene.Builder(pSid)
                    .adNum(1).build();
            mAdManager.loadRewardVideoAd(kwaiScene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    listener.onError(bottom.getAlli(), adEntity, 1004, "code:" + code + "  msg:" + msg);
                }

                @Override
                public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
                    // Only the first ad is kept; a null or empty list is treated as no fill and
                    // sent to onAdEmpty.
                    if (null != adList && adList.size() > 0) {
                        rewardVideoAd = adList.get(0);
                        listener.onSuccess(bottom.getAlli(), false, adEntity);
                    } else {
                        listener.onAdEmpty(bottom.getAlli(), false, adEntity);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(adEntity.getAlli(), adEntity, 1004, "sid 配置错误");
        }
    }

}
