/*
 * Wraps each Baidu feed response in a NativeExpressAdInfo, so callers get template ads that render
 * themselves into a container. Up to maxCount responses become ads that share this adapter's
 * listener, and the list is delivered to onAdReceive on the main thread. Failures from
 * onNativeFail and onNoAd are both posted to the main thread and reported with code -1. release
 * frees the ads and cancels pending posts.
 */
package cn.zalretro.adsuyi.adapter.baidu.listener;

import android.os.Handler;
import android.os.Looper;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.adapter.baidu.ad.NativeExpressAdInfo;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAdapter extends AdapterBase<ADSuyiNativeAdListener> implements BaiduNativeManager.FeedAdListener {

    private final int maxCount;
    private final boolean videoFlag;
    private List<ADSuyiNativeAdInfo> adList;
    private Handler handler = new Handler(Looper.getMainLooper());

    public NativeExpressAdapter(boolean videoFlag, int maxCount, String posId, ADSuyiNativeAdListener adListener) {
        super(posId, adListener);
        // Never below 1, so a request for 0 ads still keeps the first response.
        this.maxCount = Math.max(1, maxCount);
        this.videoFlag = videoFlag;
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        if(null == list || list.isEmpty()) {
            onAdFailed(-20110, "返回的广告数据为空");
            return;
        }

        if(null != getAdListener()) {
            adList = new ArrayList<>();
            // Caps the count at both what the SDK returned and what the caller allowed, so 4
            // responses with maxCount 2 give 2 ads.
            int min = Math.min(list.size(), maxCount);
            for(int i = 0; i < min; i++) {
                NativeExpressAdInfo nativeAdInfo = new NativeExpressAdInfo(getPlatformPosId(), videoFlag);
                nativeAdInfo.setAdapterAdInfo(list.get(i));
                nativeAdInfo.setAdListener(getAdListener());
                adList.add(nativeAdInfo);
            }

            if(null != handler) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(null != getAdListener()) {
                            // The whole list goes out in one receive call, not one call per ad.
                            getAdListener().onAdReceive(adList);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onNativeFail(final int reasonCode,final String message) {
        if(null != handler) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onAdFailed(-1, "errorCode : " + reasonCode + " errorMessage : " + message);
                }
            });
        }
    }

    @Override
    public void onNoAd(final int reasonCode, final String message) {
        if(null != handler) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Reported the same way as onNativeFail: the SDK code and message survive only
                    // in the text.
                    onAdFailed(-1, "errorCode : " + reasonCode + " errorMessage : " + message);
                }
            });
        }
    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void release() {
        super.release();
        ADSuyiAdUtil.releaseList(adList);

        adList = null;
        if(null != handler) {
            // Cancelling queued posts stops a receive or failure posted before release from
            // arriving after it.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
