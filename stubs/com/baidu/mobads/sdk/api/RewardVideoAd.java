// Stand-in for the Baidu Mobads SDK (9.x API): reward video. An empty ad place id ends in onAdFailed;
// any other loads, and a shown video plays for AdStandIn.AD_MILLIS, then completes, rewards and
// closes. Nothing is drawn (see standin.ads.AdStandIn).
package com.baidu.mobads.sdk.api;

import android.content.Context;

import standin.ads.AdStandIn;

public class RewardVideoAd {

    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private final AdStandIn ads = new AdStandIn();
    private boolean ready;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setShowDialogOnSkip(boolean show) {
    }

    public void setUseRewardCountdown(boolean use) {
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void load() {
        if (AdStandIn.refuses(adPlaceId)) {
            ads.post(() -> listener.onAdFailed("empty ad place id"));
            return;
        }
        ads.post(listener::onAdLoaded, () -> {
            ready = true;
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        ads.post(listener::onAdShow);
        ads.after(AdStandIn.AD_MILLIS, () -> {
            listener.playCompletion();
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean verified);

        void onAdLoaded();
    }
}
