/*
 * Requests one little-video ad for an AdEntity, first through MTAdRequestImpl and, if that fails,
 * through the entity's third-party sources in turn. A successful first request is rendered with
 * AdOriginalView, and a third-party source with alliance 23 is rendered with AdKSView. Any other
 * alliance counts as a failure and moves on to the next source. Before a result is used, placement
 * fields from the requested entity are copied onto the returned one. destroy sets a cancel flag so
 * that success callbacks arriving later are dropped.
 */
package com.draralio.sdk.ui.ad.core.littlevideo;

import android.app.Activity;
import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.core.sdk.AdKSView;
import com.draralio.sdk.ui.ad.core.sdk.AdOriginalView;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.AdSource;
import com.draralio.sdk.ui.ad.request.AdRequestListener;
import com.draralio.sdk.ui.ad.request.mt.MTAdRequestImpl;

import java.lang.ref.WeakReference;

class LittleTextAdItem extends AbsAd {

    private AdEntity mAdEntity;
    private AdListener mAdListener;
    private boolean isCanceled;
    private AbsAdView mAdView;
    /**
     * Holds the activity weakly so pending callbacks do not keep it alive; each callback reads it
     * again when it runs.
     */
    private WeakReference<Activity> mWeakPreference;

    //本地原生广告
    private void getAdView(Activity activity, AdEntity entity) {
        if (entity == null) return;
        AdOriginalView adView = new AdOriginalView(this);
        mAdView = adView;
        adView.create(activity, null, entity, mAdListener);
    }

    /**
     * The entity must be stored before the overload runs, because request() sends mAdEntity.
     */
    public void request(Activity activity, ViewGroup viewGroup, AdEntity entity, AdListener listener) {
        mAdEntity = entity;
        request(activity, viewGroup, listener);
    }

    @Override
    public void request(final Activity activity, ViewGroup viewGroup, AdListener listener) {
        mWeakPreference = new WeakReference<>(activity);
        mAdListener = listener;
        request();
    }

    @Override
    public void show(ViewGroup viewGroup, AdListener listener) {

    }

    @Override
    public void destroy() {
        // Set before tearing down the view so success callbacks arriving afterwards return early.
        isCanceled = true;
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    private void getThirdAd(final Activity activity, final AdEntity adEntity) {
        AdSource sourceEntity = adEntity.getAdSource();
        // If the activity has been released, nothing is created and the listener is not notified.
        if (activity == null) {
            return;
        }

        // With no source, the failure is reported in both onNoAD forms: as a message, and as the
        // slot with its entity.
        if (sourceEntity == null) {
            if (mAdListener != null) {
                mAdListener.onNoAD("request mt little ad: " + adEntity.getAdSlotId() + " fail");
                mAdListener.onNoAD(adEntity.getAdSlotId(), adEntity);
            }
            return;
        }
        AdListener adListener = new AdListenerAdapter() {
            @Override
            public void onSuccess(AdEntity entity) {
                super.onSuccess(entity);
                if (isCanceled) {
                    return;
                }

                updateAdEntity(entity, mAdEntity);
                if (mAdListener != null) {
                    mAdListener.onSuccess(entity);
                }

            }

            @Override
            public void onNoAD(String s) {
                //获取下一个广告源
                AdSource tempSource = mAdEntity.getNextSource();
                // A source is retried only if it differs from the current one and from getFSource,
                // which ends the chain once the sources come back around.
                if (tempSource != null && tempSource != mAdEntity.getAdSource() && tempSource != mAdEntity.getFSource()) {
                    mAdEntity.setAdSource(tempSource);
                    getThirdAd(mWeakPreference.get(), mAdEntity);
                } else {
                    if (mAdListener != null) {
                        mAdListener.onNoAD("" + s);
                        mAdListener.onNoAD(mAdEntity.getAdSlotId(), mAdEntity);
                    }
                }
            }
        };

        // alliance 23 is rendered through the KS view
        if (adEntity.getAdAlli() == 23) {
            AdKSView ksView = new AdKSView(this);
            ksView.setType(0);
            mAdView = ksView;
            mAdView.create(activity, null, adEntity, adListener);
        } else {
            // Other alliances fail through the wrapper, so they fall through to the next source
            // instead of being reported at once.
            adListener.onNoAD("request mt little ad: " + adEntity.getAdSlotId() + " fail");
        }
    }

    private void request() {
        // Cleared so a request made after destroy can deliver results again.
        isCanceled = false;
        MTAdRequestImpl tempBiz = new MTAdRequestImpl();
        tempBiz.requestAd(mAdEntity, new AdRequestListener() {
            @Override
            public void onSuccess(AdEntity entity) {
                if (isCanceled) return;
                updateAdEntity(entity, mAdEntity);
                Activity activity = mWeakPreference.get();
                getAdView(activity, entity);
            }

            @Override
            public void onFail(String adId, String msg) {
                Activity activity = mWeakPreference.get();
                getThirdAd(activity, mAdEntity);
            }
        });
    }

    /**
     * Copies the requested entity's placement onto the response so the caller sees the position
     * and sources it asked for; the view attached is whatever mAdView holds at that moment.
     */
    private void updateAdEntity(AdEntity entity, AdEntity adEntity) {
        entity.setIdx(adEntity.getIdx());
        entity.setIndex(adEntity.getIndex());
        entity.setPosition(adEntity.getPosition());
        entity.setAdSource(adEntity.getAdSource());
        entity.setSources(adEntity.getSources());
        entity.setAdView(mAdView);
        entity.setAdPos(adEntity.getAdPos());
        entity.setSuccess(true);
        entity.setAdPos(adEntity.getAdPos());
    }
}
