/*
 * Loads one feed ad for an entity handed in by RelateAd. It first asks MTAdRequestImpl for the ad;
 * on success it copies the local placement fields onto the result and builds an AdOriginalView,
 * and on failure it falls back to the third-party source that the entity's AdSource code selects.
 * Results reach the caller's AdListener; on the third-party path they pass through an adapter that
 * also copies placement fields. isCanceled is cleared by each request and set by destroy(), so a
 * success that arrives after destroy() has no effect.
 */
package com.draralio.sdk.ui.ad.core.relate;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.core.sdk.AdBaiduView;
import com.draralio.sdk.ui.ad.core.sdk.AdGDTView;
import com.draralio.sdk.ui.ad.core.sdk.AdOriginalView;
import com.draralio.sdk.ui.ad.core.sdk.AdToutiaoNativeView;
import com.draralio.sdk.ui.ad.core.sdk.AdToutiaoView;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.AdSource;
import com.draralio.sdk.ui.ad.request.AdRequestListener;
import com.draralio.sdk.ui.ad.request.mt.MTAdRequestImpl;

import java.lang.ref.WeakReference;

class RelateAdItem extends AbsAd {
    private AbsAdView mAdView;
    /**
     * Weak so a pending network callback doesn't keep the Activity alive; get() may return null by
     * the time a result arrives.
     */
    private WeakReference<Activity> mWeakPreference;
    private AdListener mAdListener;
    /**
     * Set by destroy() and reset by request(); only the success paths check it.
     */
    private boolean isCanceled;

    /**
     * Local entity from RelateAd; its placement fields are copied onto whatever entity a load
     * returns.
     */
    private AdEntity mAdEntity;

    private void getAdView(Activity activity, AdEntity adEntity) {
        if (adEntity == null) {
            return;
        }

        // The MT path always uses the original-ad view and passes the caller's listener directly,
        // not the adapter.
        mAdView = new AdOriginalView(this);
        mAdView.create(activity, null, adEntity, mAdListener);
    }

    private void getThirdAd(final Activity activity, final AdEntity adEntity) {
        AdSource source = adEntity.getAdSource();
        // With no source code there is nothing to fall back to, so the miss is reported at once.
        if (source == null) {
            if (mAdListener != null) {
                mAdListener.onNoAD("request mt relate ad: " + adEntity.getAdSlotId() + " fail");
            }
            return;
        }

        final AdListenerAdapter adapter = new AdListenerAdapter() {
            @Override
            public void onSuccess(AdEntity adEntity) {
                // super.onSuccess runs even after cancel; only the copy and the forwarding are
                // skipped.
                super.onSuccess(adEntity);
                if (isCanceled) {
                    return;
                }
                updateAdEntity(adEntity, mAdEntity);
                if (mAdListener != null) {
                    mAdListener.onSuccess(adEntity);
                }
            }

            @Override
            public void onNoAD(String message) {
                if (mAdListener != null) {
                    // Misses are forwarded without a cancel check.
                    mAdListener.onNoAD("" + message);
                }
            }
        };

        // Source codes other than 1, 2, 4 and 20 are reported as a miss.
        if (source.getAlli() == 1) {

            mAdView = new AdGDTView(this);
            mAdView.create(activity, null, adEntity, adapter);

        } else if (source.getAlli() == 2) {

            mAdView = new AdBaiduView(this);
            mAdView.create(activity, null, adEntity, adapter);
        } else if (source.getAlli() == 4) {
            try {
                // Loading the SDK's entry class by name checks that it is bundled; if it is not,
                // the miss goes through the adapter like any other.
                Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                mAdView = new AdToutiaoView(this);
                ((AdToutiaoView) mAdView).setPortrait(false);
                mAdView.create(activity, null, adEntity, adapter);
            } catch (ClassNotFoundException e) {
                Log.e("YLSdk:", "has no toutiao sdk");
                adapter.onNoAD("hasNoAd");
            }
        } else if (source.getAlli() == 20) {
            try {
                Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                mAdView = new AdToutiaoNativeView(this);
                ((AdToutiaoNativeView) mAdView).setPortrait(1);
                mAdView.create(activity, null, adEntity, adapter);
            } catch (ClassNotFoundException e) {
                Log.e("YLSdk:", "has no toutiao sdk");
                adapter.onNoAD("hasNoAd");
            }
        } else {
            adapter.onNoAD("hasNoAd");
        }
    }

    private void request() {
        // Resetting the flag lets a reused item deliver results again after an earlier destroy().
        isCanceled = false;
        new MTAdRequestImpl().requestAd(mAdEntity, new AdRequestListener() {
            @Override
            public void onSuccess(AdEntity data) {
                if (isCanceled) {
                    return;
                }
                updateAdEntity(data, mAdEntity);

                Activity activity = mWeakPreference.get();
                getAdView(activity, data);
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                // Any MT failure, whatever the code, falls back to the third-party source of the
                // local entity.
                Activity activity = mWeakPreference.get();
                getThirdAd(activity, mAdEntity);
            }
        });
    }

    private void updateAdEntity(AdEntity adEntity, AdEntity localAdEntity) {
        // Placement fields always come from the local entity and overwrite the loaded ones; if the
        // loaded entity already has a source, it keeps that object and only its style is replaced.
        adEntity.setIdx(localAdEntity.getIdx());
        adEntity.setIndex(localAdEntity.getIndex());
        adEntity.setPosition(localAdEntity.getPosition());

        adEntity.setSources(localAdEntity.getSources());
        if (localAdEntity.getAdSource() != null) {
            if (adEntity.getAdSource() == null) {
                adEntity.setAdSource(localAdEntity.getAdSource());
            } else {
                adEntity.getAdSource().setStyle(localAdEntity.getAdSource().getStyle());
            }
        }
        adEntity.setChannelID(localAdEntity.getChannelID());
        adEntity.setAdView(mAdView);
        adEntity.setSuccess(true);

        adEntity.setAdPos(localAdEntity.getAdPos());

    }

    @Override
    public void show(ViewGroup viewGroup, AdListener adListener) {

    }

    @Override
    public void destroy() {
        // Sets the cancel flag, then destroys any built view; a load already in flight still
        // completes, but its success is ignored.
        isCanceled = true;
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    @Override
    public void request(Activity activity, ViewGroup viewGroup, AdListener adListener) {
        // request() reads mAdEntity, so the entity must already be set, as the overload below
        // does.
        mWeakPreference = new WeakReference<>(activity);
        mAdListener = adListener;
        request();
    }

    public void request(Activity activity, ViewGroup viewGroup, AdEntity entity, AdListener adListener) {
        // Entry point used by RelateAd: stores the entity, then runs the shared request path.
        mAdEntity = entity;
        request(activity, viewGroup, adListener);
    }
}
