/*
 * Loads one banner ad. It first asks MTAdRequestImpl for the entity's slot id and builds a
 * BannerAdView on success. On failure, or when there is no slot id, it falls back to a view chosen
 * by the entity's ad source. request stores the activity (weakly), root view, listener and entity
 * so the async callbacks can reach them. destroy sets isCanceled, and each request clears it. On a
 * miss the entity's next source is tried in turn, and onNoAD reaches the caller only when none is
 * left.
 */
package com.draralio.sdk.ui.ad.core.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.core.sdk.AdBaiduView;
import com.draralio.sdk.ui.ad.core.sdk.AdGDTView;
import com.draralio.sdk.ui.ad.core.sdk.AdKSView;
import com.draralio.sdk.ui.ad.core.sdk.AdToutiaoNativeView;
import com.draralio.sdk.ui.ad.core.sdk.AdToutiaoView;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.AdSource;
import com.draralio.sdk.ui.ad.request.AdRequestListener;
import com.draralio.sdk.ui.ad.request.mt.MTAdRequestImpl;
import com.draralio.sdk.uibase.util.UiUtil;

import java.lang.ref.WeakReference;

class PlayerBannerItemAd extends AbsAd {

    /**
     * Success callbacks check this flag, so an ad destroyed while loading neither copies fields
     * nor notifies the listener.
     */
    private boolean isCanceled;
    private ViewGroup mAdRootView;
    private AbsAdView mAdView;
    public AdEntity mAdEntity;
    private AdListener mAdListener;
    /**
     * Held weakly so a pending request does not keep the activity alive; get() is read when each
     * callback runs.
     */
    private WeakReference<Activity> mWeakPreference;

