/*
 * Converts a Baidu feed load into a list of self-rendered native ads for an ADSuyi listener. Up to
 * maxCount responses are wrapped in NativeAdInfo objects that share this adapter's listener, and
 * the list is delivered on the main thread. Load failures and no-ad results are also posted to the
 * main thread, but an empty load fails at once on the calling thread. release frees the wrapped
 * ads and cancels pending posts.
 */
package cn.zalretro.adsuyi.adapter.baidu.listener;

import android.os.Handler;
import android.os.Looper;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.adapter.baidu.ad.NativeAdInfo;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;

import java.util.ArrayList;
import java.util.List;

public class NativeAdapter extends AdapterBase<ADSuyiNativeAdListener> implements BaiduNativeManager.FeedAdListener {

    /**
     * Rebuilt on each load; the posted runnable reads this field when it runs, so a second load
     * before that point delivers the newer list.
     */
    private List<ADSuyiNativeAdInfo> adList;
    private final int maxCount;
    private Handler handler = new Handler(Looper.getMainLooper());
    private final boolean videoFlag;

    public NativeAdapter(boolean videoFlag, int maxCount, String posId, ADSuyiNativeAdListener adListener) {
        super(posId, adListener);
        // Clamped to at least 1, so 0 or -3 becomes 1.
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
            // Five responses with maxCount 3 give 3 ads, while two responses with maxCount 3 give
            // 2.
            int min = Math.min(list.size(), maxCount);
            for(int i = 0; i < min; i++) {
                NativeAdInfo nativeAdInfo = new NativeAdInfo(getPlatformPosId(), videoFlag);
                nativeAdInfo.setAdapterAdInfo(list.get(i));
                nativeAdInfo.setAdListener(getAdListener());
                adList.add(nativeAdInfo);
            }

            if(null != handler) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(null != getAdListener()) {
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
                    // The reported code is -1, and the SDK code is kept only in the message.
                    onAdFailed(-1, "errorCode : " + reasonCode + " errorMessage : " + message);
                }
            });
        }
    }

    @Override
    public void onNoAd(int reasonCode, String message) {
        onNativeFail(reasonCode, message);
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
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
