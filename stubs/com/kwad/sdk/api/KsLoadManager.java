// Stand-in for the Kuaishou ad SDK: ad loader. Each load answers on the main thread with one
// stand-in ad, or onError(NO_AD) for an empty (0) position id.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {

    public static final int NO_AD = 40003;

    KsLoadManager() {
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        answer(scene, listener, () -> listener.onDrawAdLoad(Collections.<KsDrawAd>singletonList(new StandInAd(scene.posId))));
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        answer(scene, listener, () -> listener.onFeedAdLoad(Collections.<KsFeedAd>singletonList(new StandInAd(scene.posId))));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        answer(scene, listener, () -> listener.onFullScreenVideoAdLoad(Collections.<KsFullScreenVideoAd>singletonList(new StandInAd(scene.posId))));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        answer(scene, listener, () -> listener.onRewardVideoAdLoad(Collections.<KsRewardVideoAd>singletonList(new StandInAd(scene.posId))));
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        answer(scene, listener, () -> listener.onSplashScreenAdLoad(new StandInAd(scene.posId)));
    }

    private static void answer(KsScene scene, ErrorListener listener, Runnable load) {
        new Handler(Looper.getMainLooper()).post(scene.posId == 0 ? () -> listener.onError(NO_AD, "empty position id") : load);
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface DrawAdListener extends ErrorListener {
        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface SplashScreenAdListener extends ErrorListener {
        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
