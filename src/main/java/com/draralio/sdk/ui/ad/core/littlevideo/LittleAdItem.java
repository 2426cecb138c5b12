/*
 * Loads one little-video ad for a single AdEntity. It asks MTAdRequestImpl first; when that fails,
 * it falls back to third-party views picked by the alli code of the entity's AdSource. On success
 * from either path, updateAdEntity copies the requested entity's placement onto the returned
 * entity before a view or listener sees it. A failed third-party view calls back into an
 * AdListenerAdapter, which moves mAdEntity to its next source and calls getThirdAd again until no
 * new source is left. The entity must come in through the four-argument request, since every path
 * reads mAdEntity.
 */
package com.draralio.sdk.ui.ad.core.littlevideo;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.core.sdk.AdGDTView;
import com.draralio.sdk.ui.ad.core.sdk.AdKSView;
import com.draralio.sdk.ui.ad.core.sdk.AdOriginalView;
import com.draralio.sdk.ui.ad.core.sdk.AdToutiaoNativeView;
import com.draralio.sdk.ui.ad.core.sdk.AdToutiaoView;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.AdSource;
import com.draralio.sdk.ui.ad.request.AdRequestListener;
import com.draralio.sdk.ui.ad.request.mt.MTAdRequestImpl;
import com.draralio.sdk.ui.configs.LittleVideoConfig;

import java.lang.ref.WeakReference;

class LittleAdItem extends AbsAd {

