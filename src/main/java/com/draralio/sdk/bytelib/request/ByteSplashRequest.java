/*
 * Loads a ByteDance splash ad and passes its events to a YLInnerAdListener. request() builds a
 * one-ad slot from the bottom's psid and loads it. On success the ad is kept in a field, and its
 * interaction callbacks are mapped onto the listener's click, show, skip and time-over methods
 * before onSuccess fires. onRender later places the ad's splash view into a container, and
 * onDestroy drops the reference; pause and resume do nothing.
 */
package com.draralio.sdk.bytelib.request;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

public class ByteSplashRequest implements ThirdRequest {

    private TTSplashAd ad;

    @Override
    public void request(final YLInnerAdListener listener, AdBottom bottom, final YLAdEntity adEntity,
                        YLAdConstants.AdName name, Context context) {
        // Probes for the SDK at runtime. If the class is absent the method returns without calling
        // the listener at all.
        try {
            Class.forName("com.bytedance.sdk.openadsdk.TTNativeExpressAd");
        } catch (ClassNotFoundException e) {
            FSLogcat.e("YL_AD_BYTE:", "has no toutiao sdk");
            return;
        }
        // Every callback below captures the listener, so a null one stops the request before
        // anything is loaded.
        if (listener == null) {
            FSLogcat.e("YL_AD_BYTE:", "listener can not be null");
            return;
        }
        AdSlot mSlot = new AdSlot.Builder().setCodeId(bottom.getPsid())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(640, 0)
                .setImageAcceptedSize(640, 320)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // The final argument, 3000, is the load timeout in milliseconds; when it passes, the SDK
        // calls onTimeout, which reaches the listener as an error.
        ttAdNative.loadSplashAd(mSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                //请求广告失败
                listener.onError(adEntity.getAlli(), adEntity, 1003, "code:" + i + "  msg:" + s);
            }

            @Override
            public void onTimeout() {
                //开屏广告加载超时
                listener.onError(adEntity.getAlli(), adEntity, 1003, "byte splash time out");
            }

            @Override
            public void onSplashAdLoad(final TTSplashAd ad) {
                //广告加载成功
                ByteSplashRequest.this.ad = ad;
                // The ad is stored before the listener hears of success, so an onRender triggered
                // from onSuccess can already find it.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        listener.onClick(adEntity.getAlli(), false, adEntity);
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        listener.onShow(adEntity.getAlli(), false, adEntity);
                    }

                    @Override
                    public void onAdSkip() {
                        listener.onSkip(adEntity.getAlli(), false, adEntity);
                    }

                    @Override
                    public void onAdTimeOver() {
                        listener.onTimeOver(adEntity.getAlli(), false, adEntity);
                    }
                });
                listener.onSuccess(adEntity.getAlli(), false, adEntity);
            }
        }, 3000);
    }

    @Override
    public void onRender(AdBottom bottom, ViewGroup container, YLInnerAdListener listener) {
        // Nothing happens until a splash ad has loaded. A view held by another parent is detached
        // first, since a view can have only one parent. If the view is already the container's
        // first child the method returns; otherwise the container is cleared and the view added.
        // With a null container the view is only detached.
        if (this.ad != null && this.ad.getSplashView() != null) {
            View view = this.ad.getSplashView();
            if (view.getParent() != null && view.getParent() != container) {
                ((ViewGroup) view.getParent()).removeViewInLayout(view);
            }
            if (container != null) {
                container.setVisibility(View.VISIBLE);
                if (container.getChildCount() != 0) {
                    if (container.getChildAt(0) == view) return;
                    container.removeAllViewsInLayout();
                }
                container.addView(view);
            }
        }
    }

    @Override
    public void onPause(AdBottom bottom) {
        //do nothing
    }

    @Override
    public void onResume(AdBottom bottom) {
        //do nothing
    }

    @Override
    public void onDestroy(AdBottom bottom) {
        if (this.ad != null) {
            this.ad = null;
        }
    }
}
