/*
 * Loads one ad for an AdEntity through MTAdRequestImpl and shows it as an AdOriginalView, with no
 * fallback: a failed request passes the server message to the listener's onNoAD. On success, the
 * returned entity takes the requested entity's placement and sources and is marked successful
 * before the view is built. destroy sets isCanceled so a later success is dropped; each request
 * clears it again.
 */
package com.draralio.sdk.ui.ad.core.littlevideo;

import android.app.Activity;
import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.sdk.AdOriginalView;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.request.AdRequestListener;
import com.draralio.sdk.ui.ad.request.mt.MTAdRequestImpl;

import java.lang.ref.WeakReference;

class LittleCoolAdItem extends AbsAd {

    private AbsAdView mAdView;
    private AdEntity mAdEntity;
    private AdListener mAdListener;
    private WeakReference<Activity> mWeakPreference;
    private boolean isCanceled;

    @Override
    public void destroy() {
        isCanceled = true;
        if (mAdView != null) mAdView.destroy();
    }


    @Override
    public void request(Activity activity, ViewGroup emptyView, AdListener listener) {
        mWeakPreference = new WeakReference<>(activity);
        mAdListener = listener;
        request();
    }

    /**
     * The entity must be stored first, because request() hands mAdEntity to MTAdRequestImpl.
     */
    public void request(Activity activity, ViewGroup emptyView, AdEntity adEntity, AdListener listener) {
        this.mAdEntity = adEntity;
        request(activity, emptyView, listener);
    }

    @Override
    public void show(ViewGroup parent, AdListener listener) {

    }


    private void request() {
        isCanceled = false;

        new MTAdRequestImpl().requestAd(mAdEntity, new AdRequestListener() {
            @Override
            public void onSuccess(final AdEntity data) {
                if (isCanceled) return;
                updateAdEntity(data, mAdEntity);
                Activity activity = mWeakPreference.get();
                getAdView(activity, data);
            }

            @Override
            public void onFail(String code, String message) {
                if (mAdListener != null) {
                    mAdListener.onNoAD(message);

                }
            }
        });
    }

    /**
     * Only the new entity changes; the request's slot fields and source list carry over so the
     * loaded ad stays at the same list position.
     */
    private void updateAdEntity(AdEntity newEntity, AdEntity oldEntity) {
        newEntity.setIdx(oldEntity.getIdx());
        newEntity.setIndex(oldEntity.getIndex());
        newEntity.setPosition(oldEntity.getPosition());
        newEntity.setAdSource(oldEntity.getAdSource());
        newEntity.setSources(oldEntity.getSources());
        newEntity.setAdView(mAdView);
        newEntity.setAdPos(oldEntity.getAdPos());
        newEntity.setSuccess(true);
        newEntity.setAdPos(oldEntity.getAdPos());
    }

    private void getAdView(Activity activity, AdEntity adData) {
        // Null data ends here without any listener call; the activity taken from the weak
        // reference may also be null.
        if (adData == null) return;
        mAdView = new AdOriginalView(this);
        mAdView.create(activity, null, adData, mAdListener);
    }

}
