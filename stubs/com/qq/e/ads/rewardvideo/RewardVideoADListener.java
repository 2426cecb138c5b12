// Stand-in for the GDT (Tencent) ad SDK: reward video callbacks.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    /** The callers take the reward either with its extras or without (the older form). */
    default void onReward(Map<String, Object> extras) {
        onReward();
    }

    default void onReward() {
    }

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError adError);
}
