/*
 * Wraps one Baidu feed response as a template-rendered native ad. getNativeExpressAdView hands out
 * a lazily built intercept container, and render then fills it with a Baidu FeedNativeView bound
 * to the response. The response's interaction and dislike callbacks land on this object and are
 * reposted to the main thread through mainHandler, where they become expose, render-failure, click
 * and close events on the ad listener. releaseAdapter cancels pending posts and drops the handler,
 * after which each posting callback does nothing because it checks the handler for null.
 */
package cn.zalretro.adsuyi.adapter.baidu.ad;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeVideoListener;
import cn.zalretro.adsuyi.ad.widget.ADSuyiInterceptContainer;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;

/**
 * 百度渠道 原生模板广告
 */
public class NativeExpressAdInfo extends BaiduBaseAdInfo<ADSuyiNativeAdListener, NativeResponse>
        implements ADSuyiNativeExpressAdInfo, NativeResponse.AdDislikeListener, NativeResponse.AdInteractionListener {

    /**
     * Built once by getNativeExpressAdView and reused after that; render draws nothing until it
     * exists, so getNativeExpressAdView must be called first.
     */
    private ADSuyiInterceptContainer expressContainer;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public NativeExpressAdInfo(String platformPosId, boolean videoFlag) {
        super(platformPosId);
    }

    @Override
    public View getNativeExpressAdView(@NonNull ViewGroup parent) {
        ADSuyiViewUtil.releaseClickTouchListener(parent);

        // The container is built only when a response is set; with no response this returns null,
        // so callers must handle a null view.
        if(null == expressContainer && null != getAdapterAdInfo()) {
            expressContainer = new ADSuyiInterceptContainer(parent.getContext());
            // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the ad fills the parent's
            // width and takes the height of its content.
            expressContainer.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        }

        return expressContainer;
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    @Override
    public boolean isVideo() {
        // False before a response is set or after it is cleared, even for a video ad.
        return null != getAdapterAdInfo() && NativeResponse.MaterialType.VIDEO == getAdapterAdInfo().getMaterialType();
    }

    @Override
    public void setVideoListener(ADSuyiNativeVideoListener videoListener) {
    }

    @Override
    public void onADExposed() {
        // Posting moves the SDK callback onto the main thread; the listener is read again inside
        // run because it may have changed by then.
        if(null != mainHandler) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(null != getAdListener()) {
                        getAdListener().onAdExpose(NativeExpressAdInfo.this);
                    }
                }
            });
        }
    }

    @Override
    public void onADExposureFailed(final int reasonCode) {
        if(null != mainHandler) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(null != getAdListener()) {
                        getAdListener().onRenderFailed(NativeExpressAdInfo.this, new ADSuyiError(reasonCode, "信息流广告渲染失败"));
                    }
                }
            });
        }
    }

    @Override
    public void onADStatusChanged() {

    }

    @Override
    public void onActionClick(ViewGroup adView, View clickView) {
        if(null != mainHandler) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(null != getAdapterAdInfo()) {
                        // The click goes to the response with the whole ad view, not the child
                        // that was tapped.
                        getAdapterAdInfo().handleClick(adView);
                    }
                }
            });
        }
    }

    @Override
    public void onAdClick() {
        if(null != mainHandler) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(null != getAdListener()) {
                        getAdListener().onAdClick(NativeExpressAdInfo.this);
                    }
                }
            });
        }
    }

    @Override
    public void onAdUnionClick() {
        // Union clicks are reported as ordinary clicks, so the listener cannot tell the two apart.
        if(null != mainHandler) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(null != getAdListener()) {
                        getAdListener().onAdClick(NativeExpressAdInfo.this);
                    }
                }
            });
        }
    }

    @Override
    public void onCloseClick(View closeView) {
        if(null != mainHandler) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(null != getAdListener()) {
                        getAdListener().onAdClose(NativeExpressAdInfo.this);
                    }
                }
            });
        }
    }

    @Override
    public void onDislikeClick() {
        if(null != mainHandler) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(null != getAdListener()) {
                        getAdListener().onAdClose(NativeExpressAdInfo.this);
                    }
                }
            });
        }
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        if(null != mainHandler) {
            // Removing queued runnables first stops callbacks posted before release from reaching
            // the listener.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    @Override
    public void render(@NonNull ViewGroup parent) {
        // Needs both the container and a response; if either is missing the call does nothing.
        if(null != expressContainer && null != getAdapterAdInfo()) {

            FeedNativeView feedView = new FeedNativeView(parent.getContext());
            if(null != feedView.getParent()) {
                ((ViewGroup)feedView.getParent()).removeView(feedView);
            }
            feedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAdapterAdInfo().handleClick(feedView);
                }
            });
            // Makes this object the interaction listener, so exposure and click events from the
            // response arrive in the methods above.
            getAdapterAdInfo().registerViewForInteraction(feedView,this);

            ((XAdNativeResponse) getAdapterAdInfo()).setAdDislikeListener(this);
            // The dislike listener above and this binding both cast the response to
            // XAdNativeResponse, so a response of any other type throws ClassCastException.
            feedView.setAdData((XAdNativeResponse)getAdapterAdInfo());

            // The feed view goes into the container handed out earlier, so the ad appears wherever
            // the caller placed that container.
            expressContainer.addResponseClickView(feedView);
        }
    }
}
