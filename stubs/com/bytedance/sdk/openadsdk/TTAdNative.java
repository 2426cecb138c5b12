// Stand-in for the Pangle (TouTiao) ad SDK: ad loader. An empty code id ends in onError(NO_AD); any
// other is served on the main thread (see standin.ads.AdStandIn).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.ads.AdStandIn;

public class TTAdNative {

    /** The stand-in's answer to a request it refuses (an empty code id). */
    public static final int NO_AD = 20001;

    private final Context context;
    private final AdStandIn ads = new AdStandIn();

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The timeout is ignored here, so onTimeout never comes; the real SDK reports a load that
     * takes too long through onTimeout.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        if (!refused(adSlot, listener)) {
            ads.post(() -> listener.onSplashAdLoad(new PlaceholderAd(context, adSlot)));
        }
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (!refused(adSlot, listener)) {
            ads.post(() -> listener.onFullScreenVideoAdLoad(new VideoAd()), listener::onFullScreenVideoCached);
        }
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (!refused(adSlot, listener)) {
            ads.post(() -> listener.onRewardVideoAdLoad(new VideoAd()), listener::onRewardVideoCached);
        }
    }

    private void loadExpress(AdSlot adSlot, NativeExpressAdListener listener) {
        if (!refused(adSlot, listener)) {
            ads.post(() -> {
                List<TTNativeExpressAd> list = new ArrayList<>();
                for (int i = 0; i < adSlot.adCount; i++) {
                    list.add(new PlaceholderAd(context, adSlot));
                }
                listener.onNativeExpressAdLoad(list);
            });
        }
    }

    private boolean refused(AdSlot adSlot, ErrorListener listener) {
        if (!AdStandIn.refuses(adSlot.codeId)) {
            return false;
        }
        ads.post(() -> listener.onError(NO_AD, "empty code id"));
        return true;
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
