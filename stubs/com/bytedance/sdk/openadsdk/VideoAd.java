// Stand-in for the Pangle (TouTiao) ad SDK: a full screen or reward video, which nothing draws. Shown,
// it plays for AdStandIn.AD_MILLIS, then completes (and rewards) and closes (see standin.ads.AdStandIn).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.ads.AdStandIn;

final class VideoAd implements TTFullScreenVideoAd, TTRewardVideoAd {

    private final AdStandIn ads = new AdStandIn();
    private FullScreenVideoAdInteractionListener fullScreenListener;
    private RewardAdInteractionListener rewardListener;

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        fullScreenListener = listener;
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        FullScreenVideoAdInteractionListener listener = fullScreenListener;
        ads.post(listener::onAdShow);
        ads.after(AdStandIn.AD_MILLIS, () -> {
            listener.onVideoComplete();
            listener.onAdClose();
        });
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener listener = rewardListener;
        ads.post(listener::onAdShow);
        ads.after(AdStandIn.AD_MILLIS, () -> {
            listener.onVideoComplete();
            listener.onRewardVerify(true, 0, "");
            listener.onAdClose();
        });
    }
}
