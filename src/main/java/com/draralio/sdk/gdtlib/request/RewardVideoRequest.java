/*
 * Loads a rewarded video from the com.qq.e SDK and plays it on demand. request creates a
 * RewardVideoAD, maps its callbacks onto the inner listener and calls loadAD. onRender plays the
 * loaded video once, and onDestroy drops the reference.
 */
package com.draralio.sdk.gdtlib.request;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

public class RewardVideoRequest extends BaseGDTRequest {

    /**
     * Null before request and after onDestroy; each request call replaces it.
     */
    private RewardVideoAD ad;

    public RewardVideoRequest(String appID) {
        super(appID);
    }

    @Override
    public void onDestroy(AdBottom bottomData) {
        ad = null;
    }

    @Override
    public void onPause(AdBottom bottomData) {

    }

    @Override
    public void onResume(AdBottom bottomData) {

    }

    @Override
    public void onRender(AdBottom bottomData, ViewGroup realRoot, YLInnerAdListener listener) {
        if (ad != null) {
            // hasShown keeps the same loaded ad from being played twice: a second onRender after a
            // show does nothing until request loads a new one.
            if (!ad.hasShown()) {
                ad.showAD();
            }
        }
    }

    @Override
    public void request(YLInnerAdListener innerAdListener, AdBottom adBottom, YLAdEntity adEntity, YLAdConstants.AdName type, Context context) {
        if (innerAdListener == null) {
            FSLogcat.e("YL_AD_GDT:", "listener can not be null");
            return;
        }

        try {
            Class.forName("com.qq.e.ads.nativ.NativeAD");
        } catch (ClassNotFoundException e) {
            innerAdListener.onError(adBottom.getAlli(), adEntity, 1002, "has no gdt sdk");
            return;
        }

        // Unlike the interstitial requests, the context is passed without an Activity cast.
        ad = new RewardVideoAD(context, appID, adBottom.getPsid(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // onSuccess fires on load; onVideoCached is left empty, so caching is not
                // reported.
                innerAdListener.onSuccess(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADShow() {
                innerAdListener.onShow(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADExpose() {
            }

            public void onReward() {
                // The reward callback is reported as onTimeOver, the only place this class calls
                // it; onADExpose is left empty, so exposure is reported through onADShow instead.
                innerAdListener.onTimeOver(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADClick() {
                innerAdListener.onClick(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onADClose() {
                innerAdListener.onClose(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onError(AdError adError) {
                innerAdListener.onError(adBottom.getAlli(), adEntity, 1002,
                        "code:" + adError.getErrorCode() + "  msg:" + adError.getErrorMsg());
            }
        });
        ad.loadAD();
    }
}
