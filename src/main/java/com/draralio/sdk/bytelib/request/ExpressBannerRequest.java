/*
 * Loads a ByteDance express banner ad and passes its events to a YLInnerAdListener. request()
 * checks that the SDK is present, builds a one-ad slot from the bottom's psid and calls
 * loadBannerExpressAd. The first ad returned is kept in a field and given video, interaction and,
 * for an Activity context, dislike callbacks, then rendered. onRender moves its express view into
 * the caller's container, and onDestroy destroys the ad and clears the field; pause and resume do
 * nothing.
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

public class ExpressBannerRequest implements ThirdRequest {

    private TTNativeExpressAd ad;//当前正在使用的广告实例

    @Override
    public void request(final YLInnerAdListener listener, AdBottom bottom, final YLAdEntity adEntity,
                        YLAdConstants.AdName name, Context context) {
        // Returns silently when the SDK class is not on the classpath; no listener callback is
        // made in that case.
        try {
            Class.forName("com.bytedance.sdk.openadsdk.TTNativeExpressAd");
        } catch (ClassNotFoundException e) {
            FSLogcat.e("YL_AD_BYTE:", "has no toutiao sdk");
            return;
        }
        if (listener == null) {
            FSLogcat.e("YL_AD_BYTE:", "listener can not be null");
            return;
        }
        // The express view is requested at width 640 with height 0, images at 640 by 320, and
        // setAdCount(1) asks for a single ad.
        AdSlot mSlot = new AdSlot.Builder().setCodeId(bottom.getPsid())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(640, 0)
                .setImageAcceptedSize(640, 320)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);

        ttAdNative.loadBannerExpressAd(mSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorCode, String msg) {
                //请求广告失败
                listener.onError(adEntity.getAlli(), adEntity, 1003, "code:" + errorCode + "  msg:" + msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                //请求广告成功
                if (ads.isEmpty()) {
                    listener.onAdEmpty(adEntity.getAlli(), false, adEntity);
                    return;
                }
                // Only the first ad is used, even if the SDK returns more.
                ExpressBannerRequest.this.ad = ads.get(0);
                ExpressBannerRequest.this.ad.setCanInterruptVideoPlay(true);
                // Progress, load and retry callbacks are left empty; start, pause, resume, error
                // and completion each map to the listener method of the same kind.
                ExpressBannerRequest.this.ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                    @Override
                    public void onVideoAdStartPlay() {
                        listener.onVideoStart(adEntity.getAlli(), false, adEntity);
                    }

                    @Override
                    public void onVideoAdPaused() {
                        listener.onVideoPause(adEntity.getAlli(), false, adEntity);
                    }

                    @Override
                    public void onVideoAdContinuePlay() {
                        listener.onVideoResume(adEntity.getAlli(), false, adEntity);
                    }

                    @Override
                    public void onProgressUpdate(long l, long l1) {
                    }

                    @Override
                    public void onVideoLoad() {
                    }

                    @Override
                    public void onVideoError(int i, int i1) {
                        listener.onVideoError(adEntity.getAlli(), false, adEntity);
                    }

                    @Override
                    public void onVideoAdComplete() {
                        listener.onVideoComplete(adEntity.getAlli(), false, adEntity);
                    }

                    @Override
                    public void onClickRetry() {}

                });

                ExpressBannerRequest.this.ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        listener.onClick(adEntity.getAlli(), false, adEntity);
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        listener.onShow(adEntity.getAlli(), false, adEntity);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        listener.onRenderError(adEntity.getAlli(), adEntity, 1003, "code:" + code + "  msg:" + msg);
                    }

                });
                // The dislike callback needs an Activity. With any other context no dislike hook
                // is set, so onClose is never sent from here.
                if (context instanceof Activity) {
                    ExpressBannerRequest.this.ad.setDislikeCallback((Activity)context, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSelected(int position, String value) {
                            listener.onClose(adEntity.getAlli(), false, adEntity);
                        }
                    });
                }
                ExpressBannerRequest.this.ad.render();
                // onSuccess is sent right after render() is called, not from onRenderSuccess, so
                // success does not mean the view rendered; a render failure reaches the listener
                // separately through onRenderError.
                listener.onSuccess(adEntity.getAlli(), false, adEntity);
            }
        });
    }

    @Override
    public void onRender(AdBottom bottom, ViewGroup container, YLInnerAdListener listener) {
        // A view held by a different parent is removed from it first. If the container already
        // shows the view as its first child, nothing changes. Otherwise the container is emptied
        // and the view added, so a container holding an old banner ends up holding only this one.
        if (this.ad != null && this.ad.getExpressAdView() != null) {
            View view = this.ad.getExpressAdView();
            if (view.getParent() != null && view.getParent() != container) {
                ((ViewGroup)view.getParent()).removeViewInLayout(view);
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

    }

    @Override
    public void onResume(AdBottom bottom) {

    }

    @Override
    public void onDestroy(AdBottom bottom) {
        // destroy() releases the SDK ad before the reference is cleared; after this, onRender does
        // nothing until a new load succeeds.
        if (this.ad != null) {
            this.ad.destroy();
            this.ad = null;
        }
    }

}
