package com.draralio.sdk.ui.ad.core.sdk;

import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.banner.BannerAdView;

/**
 * An ad of the own server: already loaded, drawn and reported by the SDK's holders, as the
 * banner's own ad is.
 */
public class AdOriginalView extends BannerAdView {

    /**
     * Adds nothing to BannerAdView, so own ads behave as the banner's own ad does.
     */
    public AdOriginalView(AbsAd ad) {
        super(ad);
    }
}
