/*
 * Requests Baidu feed ads for an inner-notice slot. It wraps the caller's listener in a
 * FeedAdapter, creates a BaiduNativeManager for the platform position and starts the feed load
 * with the shared download-confirmation policy. Results flow back through the FeedAdapter, which
 * release frees.
 */
package cn.zalretro.adsuyi.adapter.baidu.loader;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.ADSuyiInnerNoticeAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener;
import cn.zalretro.adsuyi.adapter.baidu.listener.FeedAdapter;
import cn.zalretro.adsuyi.adapter.baidu.util.DownloadConfirmPolicy;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.RequestParameters;

/**
 * 百度内部广告加载器
 */
public class InnerNoticeAdLoader implements ADSuyiAdapterLoader<ADSuyiInnerNoticeAd, ADSuyiInnerNoticeAdListener> {

    private FeedAdapter noticeListener;
    private BaiduNativeManager nativeManager;

    @Override
    public void release() {
        // Only the adapter is released here; the manager reference stays until a new load replaces
        // it.
        if (noticeListener != null){
            noticeListener.release();
            noticeListener = null;
        }
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onResumed() {

    }

    @Override
    public void loadAd(ADSuyiInnerNoticeAd container, ADSuyiAdapterParams params, ADSuyiInnerNoticeAdListener listener) {
        // Returns silently when the host is released or a required input is missing; nothing
        // reaches the listener.
        if (ADSuyiAdUtil.isReleased(container) || params == null || params.getPlatformPosId() == null || listener == null) {
            return;
        }

        ADSuyiPlatformPosId platformPosId = params.getPlatformPosId();
        noticeListener = new FeedAdapter(platformPosId.getPlatformPosId(), listener);
        // Built from the context held by ADSuyiSdk rather than from an activity of the host ad.
        nativeManager = new BaiduNativeManager(ADSuyiSdk.getInstance().getContext(), platformPosId.getPlatformPosId());

        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(DownloadConfirmPolicy.getPolicy())
                .build();
        nativeManager.loadFeedAd(requestParameters, noticeListener);
    }
}
