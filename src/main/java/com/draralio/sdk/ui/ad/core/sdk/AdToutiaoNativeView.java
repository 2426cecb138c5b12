package com.draralio.sdk.ui.ad.core.sdk;

import com.draralio.sdk.ui.ad.core.AbsAd;

/**
 * The TouTiao list ad with the size given by the slot: type 0 vertical, 1 horizontal.
 */
public class AdToutiaoNativeView extends AdToutiaoView {

    public AdToutiaoNativeView(AbsAd ad) {
        super(ad);
    }

    public void setPortrait(int type) {
        setPortrait(type == 0);
    }

    /**
     * Takes the size as given; type does not change it. Call before the request.
     */
    public void setPortrait(int type, int width, int height) {
        expressWidth = width;
        expressHeight = height;
    }
}
