package com.draralio.sdk.ksadlib.request;

import com.kwad.sdk.api.KsFullScreenVideoAd;

/**
 * Full-screen video interaction listener that ignores every event but the ones overridden.
 */
public abstract class SimpleFullAdListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    /**
     * Each default here does nothing. Interface callbacks not listed here are left for the
     * subclass.
     */
    @Override
    public void onAdClicked() {
    }

    @Override
    public void onPageDismiss() {
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
    }

    @Override
    public void onVideoPlayEnd() {
    }

    @Override
    public void onVideoPlayStart() {
    }

    @Override
    public void onSkippedVideo() {
    }
}
