// Stand-in for the Baidu Mobads SDK (9.x API): the feed ad the stand-in serves. A registered view is
// exposed when it first reaches a window; a click on the placeholder a FeedNativeView shows is the ad's
// click (see standin.ads.AdStandIn).
package com.baidu.mobads.sdk.api;

import android.view.View;

import standin.ads.AdStandIn;

final class FeedAd implements XAdNativeResponse {

    private final String adPlaceId;
    private AdInteractionListener listener;

    FeedAd(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    @Override
    public MaterialType getMaterialType() {
        return MaterialType.NORMAL;
    }

    @Override
    public String getTitle() {
        return "AD";
    }

    @Override
    public String getDesc() {
        return adPlaceId;
    }

    /** The placeholder has no image. */
    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public void registerViewForInteraction(View view, AdInteractionListener listener) {
        this.listener = listener;
        AdStandIn.onFirstAttach(view, listener::onADExposed);
    }

    /** There is no landing page to open. */
    @Override
    public void handleClick(View view) {
    }

    @Override
    public void setAdDislikeListener(AdDislikeListener listener) {
    }

    void click() {
        if (listener != null) {
            listener.onAdClick();
        }
    }
}
