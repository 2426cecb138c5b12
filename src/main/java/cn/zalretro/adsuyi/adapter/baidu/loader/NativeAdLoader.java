/*
 * Loads Baidu feed ads for a native slot and picks one of two adapters by the position's render
 * type. Both paths create a BaiduNativeManager on the host activity and start a feed load, passing
 * the host's mute flag and the requested count to the adapter, which then reports to the caller's
 * listener. Each load fills only one adapter field, and release frees whichever exist.
 */
package cn.zalretro.adsuyi.adapter.baidu.loader;

import cn.zalretro.adsuyi.ad.ADSuyiNativeAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.adapter.baidu.listener.NativeAdapter;
import cn.zalretro.adsuyi.adapter.baidu.listener.NativeExpressAdapter;
import cn.zalretro.adsuyi.adapter.baidu.util.DownloadConfirmPolicy;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.RequestParameters;

/**
 * 百度原生广告加载器
 */
public class NativeAdLoader implements ADSuyiAdapterLoader<ADSuyiNativeAd, ADSuyiNativeAdListener> {

    /**
     * Adapter used when the render type is anything other than 1.
     */
    private NativeAdapter feedListener;
    /**
     * Adapter used when the render type is 1.
     */
    private NativeExpressAdapter feedListListener;
    private BaiduNativeManager nativeManager;

    @Override
    public void release() {
        // Either field may be null, since each load fills only one of them.
        if (feedListener != null){
            feedListener.release();
            feedListener = null;
        }
        if (feedListListener != null){
            feedListListener.release();
            feedListListener = null;
        }
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onResumed() {

    }

    @Override
    public void loadAd(ADSuyiNativeAd container, ADSuyiAdapterParams params, ADSuyiNativeAdListener listener) {
        if (ADSuyiAdUtil.isReleased(container) || params == null || params.getPlatformPosId() == null || listener == null) {
            return;
        }

        ADSuyiPlatformPosId platformPosId = params.getPlatformPosId();

        // Render type 1 goes to loadFeed; every other value, including 0, goes to loadExpressFeed.
        if (1 == platformPosId.getRenderType()){
            loadFeed(container, params.getPosId(), platformPosId, params.getCount(), listener);
        }  else {
            loadExpressFeed(container, params.getCount(), listener, platformPosId);
        }
    }

    /**
     * 加载信息流广告（渲染类型为1时）
     * @param posId 映射的posId
     * @param platformPosId 平台posId
     */
    private void loadFeed(ADSuyiNativeAd container, String posId, ADSuyiPlatformPosId platformPosId, int count, ADSuyiNativeAdListener listener) {
        // On this path a NativeExpressAdapter is used and stored in feedListListener.
        feedListListener = new NativeExpressAdapter(container.isMute(), count, platformPosId.getPlatformPosId(), listener);
        nativeManager = new BaiduNativeManager(container.getActivity(), platformPosId.getPlatformPosId());
        // Passes the fixed policy value 1 instead of the shared DownloadConfirmPolicy value used
        // by the other path.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .build();
        nativeManager.loadFeedAd(requestParameters,feedListListener);
    }

    /**
     * 加载信息流广告（其他渲染类型）
     * @param platformPosId 平台posId
     */
    private void loadExpressFeed(ADSuyiNativeAd container, int count, ADSuyiNativeAdListener listener, ADSuyiPlatformPosId platformPosId) {
        // This path uses NativeAdapter together with the shared DownloadConfirmPolicy value.
        feedListener = new NativeAdapter(container.isMute(), count, platformPosId.getPlatformPosId(), listener);
        nativeManager = new BaiduNativeManager(container.getActivity(), platformPosId.getPlatformPosId());
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(DownloadConfirmPolicy.getPolicy())
                .build();
        nativeManager.loadFeedAd(requestParameters,feedListener);
    }
}
