// Stand-in for the Baidu Mobads SDK (9.x API): splash ad. An empty ad place id ends in onAdFailed; any
// other loads and shows a placeholder in the container, dismissed after AdStandIn.AD_MILLIS (see
// standin.ads.AdStandIn).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import standin.ads.AdStandIn;

public class SplashAd {

    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private final AdStandIn ads = new AdStandIn();

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void loadAndShow(ViewGroup container) {
        if (AdStandIn.refuses(adPlaceId)) {
            ads.post(() -> listener.onAdFailed("empty ad place id"));
            return;
        }
        ads.post(listener::onADLoaded, listener::onAdCacheSuccess, () -> {
            container.addView(AdStandIn.placeholder(context, v -> listener.onAdClick()));
            listener.onAdPresent();
        });
        ads.after(AdStandIn.AD_MILLIS, listener::onAdDismissed);
    }

    public void destroy() {
        ads.stop();
    }
}
