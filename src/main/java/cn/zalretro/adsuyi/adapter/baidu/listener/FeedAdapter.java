/*
 * Turns a Baidu feed load into a single inner-notice ad for an ADSuyi listener. Only the first
 * response of a successful load is wrapped. Receive and ready events, and load failures, are
 * posted to the main thread through handler. release cancels pending posts, drops the handler so
 * later callbacks do nothing, and releases the wrapped info.
 */
package cn.zalretro.adsuyi.adapter.baidu.listener;

import android.os.Handler;
import android.os.Looper;

import cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener;
import cn.zalretro.adsuyi.adapter.baidu.ad.BaiduInnerNoticeAdInfo;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;

import java.util.List;

public class FeedAdapter extends AdapterBase<ADSuyiInnerNoticeAdListener> implements BaiduNativeManager.FeedAdListener {

    private Handler handler = new Handler(Looper.getMainLooper());
    private BaiduInnerNoticeAdInfo info;

    public FeedAdapter(String posId, ADSuyiInnerNoticeAdListener adListener) {
        super(posId, adListener);
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        // A null or empty list fails with -20110, as in NativeAdapter.
        if(null == list || list.isEmpty()) {
            onAdFailed(-20110, "返回的广告数据为空");
            return;
        }
        if(null != getAdListener()) {
            // Any further responses in the list are ignored.
            NativeResponse nativeResponse = list.get(0);

            info = new BaiduInnerNoticeAdInfo(getPlatformPosId());
            info.setAdapterAdInfo(nativeResponse);
            // The info is given the same listener as this adapter.
            info.setAdListener(getAdListener());
            if(null != handler) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again inside run because the listener or info may change between
                        // posting and running.
                        if(null != getAdListener() && null != info) {
                            getAdListener().onAdReceive(info);
                            getAdListener().onAdReady(info);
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
                    // The SDK code and message survive only in the text; the reported code is
                    // always -1.
                    onAdFailed(-1, "errorCode : " + reasonCode + " errorMessage : " + message);
                }
            });
        }
    }

    @Override
    public void onNoAd(int reasonCode, String message) {
        // A no-ad result is handled exactly like a load failure.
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
        if(null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if(null != info) {
            info.release();
            info = null;
        }
    }
}
