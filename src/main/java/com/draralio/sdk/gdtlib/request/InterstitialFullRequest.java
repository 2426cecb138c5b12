/*
 * Loads a full-screen interstitial from the com.qq.e SDK and shows it later. request probes for
 * the SDK, creates a UnifiedInterstitialAD in the given Activity, sets muted autoplay and video
 * length bounds, and loads with loadFullScreenAD. onRender shows it with showFullScreenAD, so the
 * full-screen load and show calls are used as a pair.
 */
package com.draralio.sdk.gdtlib.request;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

public class InterstitialFullRequest extends BaseGDTRequest {

    private UnifiedInterstitialAD ad;

    public InterstitialFullRequest(String appId) {
        super(appId);
    }

    @Override
    public void onDestroy(AdBottom bottomData) {
        // Only drops the reference; after this, onRender shows nothing until request runs again.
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
            // realRoot serves only as the source of the Activity: it must be non-null and its
            // context must be an Activity, or this throws; nothing is added to realRoot.
            ad.showFullScreenAD((Activity) realRoot.getContext());
        }
    }

    @Override
    public void request(YLInnerAdListener innerAdListener, AdBottom adBottom, YLAdEntity adEntity, YLAdConstants.AdName type, Context context) {
        if (innerAdListener == null) {
            FSLogcat.e("YL_AD_GDT:", "listener can not be null");
            return;
        }

        try {
            // Same SDK presence probe as the other requests: a missing class becomes an onError
            // with code 1002 instead of an exception.
            Class.forName("com.qq.e.ads.nativ.NativeAD");
        } catch (ClassNotFoundException e) {
            innerAdListener.onError(adBottom.getAlli(), adEntity, 1002, "has no gdt sdk");
            return;
        }
        ad = new UnifiedInterstitialAD(((Activity) context), appID, adBottom.getPsid(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                innerAdListener.onSuccess(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                innerAdListener.onError(adBottom.getAlli(), adEntity, 1002,
                        "code:" + adError.getErrorCode() + "  msg:" + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                innerAdListener.onShow(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADClicked() {
                innerAdListener.onClick(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                innerAdListener.onClose(adBottom.getAlli(), false, adEntity);
            }
        });
        ad.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .build());
        // The longest and shortest video lengths, 60 and 10, are set together with the video
        // option before loadFullScreenAD, so they are in place for this load.
        ad.setMaxVideoDuration(60);
        ad.setMinVideoDuration(10);
        ad.loadFullScreenAD();
    }
}
