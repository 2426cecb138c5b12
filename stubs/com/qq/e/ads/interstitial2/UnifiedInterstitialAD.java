// Stand-in for the GDT (Tencent) ad SDK: interstitial (half or full screen). An empty position id ends
// in onNoAD; any other loads, and shows as a dialog holding a placeholder (see standin.ads.AdStandIn).
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import standin.ads.AdStandIn;

public class UnifiedInterstitialAD {

    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final AdStandIn ads = new AdStandIn();
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Video options and duration limits are ignored here; the GDT SDK applies them to video
     * interstitials.
     */
    public void setVideoOption(VideoOption videoOption) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void loadAD() {
        if (AdStandIn.refuses(posId)) {
            ads.post(() -> listener.onNoAD(new AdError(AdError.NO_AD, "empty position id")));
            return;
        }
        ads.post(() -> {
            loaded = true;
            listener.onADReceive();
        }, listener::onVideoCached);
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    /** Shows a loaded ad once: opened and exposed; dismissing the dialog closes it. */
    public void show(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        View ad = AdStandIn.placeholder(activity, v -> listener.onADClicked());
        AdStandIn.onFirstAttach(ad, () -> {
            listener.onADOpened();
            listener.onADExposure();
        });
        AdStandIn.dialog(activity, ad, listener::onADClosed);
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    public void destroy() {
        ads.stop();
    }
}
