/*
 * Stands in as a banner view that does no loading or rendering of its own. request reports success
 * at once with the base class's current mAdEntity, show and pause do nothing, and destroy only
 * drops the activity reference.
 */
package com.draralio.sdk.ui.ad.core.banner;

import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;

/**
 * <pre>
 *     desc   : 横幅广告
 * </pre>
 */
public class BannerAdView extends AbsAdView {

    public BannerAdView(AbsAd ad) {
        super(ad);
    }


    @Override
    protected void request() {
        // No network work happens here, so success is reported synchronously and only when a
        // listener is set.
        if(mAdListener != null)mAdListener.onSuccess(mAdEntity);
    }


    @Override
    public void show(ViewGroup root, AdListener listener) {
    }

    @Override
    protected void pause() {

    }

    @Override
    public void destroy() {
        mActivity = null;
    }

}
