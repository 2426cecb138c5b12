/*
 * Wraps a splash ad from the SplashAD class behind the BaseGDTRequest lifecycle: request builds
 * and fetches the ad and stores it in a field, onRender later shows it in a container, and
 * onDestroy drops it. SplashAD callbacks are forwarded to the YLInnerAdListener, keyed by
 * adBottom.getAlli(). onADTick keeps the remaining countdown so that a dismissal can be reported
 * as either finished or skipped. request must run before onRender for anything to show.
 */
package com.draralio.sdk.gdtlib.request;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

/**
 * Description: 开屏
 */

public class SplashRequest extends BaseGDTRequest {

    /**
     * Set by request and cleared by onDestroy; while it is null, onRender has nothing to show.
     */
    private SplashAD ad;

    /**
     * Milliseconds left on the countdown at the last onADTick. It is 0 until a tick arrives, so a
     * dismissal before any tick is reported as time over.
     */
    private long time = 0;

    public SplashRequest(String appID) {
        super(appID);
    }

    @Override
    public void onRender(final AdBottom adBottom, ViewGroup container, final YLInnerAdListener listener) {
        // Does nothing when request was never called or onDestroy already ran.
        if (ad != null) {
            ad.showAd(container);
        }
    }

    @Override
    public void onPause(AdBottom adBottom) {

    }

    @Override
    public void onResume(AdBottom adBottom) {

    }

    @Override
    public void onDestroy(AdBottom adBottom) {
        ad = null;
    }

    @Override
    public void request(final YLInnerAdListener innerAdListener, final AdBottom adBottom, final YLAdEntity adEntity, YLAdConstants.AdName adName, Context context) {
        if (innerAdListener == null) {
            FSLogcat.e("YL_AD_GDT:","listener can not be null");
            return;
        }

        try {
            // Probes for the SDK: if this class cannot be loaded, the listener gets error 1002 and
            // no SplashAD is built.
            Class.forName("com.qq.e.ads.nativ.NativeAD");
        } catch (ClassNotFoundException e) {
            //has no gdt sdk
            innerAdListener.onError(adBottom.getAlli(), adEntity, 1002, "has no gdt sdk");
            return;
        }

        // The context is cast to Activity, so any other Context type throws ClassCastException
        // here.
        ad = new SplashAD((Activity) context, appID, adBottom.getPsid(), new SplashADListener() {

            @Override
            public void onADClicked() {
                innerAdListener.onClick(adBottom.getAlli(), false, adEntity);

            }

            // With a last tick of 400 ms, 400 < 600 gives onTimeOver; with 2500 ms it gives
            // onSkip.
            @Override
            public void onADDismissed() {
                // dismissed with little time left counts as finished, otherwise as skipped
                if (time < 600) {
                    innerAdListener.onTimeOver(adBottom.getAlli(), false, adEntity);
                } else {
                    innerAdListener.onSkip(adBottom.getAlli(), false, adEntity);
                }
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                innerAdListener.onSuccess(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADPresent() {
                innerAdListener.onShow(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                time = millisUntilFinished;
            }

            @Override
            public void onNoAD(AdError error) {
                innerAdListener.onError(adBottom.getAlli(), adEntity, 1002, "code:" + error.getErrorCode() + "  msg:" + error.getErrorMsg());
            }
        });
        // Only fetches here; onADLoaded reports success, and the ad is shown later by onRender.
        ad.fetchAdOnly();

    }

}
