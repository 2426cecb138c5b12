package com.draralio.sdk.ui.ad.core.sdk;

import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.ksadlib.KSRequest;
import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.AdSource;

/**
 * A list ad from Kuaishou: type 1 a full-screen draw video, otherwise a feed ad; the source's
 * app id initialises the SDK and its psid is the placement.
 */
public class AdKSView extends AbsAdView {
    /**
     * Default 0 gives a feed request; set it before the request runs.
     */
    private int type;

    public AdKSView(AbsAd ad) {
        super(ad);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void request() {
        AdSource source = mAdEntity.getAdSource();
        // Without an activity or a source there is nothing to request, so the listener hears
        // onNoAD at once.
        if (mActivity == null || source == null) {
            if (mAdListener != null) mAdListener.onNoAD("ks request illegal");
            return;
        }
        // Only type 1 asks for a full-screen video; every other value asks for a feed ad.
        if (type == 1) {
            KSRequest.requestFullVideo(thirdListener(source.getAlli()), mAdEntity, source.getAppid(), source.getPsid(), mActivity);
        } else {
            KSRequest.requestFeed(thirdListener(source.getAlli()), mAdEntity, source.getAppid(), source.getPsid(), mActivity);
        }
    }

    @Override
    public boolean registerInteraction(boolean isThirdAd, AdEntity entity, ViewGroup container, View clickView) {
        return showLoadView(entity, container);
    }

    @Override
    public void show(ViewGroup root, AdListener listener) {
        showLoadView(mAdEntity, root);
    }

    @Override
    protected void pause() {
    }

    @Override
    public void destroy() {
        // A later request then has no activity and ends in onNoAD.
        mActivity = null;
    }
}