    public PlayerBannerItemAd() {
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

    /**
     * Stores only the activity and listener, then requests with whatever entity and root view are
     * already set on this instance.
     */
    @Override
    public void request(Activity activity, ViewGroup parent, AdListener adListener) {
        mWeakPreference = new WeakReference<>(activity);
        mAdListener = adListener;
        request();
    }


    /**
     * Replaces all four stored values before requesting, so each callback works on the latest
     * entity, root and listener.
     */
    public void request(Activity activity, AdEntity adEntity, ViewGroup parent, AdListener adListener) {
        mWeakPreference = new WeakReference<>(activity);
        mAdRootView = parent;
        mAdListener = adListener;
        mAdEntity = adEntity;
        request();
    }

    private void request() {
        isCanceled = false;
        // Without a slot id the in-house request is skipped. The fallback runs only when the
        // source has both an appid and a psid; otherwise the method returns and no listener is
        // called.
        if (mAdEntity == null || TextUtils.isEmpty(mAdEntity.getAdSlotId())) {
            if (mAdEntity != null && mAdEntity.getAdSource() != null
                    && !TextUtils.isEmpty(mAdEntity.getAdSource().getAppid())
                    && !TextUtils.isEmpty(mAdEntity.getAdSource().getPsid())) {
                getThirdAd(mWeakPreference.get(), mAdEntity);
            }
            return;
        }
        new MTAdRequestImpl().requestAd(mAdEntity, new AdRequestListener() {
            @Override
            public void onSuccess(AdEntity adEntity) {
                if (isCanceled) {
                    return;
                }
                // Placement fields move onto the returned entity before the view is built from it.
                updateAdEntity(adEntity, mAdEntity);
                PlayerBannerItemAd.this.getAdView(mWeakPreference.get(), adEntity);
            }

            @Override
            public void onFail(String code, String msg) {
                // A failed in-house request falls back to the configured entity's current
                // third-party source.
                getThirdAd(mWeakPreference.get(), mAdEntity);
            }
        });
    }

    /**
     * Returns quietly on null. The view is attached to the stored root and given the caller's
     * listener directly, so its events skip the fallback logic.
     */
    private void getAdView(final Activity activity, AdEntity mAdEntity) {
        if (null == mAdEntity) {
            return;
        }
        mAdView = new BannerAdView(this);
        mAdView.create(activity, mAdRootView, mAdEntity, mAdListener);
    }


    private void getThirdAd(final Activity activity, final AdEntity entity) {
        AdSource source = entity.getAdSource();

        // Without a source there is nothing to fall back to, so the miss is reported with the slot
        // id in the message.
        if (source == null) {
            if (mAdListener != null) {
                mAdListener.onNoAD("request mt feed ad: " + entity.getAdSlotId() + " fail");
            }
            return;
        }
        // Wraps the caller's listener: a miss moves to the next source, and a success copies
        // placement fields before forwarding.
        AdListenerAdapter mAdviewListener = new AdListenerAdapter() {
            @Override
            public void onNoAD(String message) {
                AdSource source1 = mAdEntity.getNextSource();
                // The chain ends when the next source is null or is the same object as the current
                // source or as getFSource, so it cannot loop back through sources already tried.
                if (source1 == null || source1 == mAdEntity.getAdSource() || source1 == mAdEntity.getFSource()) {
                    if (mAdListener != null) {
                        // Appending an empty string turns a null message into the text "null".
                        mAdListener.onNoAD(message + "");
                    }
                } else {
                    mAdEntity.setAdSource(source1);
                    getThirdAd(mWeakPreference.get(), mAdEntity);
                }
            }

            @Override
            public void onSuccess(AdEntity adEntity) {
                super.onSuccess(adEntity);
                if (isCanceled) {
                    return;
                }
                updateAdEntity(adEntity, mAdEntity);
                if (PlayerBannerItemAd.this.mAdListener != null) {
                    PlayerBannerItemAd.this.mAdListener.onSuccess(adEntity);
                }
            }
        };
        // Alli codes select the third-party view: 1 and 22 for GDT, 2 for Baidu, 4 and 20 for
        // Toutiao, 23 for KS. Any other value is reported as a miss.
        if (source.getAlli() == 1 || source.getAlli() == 22) {
            AdGDTView adGDTView = new AdGDTView(this);
            mAdView = adGDTView;
            // These views get a null root, unlike BannerAdView, which uses the stored root view.
            mAdView.create(activity, null, entity, mAdviewListener);
        } else if (source.getAlli() == 2) {
            AdBaiduView adBaiduView = new AdBaiduView(this);
            mAdView = adBaiduView;
            mAdView.create(activity, null, entity, mAdviewListener);
        } else if (source.getAlli() == 4) {
            try {
                // Checks that the SDK class is on the classpath; if it is missing, the miss path
                // tries the next source.
                Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                AdToutiaoView view = new AdToutiaoView(this);
                view.setPortrait(false);
                entity.setAdShow(false);
                mAdView = view;
                mAdView.create(activity, null, entity, mAdviewListener);
            } catch (ClassNotFoundException e) {
                Log.e("YLSdk:", "has no toutiao sdk");
                mAdviewListener.onNoAD("hasNoAd");

            }
        } else if (source.getAlli() == 20) {
            try {
                Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                final AdToutiaoNativeView view = new AdToutiaoNativeView(this);
                // Passes the screen width converted from pixels to dp.
                view.setPortrait(1, UiUtil.px2dip(activity, FSScreen.getScreenWidth(activity)), 300);
                mAdView = view;
                entity.setAdShow(false);
                mAdView.create(activity, null, entity, mAdviewListener);
            } catch (ClassNotFoundException e) {
                Log.e("YLSdk:", "has no toutiao sdk");
                mAdviewListener.onNoAD("hasNoAd");
            }
        } else if (source.getAlli() == 23) {
            AdKSView adKSView = new AdKSView(this);
            mAdView = adKSView;
            mAdView.create(activity, null, entity, mAdviewListener);

        } else {
            // An unrecognised code goes through the same fallback as a failed load.
            mAdviewListener.onNoAD("hasNoAd");
        }
    }

    /**
     * Copies idx, index, position, sources, channel id and ad pos from the configured entity. A
     * returned source keeps its own fields but takes the configured style, which getType later
     * uses to pick a layout. With no returned source, the configured one is adopted.
     */
    private void updateAdEntity(AdEntity adEntity, AdEntity mAdEntity) {
        adEntity.setIdx(mAdEntity.getIdx());
        adEntity.setIndex(mAdEntity.getIndex());
        adEntity.setPosition(mAdEntity.getPosition());
        adEntity.setSources(mAdEntity.getSources());
        if (mAdEntity.getAdSource() != null) {
            if (adEntity.getAdSource() == null) {
                adEntity.setAdSource(mAdEntity.getAdSource());
            } else {
                adEntity.getAdSource().setStyle(mAdEntity.getAdSource().getStyle());
            }
        }
        adEntity.setChannelID(mAdEntity.getChannelID());
        // In the fallback path this is the view getThirdAd created just before its listener fired.
        adEntity.setAdView(mAdView);
        adEntity.setAdPos(mAdEntity.getAdPos());
    }

}
