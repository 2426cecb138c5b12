/*
 * Loads one Kuaishou draw ad through the Kuaishou SDK and later mounts its view into the container
 * passed to onRender. request checks the listener and that the SDK is present, then turns the
 * slot's psid into a KsScene. On a successful load it stores the first ad in ksDrawAd, wires that
 * ad's click and show callbacks to the listener, and reports onSuccess. onRender reads the stored
 * ad, so it must run after the load callback; before that, or after onDestroy clears the field, it
 * does nothing.
 */
package com.draralio.sdk.ksadlib.request;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

import java.util.List;

public class KsDrawAdRequest implements ThirdRequest {
    /**
     * Set only by the load callback and cleared by onDestroy; null means no ad is ready to render.
     */
    private KsDrawAd ksDrawAd;

    @Override
    public void onDestroy(AdBottom adBottom) {
        ksDrawAd = null;
    }

    @Override
    public void onPause(AdBottom adBottom) {

    }

    @Override
    public void onRender(AdBottom adBottom, ViewGroup viewGroup, YLInnerAdListener listener) {
        if (null == viewGroup) return; //注册的广告位不合法
        if (null != ksDrawAd) {
            // The ad view is built with the container's own context.
            View adView = ksDrawAd.getDrawView(viewGroup.getContext());
            if (null != adView) {
                // 先从旧的父布局中移除，再放入当前容器
                if (adView.getParent() != null && adView.getParent() != viewGroup) {
                    ((ViewGroup) (adView.getParent())).removeViewInLayout(adView);
                }
                viewGroup .setVisibility(View.VISIBLE);
                // If the ad view is already the first child, the container already shows it, and
                // adding it again would fail because it already has a parent; any other children
                // are cleared so the ad ends up as the only child.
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
            // Probes for the SDK class so an app built without the Kuaishou SDK gets an onError
            // here instead of failing at the KsAdSDK call below.
            Class.forName("com.kwad.sdk.api.KsAdSDK");
        } catch (ClassNotFoundException e) {
            listener.onError(adEntity.getAlli(), adEntity, 1004, "has no ks sdk");
            return;
        }
        KsLoadManager mAdManager = KsAdSDK.getLoadManager();
        try {
            // A null or non-numeric psid makes parseLong throw NumberFormatException, which the
            // catch below reports as the sid error; a psid of "12345" becomes 12345L.
            long pSid = Long.parseLong(bottom.getPsid());
            // Asks for a single ad, since only the first list entry is used.
            KsScene kwaiScene = new KsScene.Builder(pSid)
                    .adNum(1).build();

            mAdManager.loadDrawAd(kwaiScene, new KsLoadManager.DrawAdListener() {
                @Override
                public void onDrawAdLoad(@Nullable List<KsDrawAd> adList) {
                    // A null or empty list is reported as an error, so the caller can move on.
                    if (null == adList || adList.isEmpty()) {
                        listener.onError(adEntity.getAlli(), adEntity, 1004, "no ad");
                        return;
                    }
                    ksDrawAd = adList.get(0);
                    ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            listener.onClick(adEntity.getAlli(), false, adEntity);
                        }

                        @Override
                        public void onAdShow() {
                            listener.onShow(adEntity.getAlli(), false, adEntity);
                        }
                    });
                    // onSuccess comes only after the interaction listener is set, so the stored ad
                    // already forwards clicks and shows when the caller learns it is ready.
                    listener.onSuccess(adEntity.getAlli(), false, adEntity);
                }

                @Override
                public void onError(int code, String msg) {
                    // The SDK's own code and message go into the text, while the code passed on
                    // stays 1004 like every other onError here.
                    listener.onError(adEntity.getAlli(), adEntity, 1004, "code:" + code + "  msg:" + msg);
                }
            });
        } catch (Exception e) {
            listener.onError(adEntity.getAlli(), adEntity, 1004, "sid 配置错误");
        }
    }

}
