package com.draralio.sdk.ui.ad.core.sdk;

import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;

/**
 * An ad of the own server: already loaded, drawn and reported by the SDK's holders.
 */
public class AdOriginalView extends AbsAdView {

    public AdOriginalView(AbsAd ad) {
        super(ad);
    }

    @Override
    protected void request() {
        if (mAdListener != null) mAdListener.onSuccess(mAdEntity);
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
