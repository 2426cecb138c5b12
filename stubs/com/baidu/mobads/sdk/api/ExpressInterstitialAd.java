// Stand-in for the Baidu Mobads SDK (9.x API): interstitial. An empty ad place id ends in onNoAd; any
// other loads, and shows as a dialog holding a placeholder (see standin.ads.AdStandIn).
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.ads.AdStandIn;

public class ExpressInterstitialAd {

    private final Context context;
    private final String adPlaceId;
    private final AdStandIn ads = new AdStandIn();
    private ExpressInterstitialListener loadListener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.loadListener = listener;
    }

    public void setDownloadListener(InterAdDownloadWindowListener listener) {
    }

    public void setDialogFrame(boolean useDialogFrame) {
    }

    public void load() {
        ExpressInterstitialListener listener = loadListener;
        if (AdStandIn.refuses(adPlaceId)) {
            ads.post(() -> listener.onNoAd(BaiduNativeManager.NO_AD, "empty ad place id"));
            return;
        }
        ads.post(() -> {
            ready = true;
            listener.onADLoaded();
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the loaded ad once; dismissing the dialog closes it. */
    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        ExpressInterstitialListener listener = loadListener;
        View ad = AdStandIn.placeholder(context, v -> listener.onAdClick());
        AdStandIn.onFirstAttach(ad, listener::onADExposed);
        AdStandIn.dialog((Activity) context, ad, listener::onAdClose);
    }

    public interface InterAdDownloadWindowListener {
        void adDownloadWindowShow();

        void adDownloadWindowClose();

        void onADPermissionShow();

        void onADPermissionClose();

        void onADPrivacyClick();

        void onADPrivacyClose();
    }
}
