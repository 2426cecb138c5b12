/*
 * Loads one template ad through the openadsdk library for an ad slot and routes its click, show,
 * render-failure and dislike events to the caller's listener. The loaded ad is kept in a field, so
 * request must complete before onRender can attach anything. onRender places the ad's view into a
 * container, and onDestroy releases the ad so later onRender calls do nothing.
 */
package com.draralio.sdk.bytelib.request;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

import java.util.List;

public class NativeExpressRequest implements ThirdRequest {
    /**
     * Set only when a load returns at least one ad, replaced on each later successful load, and
     * cleared by onDestroy.
     */
    private TTNativeExpressAd ad;

    @Override
    public void request(final YLInnerAdListener listener, AdBottom adBottom, final YLAdEntity adEntity, YLAdConstants.AdName name, final Context context) {
        try {
            // Probes for the SDK class so the method logs and returns when the library is absent
            // at runtime, instead of failing on first use of the SDK types below.
            Class.forName("com.bytedance.sdk.openadsdk.TTNativeExpressAd");
        } catch (ClassNotFoundException ex) {
            FSLogcat.e("YL_AD_BYTE:", "has no toutiao sdk");
            return;
        }

        // A null listener ends the request before any load is started, since every SDK callback
        // below reports through it.
        if (listener == null) {
            FSLogcat.e("YL_AD_BYTE:", "listener can not be null");
            return;
        }

        // Asks for exactly one ad, which is why the load callback only ever reads index 0.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adBottom.getPsid()) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(640, 0) //期望模板广告view的size
                .setImageAcceptedSize(640, 320)
                .build();

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String msg) {
                // Load errors are reported with the fixed code 1003, with the SDK's own code and
                // message folded into the text.
                listener.onError(adEntity.getAlli(), adEntity, 1003, "code:" + i + "  msg:" + msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list.isEmpty()) {
                    listener.onAdEmpty(adEntity.getAlli(),false, adEntity);
                } else {
                    // Only the first ad is kept; any further entries in the list are ignored.
                    ad = list.get(0);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            listener.onClick(adEntity.getAlli(), false, adEntity);
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            listener.onShow(adEntity.getAlli(), false, adEntity);
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            listener.onRenderError(adEntity.getAlli(), adEntity, 1003, "code:" + code + "  msg:" + msg);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {

                        }
                    });

                    // The dislike callback needs an Activity, so with any other Context no close
                    // event is reported for this ad.
                    if (context instanceof Activity) {
                        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onSelected(int position, String value) {
                                listener.onClose(adEntity.getAlli(), false, adEntity);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                    ad.render();
                    // Success is reported right after render() is called, without waiting for
                    // onRenderSuccess, whose handler is empty.
                    listener.onSuccess(adEntity.getAlli(), false, adEntity);
                }
            }
        });
    }

    @Override
    public void onResume(AdBottom bottom) {

    }

    @Override
    public void onRender(AdBottom bottom, ViewGroup container, YLInnerAdListener listener) {
        // Does nothing until an ad has been loaded and has produced its view.
        if (ad != null && ad.getExpressAdView() != null) {
            View view = ad.getExpressAdView();
            // A view can have only one parent, so it is detached from any other container before
            // being added here.
            if (view.getParent() != null && view.getParent() != container) {
                ((ViewGroup) view.getParent()).removeViewInLayout(view);
            }
            if (container != null) {
                container.setVisibility(View.VISIBLE);
                // If the view is already the first child, the method returns and nothing is
                // re-added; otherwise the container is emptied so the ad replaces whatever it
                // held.
                if (container.getChildCount() != 0) {
                    if (container.getChildAt(0) == view) {
                        return;
                    }
                    container.removeAllViewsInLayout();
                }
                container.addView(view);
            }
        }
    }

    @Override
    public void onPause(AdBottom bottom) {

    }

    @Override
    public void onDestroy(AdBottom bottom) {
        // The field is nulled after destroy so a later onRender finds no ad and leaves the
        // container untouched.
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}
