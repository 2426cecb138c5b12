// Stand-in for the GDT (Tencent) ad SDK: reward video. An empty position id ends in onError; any other
// loads, and a shown video plays for AdStandIn.AD_MILLIS, then completes, rewards and closes. Nothing
// is drawn (see standin.ads.AdStandIn).
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;

import standin.ads.AdStandIn;

public class RewardVideoAD {

    private final String posId;
    private final RewardVideoADListener listener;
    private final AdStandIn ads = new AdStandIn();
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * volumeOn is ignored here; the GDT SDK starts the video with or without sound by it.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, null, posId, listener);
    }

    public void loadAD() {
        if (AdStandIn.refuses(posId)) {
            ads.post(() -> listener.onError(new AdError(AdError.NO_AD, "empty position id")));
            return;
        }
        ads.post(() -> {
            loaded = true;
            listener.onADLoad();
        }, listener::onVideoCached);
    }

    public void showAD() {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        ads.post(listener::onADShow, listener::onADExpose);
        ads.after(AdStandIn.AD_MILLIS, () -> {
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onADClose();
        });
    }

    public boolean hasShown() {
        return shown;
    }
}
