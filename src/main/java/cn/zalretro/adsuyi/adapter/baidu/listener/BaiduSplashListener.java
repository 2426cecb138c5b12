/*
 * Forwards Baidu splash interaction callbacks to an ADSuyiSplashAdListener. onADLoaded creates the
 * ad-info wrapper and reports it as received. Presentation, click and dismissal are then forwarded
 * with that wrapper, and are dropped if it does not exist yet. These callbacks run directly on the
 * SDK's calling thread, except the landing-page close, which is posted to the main thread. release
 * frees the wrapper and cancels pending posts.
 */
package cn.zalretro.adsuyi.adapter.baidu.listener;

import android.os.Handler;
import android.os.Looper;

import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.adapter.baidu.ad.BaiduBaseAdInfo;

import com.baidu.mobads.sdk.api.SplashInteractionListener;

/**
 * 百度开屏事件回调
 */
public class BaiduSplashListener extends AdapterBase<ADSuyiSplashAdListener> implements SplashInteractionListener {

    /**
     * Used only by onLpClosed; release nulls it, so a landing-page close that arrives later posts
     * nothing.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private BaiduBaseAdInfo adInfo;

    public BaiduSplashListener(String platformPosId, ADSuyiSplashAdListener adapterAdListener) {
        super(platformPosId, adapterAdListener);
    }

    @Override
    public void onAdCacheSuccess() {
    }

    @Override
    public void onAdCacheFailed() {
    }

    @Override
    public void onADLoaded() {
        // 广告加载成功
        if (getAdListener() != null){
            // Replaces any earlier wrapper; later callbacks use this instance.
            adInfo = new BaiduBaseAdInfo<>(getPlatformPosId());
            getAdListener().onAdReceive(adInfo);
        }
    }

    @Override
    public void onAdPresent() {
        // 广告展示成功
        if (getAdListener() != null && adInfo != null){
            getAdListener().onAdExpose(adInfo);
        }
    }

    @Override
    public void onAdClick() {
        // 点击广告
        if (getAdListener() != null && adInfo != null){
            getAdListener().onAdClick(adInfo);
        }
    }

    @Override
    public void onAdDismissed() {
        // 广告关闭
        if (getAdListener() != null && adInfo != null){
            getAdListener().onAdClose(adInfo);
        }
    }

    @Override
    public void onAdFailed(String s) {
        // Delegates to the base class's two-argument overload with code -1 and does not need the
        // wrapper.
        onAdFailed(-1, s);
    }

    @Override
    public void onLpClosed() {
        // 落地页关闭回调
        if (handler != null){
            // Reports a skip followed by a close, both with the same wrapper.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getAdListener() != null && adInfo != null){
                        getAdListener().onAdSkip(adInfo);
                        getAdListener().onAdClose(adInfo);
                    }
                }
            });
        }
    }

    @Override
    public void release() {
        super.release();
        if (adInfo != null){
            adInfo.release();
            adInfo = null;
        }
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
