// Stand-in for the GDT (Tencent) ad SDK: reward video callbacks.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    /** Not every caller takes the reward extras, so this one has a body. */
    default void onReward(Map<String, Object> extras) {
    }

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError adError);
}
