/*
 * Loads one Kuaishou feed ad and shows its view in the container handed to onRender. request
 * rejects a null listener, checks that the SDK classes exist, and builds a one-ad KsScene from the
 * psid. The load callback keeps the first ad in ksFeedAd, maps its click, show and dislike events
 * to onClick, onShow and onClose, and then calls onSuccess. onRender depends on that field, so
 * rendering before the load finishes or after onDestroy is a no-op.
 */
package com.draralio.sdk.ksadlib.request;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

import java.util.List;

public class KsFeedRequest implements ThirdRequest {
    /**
     * Written by the load callback and read by onRender; onDestroy sets it back to null.
     */
    private KsFeedAd ksFeedAd;

    @Override
    public void onDestroy(AdBottom adBottom) {
        ksFeedAd = null;
    }

    @Override
    public void onPause(AdBottom adBottom) {

    }

    @Override
    public void onRender(AdBottom adBottom, ViewGroup viewGroup, YLInnerAdListener listener) {
        if (null == viewGroup) return; //注册的广告位不合法
        if (null != ksFeedAd) {
            // The feed view is created with the container's context.
            View adView = ksFeedAd.getFeedView(viewGroup.getContext());
            if (null != adView) {
                // 先从旧的父布局中移除，再放入当前容器
                if (adView.getParent() != null && adView.getParent() != viewGroup) {
                    ((ViewGroup) (adView.getParent())).removeViewInLayout(adView);
                }
                viewGroup .setVisibility(View.VISIBLE);
                // When the feed view already sits at index 0 nothing changes, because re-adding a
                // view that has a parent would throw; otherwise the container is emptied first so
                // the ad is its only child.
                if (viewGroup .getChildCount() != 0) {
                    if (viewGroup .getChildAt(0) == adView) {
                        return;
                    } else {
                        viewGroup .removeAllViewsInLayout();
                    }
                }
                viewGroup .addView(adView);
            }

        }
    }

    @Override
    public void onResume(AdBottom adBottom) {

    }

    @Override
    public void request(final YLInnerAdListener listener, final AdBottom bottom, final YLAdEntity adEntity, YLAdConstants.AdName adName, Context context) {
        if (listener == null) {
            FSLogcat.e("YL_AD_KS:", "listener can not be null");
            return;
        }
        try {
            // Checks that the SDK is on the classpath, so its absence is reported through onError
            // rather than failing at KsAdSDK.getLoadManager.
            Class.forName("com.kwad.sdk.api.KsAdSDK");
        } catch (ClassNotFoundException e) {
            listener.onError(adEntity.getAlli(), adEntity, 1004, "has no ks sdk");
            return;
        }
        KsLoadManager mAdManager = KsAdSDK.getLoadManager();
        try {
            // parseLong throws NumberFormatException for a null or non-numeric psid, such as
            // "abc", and the catch turns that into the sid error; "12345" parses to 12345L.
            long pSid = Long.parseLong(bottom.getPsid());
            // One ad is requested because only index 0 of the result is kept.
            KsScene kwaiScene = new KsScene.Builder(pSid)
                    .adNum(1).build();

            mAdManager.loadFeedAd(kwaiScene, new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int code, String msg) {
                    // Load failures keep the SDK code and message in the text but pass 1004 as the
                    // code.
                    listener.onError(adEntity.getAlli(), adEntity, 1004, "code:" + code + "  msg:" + msg);
                }

                @Override
                public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                    // A null or empty list is reported as a load error.
                    if (null == adList || adList.isEmpty()) {
                        listener.onError(adEntity.getAlli(), adEntity, 1004, "ad list is empty");
                        return;
                    }
                    ksFeedAd = adList.get(0);
                    ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            listener.onClick(adEntity.getAlli(), false, adEntity);
                        }

                        @Override
                        public void onAdShow() {
                            listener.onShow(adEntity.getAlli(), false, adEntity);
                        }

                        @Override
                        public void onDislikeClicked() {
                            // A dislike on the feed ad is reported to the listener as a close.
                            listener.onClose(adEntity.getAlli(), false, adEntity);
                        }
                    });
                    // Reported after the interaction listener is attached, so events from the
                    // stored ad reach the listener from the moment the caller is told it is ready.
                    listener.onSuccess(adEntity.getAlli(), false, adEntity);
                }
            });
        } catch (Exception e) {
            listener.onError(adEntity.getAlli(), adEntity, 1004, "sid 配置错误");
        }
    }

}