    private AbsAdView mAdView;
    private AdEntity mAdEntity;
    private AdListener mAdListener;
    /**
     * Held weakly so a pending request does not keep the Activity alive; get() returns null once
     * it is gone, and getThirdAd then returns at once.
     */
    private WeakReference<Activity> mWeakPreference;
    /**
     * Cleared at the start of each request and set by destroy; only the success callbacks check
     * it, so a late success is dropped.
     */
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
     * The entity is stored before delegating because request() hands mAdEntity to MTAdRequestImpl
     * and the fallback reads its AdSource.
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
                // Copy before building the view so the returned ad keeps the requested slot's idx,
                // index and position.
                updateAdEntity(data, mAdEntity);
                Activity activity = mWeakPreference.get();
                getAdView(activity, data);
            }

            @Override
            public void onFail(String code, String message) {
                Activity activity = mWeakPreference.get();
                // 兜底广告
                getThirdAd(activity, mAdEntity);
            }
        });
    }

    /**
     * Changes both entities: the new one takes the old one's placement, channel and effect fields
     * and is marked successful, while the old one's extra data receives the new one's video, so
     * holders of the original entity see it too; both getExtraData results must be non-null.
     */
    private void updateAdEntity(AdEntity newEntity, AdEntity oldEntity) {
        newEntity.setIdx(oldEntity.getIdx());
        newEntity.setIndex(oldEntity.getIndex());
        newEntity.setPosition(oldEntity.getPosition());
        newEntity.setAdView(mAdView);
        newEntity.setAd_effect(oldEntity.getAd_effect());
        newEntity.setChannelID(oldEntity.getChannelID());
        newEntity.setSuccess(true);
        newEntity.setAdPos(oldEntity.getAdPos());
        oldEntity.getExtraData().setVideo(newEntity.getExtraData().getVideo());
    }

    private void getAdView(Activity activity, AdEntity adData) {
        if (adData == null) return;
        mAdView = new AdOriginalView(this);
        mAdView.create(activity, null, adData, mAdListener);
    }


    private void getThirdAd(final Activity activity, final AdEntity entity) {
        final AdSource resultAd = entity.getAdSource();
        if (activity == null) return;
        // A null source or alli 202 ends the chain without a view: both onNoAD overloads fire, the
        // first with a message naming the slot id.
        if (resultAd == null || resultAd.getAlli() == 202) {
            if (mAdListener != null) {
                mAdListener.onNoAD("request mt little ad: " + entity.getAdSlotId() + " fail");
                mAdListener.onNoAD(entity.getAdSlotId(), entity);
            }
            return;
        }

        // One adapter serves whichever view is created below, so its onNoAD is the single place
        // where the next source is chosen.
        AdListenerAdapter listener = new AdListenerAdapter() {
            @Override
            public void onNoAD(String msg) {
                AdSource source = mAdEntity.getNextSource();
                // Sources are compared by identity; a next source that is null, already current,
                // or the one from getFSource stops the chain and passes the last message on
                // instead of recursing.
                if (source == null || source == mAdEntity.getAdSource() || source == mAdEntity.getFSource()) {
                    if (mAdListener != null) {
                        mAdListener.onNoAD("" + msg);
                        mAdListener.onNoAD(mAdEntity.getAdSlotId(), mAdEntity);
                    }
                    return;
                }
                // The shared entity is switched to the new source so the recursive call dispatches
                // on that source's alli code.
                mAdEntity.setAdSource(source);
                Activity activity = mWeakPreference.get();
                getThirdAd(activity, mAdEntity);
            }

            @Override
            public void onSuccess(AdEntity data) {
                super.onSuccess(data);
                // The cancel check comes after super.onSuccess, so once canceled only the
                // placement copy and the caller's listener are skipped.
                if (isCanceled) return;
                updateAdEntity(data, mAdEntity);
                if (mAdListener != null) mAdListener.onSuccess(data);
            }
        };

        // One view per alli code; an unmatched code is reported as a miss, so the next source is
        // tried.
        if (resultAd.getAlli() == 28 ||
                resultAd.getAlli() == 29 ||
                resultAd.getAlli() == 21) {
            mAdView = new AdGDTView(this);
            mAdView.create(activity, null, entity, listener);
        } else if (resultAd.getAlli() == 4) {
            try {
                // Probes for the TTAdSdk class; without it, the ClassNotFoundException becomes a
                // miss, which moves on to the next source.
                Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                mAdView = new AdToutiaoView(this);
                ((AdToutiaoView) mAdView).setPortrait(true);
                mAdView.create(activity, null, entity, listener);
            } catch (ClassNotFoundException e) {
                Log.e("YLSdk:", "has no toutiao sdk");
                listener.onNoAD("hasNoAd");
                return;
            }
        } else if (resultAd.getAlli() == 27) {
            try {
                Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                mAdView = new AdToutiaoNativeView(this);
                ((AdToutiaoNativeView) mAdView).setPortrait(1);
                mAdView.create(activity, null, entity, listener);

            } catch (ClassNotFoundException e) {
                Log.e("YLSdk:", "has no toutiao sdk");
                listener.onNoAD("hasNoAd");
                return;
            }
        } else if (resultAd.getAlli() == 20) {
            try {
                Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                mAdView = new AdToutiaoNativeView(this);
                // The configured size is used only when width and height are both positive; for
                // example {0, 640} falls back to 360 by 600.
                int[] roomAdSize = LittleVideoConfig.getInstance().getAdSize();
                if (roomAdSize[0] > 0 && roomAdSize[1] > 0) {
                    ((AdToutiaoNativeView) mAdView).setPortrait(0, roomAdSize[0], roomAdSize[1]);
                } else {
                    ((AdToutiaoNativeView) mAdView).setPortrait(0, 360, 600);
                }
                mAdView.create(activity, null, entity, listener);
            } catch (ClassNotFoundException e) {
                Log.e("YLSdk:", "has no toutiao sdk");
                listener.onNoAD("hasNoAd");
                return;
            }
        } else if (resultAd.getAlli() == 23) {
            // Codes 23 and 26 share AdKSView and differ only in the type passed to setType, 1 or
            // 0.
            mAdView = new AdKSView(this);
            ((AdKSView) mAdView).setType(1);
            mAdView.create(activity, null, entity, listener);
        } else if (resultAd.getAlli() == 26) {
            mAdView = new AdKSView(this);
            ((AdKSView) mAdView).setType(0);
            mAdView.create(activity, null, entity, listener);
        } else {
            listener.onNoAD("hasNoAd");
        }
    }

}
