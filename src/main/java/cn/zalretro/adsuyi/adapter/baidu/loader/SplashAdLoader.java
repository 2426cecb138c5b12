/*
 * Loads a Baidu splash ad and shows it at once inside the host container. It registers the
 * caller's listener on the container, wraps the listener in a BaiduSplashListener, builds request
 * extras that include the per-position timeout, and calls loadAndShow with the container, so
 * loading and display happen in one step. release destroys the SDK ad, logging any exception, then
 * releases the listener wrapper.
 */
package cn.zalretro.adsuyi.adapter.baidu.loader;

import cn.zalretro.adsuyi.ad.ADSuyiSplashAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.adapter.baidu.listener.BaiduSplashListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;

/**
 * 百度开屏加载器
 */
public class SplashAdLoader implements ADSuyiAdapterLoader<ADSuyiSplashAd, ADSuyiSplashAdListener> {

    private SplashAd splashAd;
    private BaiduSplashListener splashListener;

    @Override
    public void release() {
        if (splashAd != null) {
            // A failing destroy is logged and swallowed so that the listener release below still
            // runs.
            try {
                splashAd.destroy();
            }catch (Exception e){
                e.printStackTrace();
            }
            splashAd = null;
        }
        if(null != splashListener){
            splashListener.release();
            splashListener = null;
        }
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onResumed() {

    }

    @Override
    public void loadAd(ADSuyiSplashAd container, ADSuyiAdapterParams params, ADSuyiSplashAdListener listener) {
        if (ADSuyiAdUtil.isReleased(container) || container.getContainer() == null || params == null || params.getPlatformPosId() == null || listener == null) {
            return;
        }
        // When isSetSkipView("baidu") is true, the container is switched to auto-skip before
        // loading.
        if (container.isSetSkipView("baidu")) {
            container.setAutoSkip(true);
        }
        container.getContainer().setSplashAdListener(listener);
        ADSuyiPlatformPosId platformPosId = params.getPlatformPosId();
        splashListener = new BaiduSplashListener(platformPosId.getPlatformPosId(), listener);
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // Extras are passed as strings; the timeout is the host's platform timeout for this mapped
        // posId, converted to text.
        builder.addExtra("timeout", String.valueOf(container.getPlatformTimeout(params.getPosId())));
        // 显示下载信息
        builder.addExtra("displayDownloadInfo", "true");
        builder.addExtra("region_click", "true");
        builder.addExtra("use_dialog_frame", "true");
        // The SDK's callbacks go to splashListener, which forwards them to the caller's listener.
        splashAd = new SplashAd(container.getActivity(), platformPosId.getPlatformPosId(), builder.build(), splashListener);
        // 拉取并展示广告
        splashAd.loadAndShow(container.getContainer());
    }

}
