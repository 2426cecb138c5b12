// Stand-in for the Pangle (TouTiao) ad SDK: an express or splash ad as a placeholder view. It is shown
// when it first reaches a window (a splash then times over after AdStandIn.AD_MILLIS) and clicked
// when the view is (see standin.ads.AdStandIn).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.ads.AdStandIn;

final class PlaceholderAd implements TTNativeExpressAd, TTSplashAd {

    private final AdSlot slot;
    private final View view;
    private final AdStandIn ads = new AdStandIn();
    private ExpressAdInteractionListener expressListener;
    private AdInteractionListener splashListener;

    PlaceholderAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = AdStandIn.placeholder(context, v -> {
            if (expressListener != null) {
                expressListener.onAdClicked(v, 0);
            }
            if (splashListener != null) {
                splashListener.onAdClicked(v, 0);
            }
        });
        AdStandIn.onFirstAttach(view, () -> {
            if (expressListener != null) {
                expressListener.onAdShow(view, 0);
            }
            if (splashListener != null) {
                splashListener.onAdShow(view, 0);
                ads.after(AdStandIn.AD_MILLIS, splashListener::onAdTimeOver);
            }
        });
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        expressListener = listener;
    }

    @Override
    public void setSplashInteractionListener(AdInteractionListener listener) {
        splashListener = listener;
    }

    /** The placeholder plays no video. */
    @Override
    public void setVideoAdListener(ExpressVideoAdListener listener) {
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    @Override
    public void setSlideIntervalTime(int intervalMillis) {
    }

    @Override
    public void render() {
        // Rendering always succeeds here and reports the slot's accepted size; the real SDK can
        // answer with onRenderFail.
        ads.post(() -> expressListener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight));
    }

    @Override
    public View getExpressAdView() {
        return view;
    }

    @Override
    public View getSplashView() {
        return view;
    }

    /** Shows the ad in a dialog. */
    @Override
    public void showInteractionExpressAd(Activity activity) {
        AdStandIn.dialog(activity, view, () -> {
        });
    }

    @Override
    public void destroy() {
        ads.stop();
    }
}
