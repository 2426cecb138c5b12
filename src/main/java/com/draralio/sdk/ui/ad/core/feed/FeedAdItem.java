/*
 * Loads one feed ad, trying a direct ad first and then falling back to third-party network views.
 * `request(...)` stores the listener and a weak activity reference, then asks `MTAdRequestImpl`
 * for an ad. On success, the returned entity gets the request's bookkeeping copied in and is
 * rendered with `AdOriginalView`. On failure, `getThirdAd` builds a view from the current source's
 * `getAlli()` code and walks the entity's next sources until one succeeds or the chain loops back.
 * `mAdEntity` must be set, through the four-argument `request`, before `request()` runs, and
 * `destroy()` sets `isCanceled` so that late successes are dropped.
 */
package com.draralio.sdk.ui.ad.core.feed;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.core.sdk.AdBaiduView;
import com.draralio.sdk.ui.ad.core.sdk.AdGDTView;
import com.draralio.sdk.ui.ad.core.sdk.AdKSView;
import com.draralio.sdk.ui.ad.core.sdk.AdOriginalView;
import com.draralio.sdk.ui.ad.core.sdk.AdToutiaoNativeView;
import com.draralio.sdk.ui.ad.core.sdk.AdToutiaoView;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.AdSource;
import com.draralio.sdk.ui.ad.request.AdRequestListener;
import com.draralio.sdk.ui.ad.request.mt.MTAdRequestImpl;

import java.lang.ref.WeakReference;

class FeedAdItem extends AbsAd {

    /**
     * The view currently loading or showing the ad; it is replaced on each fallback step, attached
     * to entities by `updateAdEntity` and released in `destroy()`.
     */
    private AbsAdView mAdView;

    /**
     * Held weakly so a pending request does not keep the activity alive; every callback re-reads
     * it, and `get()` returns null once the activity has been collected.
     */
    private WeakReference<Activity> mWeakPreference;

    private AdListener mAdListener;

    /**
     * Reset by `request()` and set by `destroy()`; both success callbacks return early when it is
     * true, so a response arriving after `destroy()` never reaches `mAdListener`.
     */
    private boolean isCanceled;

    /**
     * Request template shared by all callbacks; `getThirdAd`'s fallback overwrites its ad source
     * as the source chain is walked.
     */
    private AdEntity mAdEntity;

    /**
     * Direct-ad path: the caller's listener is passed straight to the view, so success and failure
     * go to it without the fallback adapter; a null entity returns with no callback.
     */
    private void getDirectAdView(final Activity activity, final AdEntity adEntity) {
        if (null == adEntity) return;
        mAdView = new AdOriginalView(FeedAdItem.this);
        adEntity.setAdView(mAdView);
        mAdView.create(activity, null, adEntity, mAdListener);
    }

