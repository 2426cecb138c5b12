/*
 * Loads a ByteDance express draw-feed ad, sized by the entity's expected dimensions, and passes
 * its events to a YLInnerAdListener. request() checks that the SDK is present, builds a one-ad
 * slot from the bottom's psid and calls loadExpressDrawFeedAd. The first ad returned is stored and
 * given video, interaction and, for an Activity context, dislike callbacks, then rendered and
 * reported as a success. onRender puts its express view into a container, and onDestroy destroys
 * it; pause and resume do nothing.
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

public class ExpressDrawRequest implements ThirdRequest {

    private TTNativeExpressAd ad;//当前正在使用的广告实例

    @Override
    public void request(final YLInnerAdListener listener, AdBottom bottom, final YLAdEntity adEntity,
                        YLAdConstants.AdName name, Context context) {
        // If the SDK class cannot be loaded the request ends here with only a log line; the
        // listener hears nothing.
        try {
            Class.forName("com.bytedance.sdk.openadsdk.TTNativeExpressAd");
        } catch (ClassNotFoundException e) {
            FSLogcat.e("YL_AD_BYTE:", "has no toutiao sdk");
            return;
        }
        // Every callback below uses the listener without a null check, so a null one stops the
        // request up front.
        if (listener == null) {
            FSLogcat.e("YL_AD_BYTE:", "listener can not be null");
            return;
        }
        // The express view size comes from the entity's getExpectWith() and getExpectHeight()
        // values; images are still requested at 640 by 320, and only one ad is asked for.
        AdSlot mSlot = new AdSlot.Builder().setCodeId(bottom.getPsid())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adEntity.getExpectWith(), adEntity.getExpectHeight())
                .setImageAcceptedSize(640, 320)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);

        ttAdNative.loadExpressDrawFeedAd(mSlot, new TTAdNative.NativeExpressAdListener() {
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
                // Only the first ad is used; any others in the list are ignored.
                ExpressDrawRequest.this.ad = ads.get(0);
                ExpressDrawRequest.this.ad.setCanInterruptVideoPlay(true);
                // Start, pause, resume, error and completion are forwarded; progress, load and
                // retry are ignored.
                ExpressDrawRequest.this.ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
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

                ExpressDrawRequest.this.ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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

                    // Render failures use onRenderError with the same 1003 code as load errors.
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        listener.onRenderError(adEntity.getAlli(), adEntity, 1003, "code:" + code + "  msg:" + msg);
                    }

                });
                // Dislike handling is set only when the context is an Activity; otherwise a
                // dislike choice never produces onClose.
                if (context instanceof Activity) {
                    ExpressDrawRequest.this.ad.setDislikeCallback((Activity)context, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSelected(int position, String value) {
                            listener.onClose(adEntity.getAlli(), false, adEntity);
                        }
                    });
                }
                ExpressDrawRequest.this.ad.render();
                // Success is reported as soon as render() is called, without waiting for
                // onRenderSuccess, so a render error may still follow.
                listener.onSuccess(adEntity.getAlli(), false, adEntity);
            }
        });
    }

    @Override
    public void onRender(AdBottom bottom, ViewGroup container, YLInnerAdListener listener) {
        // Runs only once an ad with an express view exists. The view is first detached from any
        // other parent. A container whose first child is already this view is left unchanged;
        // otherwise the container is cleared and the view added. A null container leaves the view
        // detached.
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
        // The SDK ad is destroyed before the field is cleared, so later onRender calls find
        // nothing to show.
        if (this.ad != null) {
            this.ad.destroy();
            this.ad = null;
        }
    }

}
