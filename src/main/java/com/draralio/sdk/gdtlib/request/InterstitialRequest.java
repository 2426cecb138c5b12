/*
 * Loads a regular interstitial from the com.qq.e SDK. request creates a UnifiedInterstitialAD in
 * the given Activity, maps its callbacks onto the inner listener and calls loadAD, and onRender
 * pops the ad up with show. It matches InterstitialFullRequest, except that it uses loadAD and
 * show instead of the full-screen variants.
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

public class InterstitialRequest extends BaseGDTRequest {

    /**
     * Set by each request call, so a second request replaces the first ad object; onDestroy only
     * clears it.
     */
    private UnifiedInterstitialAD ad;

    public InterstitialRequest(String appId) {
        super(appId);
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
            // Requires a non-null realRoot whose context is an Activity, since the cast throws
            // otherwise; realRoot itself gets no child view.
            ad.show((Activity) realRoot.getContext());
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
        // Autoplay is muted and the video length is bounded to 10 to 60 before loadAD, so these
        // settings are in place when loading starts.
        ad.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .build());
        ad.setMaxVideoDuration(60);
        ad.setMinVideoDuration(10);
        ad.loadAD();
    }
}
