/*
 * Loads banner entities from AdConfig and starts one PlayerBannerItemAd per entity. Each success
 * adds the entity, re-sorts the loaded list and rebuilds a BannerAdViewPagerView in the container.
 * The public request stores the activity weakly, along with the container and listener, before
 * running the private request. destroy tears down every item ad and the current pager view.
 */
package com.draralio.sdk.ui.ad.core.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * <pre>
 *     desc   : 播放器横幅广告
 * </pre>
 */
public class PlayerBannerAd extends AbsAd {
    private String TAG = PlayerBannerAd.class.getSimpleName();
    /**
     * Held weakly so the ad does not keep the activity alive; request stops once the activity has
     * been collected.
     */
    private WeakReference<Activity> mWeakPreference;
    /**
     * Kept so destroy can reach every item ad, including ones whose load has not finished.
     */
    private List<PlayerBannerItemAd> bannerItemAds;
    public List<AdEntity> mAdEntityList;
    private BannerAdViewPagerView mAbsView;
    private AdListener mAdListener;
    private ViewGroup mAdRootView;


    private void request() {
        /*用弱引用来存activity*/
        if (mWeakPreference == null || mWeakPreference.get() == null) {
            return;
        }
        if (mAdRootView == null) {
            FSLogcat.e(TAG, "banner's container is empty");
            return;
        }

        // Both lists are recreated on every request, before the empty check, so earlier results
        // are dropped even when nothing new is loaded.
        bannerItemAds = new ArrayList<>();
        mAdEntityList = new ArrayList<>();
        Activity activity = mWeakPreference.get();
        List<AdEntity> adEntityList = AdConfig.getInstance().requestAd("banner");
        if (adEntityList == null || adEntityList.isEmpty()) {
            return;
        }
        Iterator<AdEntity> entityIterator = adEntityList.iterator();
        while (entityIterator.hasNext()) {
            AdEntity adEntity = entityIterator.next();
            // BannerHolder later sends this reqId as the report body's req id.
            if (TextUtils.isEmpty(adEntity.getReqId())) {
                adEntity.setReqId(UUID.randomUUID().toString());//生成一个唯一值
            }
            PlayerBannerItemAd bannerItemAd = new PlayerBannerItemAd();
            bannerItemAd.request(activity, adEntity, mAdRootView, new AdListenerAdapter() {
                @Override
                public void onSuccess(AdEntity data) {
                    super.onSuccess(data);
                    // Each success joins the list, so the pager shows every loaded ad.
                    mAdEntityList.add(data);
                    updateViews(data);
                }
            });
            bannerItemAds.add(bannerItemAd);
        }
    }


    private void updateViews(AdEntity entity) {
        // Sorting by ascending getIndex makes page order follow the index, not arrival order:
        // index 2 loading before index 1 still ends up second.
        Collections.sort(mAdEntityList, new Comparator<AdEntity>() {
            @Override
            public int compare(AdEntity o1, AdEntity o2) {
                return o1.getIndex() - o2.getIndex();
            }
        });

        if (mAdListener != null) {
            // The listener gets one onSuccess per loaded entity, not one for the whole banner.
            mAdListener.onSuccess(entity);
        }

        entity.onExpose(mAdRootView);
        // The container is cleared and a fresh pager is built on every success, so three successes
        // build the pager three times, with the last build holding all three entities.
        mAdRootView.removeAllViews();
        mAbsView = new BannerAdViewPagerView(this);
        mAbsView.create(mAdRootView, mAdEntityList, mAdListener);
    }


    @Override
    public void destroy() {
        if (bannerItemAds != null) {
            for (PlayerBannerItemAd bannerItemAd : bannerItemAds) {
                bannerItemAd.destroy();
            }
        }
        if(mAbsView != null)mAbsView.destroy();
    }

    @Override
    public void request(Activity activity, ViewGroup parent, AdListener listener) {
        mWeakPreference = new WeakReference<>(activity);
        /*广告容器*/
        mAdRootView = parent;
        mAdListener = listener;
        // Runs synchronously with the values just stored; show does nothing, so this call is what
        // starts loading.
        request();
    }

    @Override
    public void show(ViewGroup root, AdListener listener) {

    }


}