    private void getThirdAd(Activity activity, final AdEntity adEntity) {
        AdSource adSource = adEntity.getAdSource();
        // With no source there is nothing to fall back to, so the miss is reported at once with
        // the slot id in the message.
        if (adSource == null) {
            if (mAdListener != null)
                mAdListener.onNoAD("request mt feed ad: " + adEntity.getAdSlotId() + " fail");
            return;
        }
        AdListenerAdapter adListenerAdapter = new AdListenerAdapter() {
            @Override
            public void onNoAD(String errorStr) {
                AdSource next = mAdEntity.getNextSource();
                // References are compared with `==`, so the walk stops when there is no next
                // source or it is the current or first source; otherwise the entity switches
                // source and `getThirdAd` runs again.
                if (next == null || next == mAdEntity.getAdSource() || next == mAdEntity.getFSource()) {
                    if (mAdListener != null) mAdListener.onNoAD("" + errorStr);
                } else {
                    mAdEntity.setAdSource(next);
                    getThirdAd(mWeakPreference.get(), mAdEntity);
                }
            }
            @Override
            public void onSuccess(AdEntity entity) {
                super.onSuccess(entity);
                if (isCanceled) return;
                // Copies the request's ids, position and sources into the network's entity before
                // it is forwarded, so callers see request context on the returned object.
                updateAdEntity(entity, mAdEntity);
                if (mAdListener != null) {
                    mAdListener.onSuccess(entity);
                }
            }
        };

        // Alli codes pick the network view: 1 and 22 use AdGDTView, 2 uses AdBaiduView, 4 and 20
        // use the Toutiao views, and 23 uses AdKSView. Any other code is reported as a miss.
        if (adSource.getAlli() == 1 || adSource.getAlli() == 22) {
            mAdView = new AdGDTView(this);
        } else if (adSource.getAlli() == 2) {
            mAdView = new AdBaiduView(FeedAdItem.this);
        } else if (adSource.getAlli() == 4) {
            try {
                // Checks that the SDK class is on the classpath before building the view; if it is
                // absent, the miss goes through the adapter, so the next source is still tried.
                Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                AdToutiaoView adToutiaoView = new AdToutiaoView(FeedAdItem.this);
                adToutiaoView.setPortrait(false);
                mAdView = adToutiaoView;
            } catch (ClassNotFoundException e) {
                Log.e("YLSdk:", "has no toutiao sdk");
                adListenerAdapter.onNoAD("hasNoAd");
                return;
            }
        } else if (adSource.getAlli() == 23) {
            mAdView = new AdKSView(this);
        } else if (adSource.getAlli() == 20) {
            try {
                Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                AdToutiaoNativeView adToutiaoView = new AdToutiaoNativeView(FeedAdItem.this);
                adToutiaoView.setPortrait(1);
                mAdView = adToutiaoView;
            } catch (ClassNotFoundException e) {
                Log.e("YLSdk:", "has no toutiao sdk");
                adListenerAdapter.onNoAD("hasNoAd");
                return;
            }
        } else {
            // Unknown codes also go through the adapter rather than straight to `mAdListener`, so
            // the fallback chain continues.
            adListenerAdapter.onNoAD("hasNoAd");
            return;
        }

        // Starts the asynchronous load; its outcome arrives in `adListenerAdapter`.
        mAdView.create(activity, null, adEntity, adListenerAdapter);
    }

    private void request() {
        isCanceled = false;
        new MTAdRequestImpl().requestAd(mAdEntity, new AdRequestListener() {
            @Override
            public void onFail(String errCode, String errMessage) {
                // Any direct-request failure, whatever its code, starts the third-party chain from
                // the entity's current ad source.
                getThirdAd(mWeakPreference.get(), mAdEntity);
            }

            @Override
            public void onSuccess(AdEntity adEntity) {
                if (isCanceled) return;
                updateAdEntity(adEntity, mAdEntity);
                getDirectAdView(mWeakPreference.get(), adEntity);
            }
        });
    }

    /**
     * Copies from the template (second argument) into the response (first). A source is copied
     * only when the response has none; otherwise only the template's style is carried over. The
     * response is always marked successful and given the current `mAdView`.
     */
    private void updateAdEntity(AdEntity entity, AdEntity adEntity) {
        entity.setReqId(adEntity.getReqId());
        entity.setIdx(adEntity.getIdx());
        entity.setIndex(adEntity.getIndex());
        entity.setPosition(adEntity.getPosition());
        entity.setSources(adEntity.getSources());
        if (adEntity.getAdSource() != null) {
            if (entity.getAdSource() == null) {
                entity.setAdSource(adEntity.getAdSource());
            } else {
                entity.getAdSource().setStyle(adEntity.getAdSource().getStyle());
            }
        }
        entity.setAdView(mAdView);
        entity.setChannelID(adEntity.getChannelID());
        entity.setSuccess(true);
        entity.setAdPos(adEntity.getAdPos());
    }


    public void request(Activity activity, ViewGroup parent, AdEntity entity, AdListener adListener) {
        // Must precede the three-argument `request`, because `request()` and its callbacks read
        // `mAdEntity`.
        this.mAdEntity = entity;
        request(activity, parent, adListener);
    }

    @Override
    public void request(Activity activity, ViewGroup parent, AdListener adListener) {
        mWeakPreference = new WeakReference<Activity>(activity);
        mAdListener = adListener;
        request();
    }

    @Override
    public void show(ViewGroup parent, AdListener adListener) {

    }

    @Override
    public void destroy() {
        isCanceled = true;
        if (mAdView != null) {
            mAdView.destroy();
        }
    }
}
