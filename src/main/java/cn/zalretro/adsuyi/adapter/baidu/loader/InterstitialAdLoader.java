/*
 * Loads a Baidu express interstitial for the host activity. An InterstitialAdapter, which also
 * holds the ad object, is registered as the load listener before load is called, so load results
 * reach the caller's listener through it. Download-window events go to an empty listener and are
 * ignored. release drops the ad reference and releases the adapter.
 */
package cn.zalretro.adsuyi.adapter.baidu.loader;

import cn.zalretro.adsuyi.ad.ADSuyiInterstitialAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.adapter.baidu.listener.InterstitialAdapter;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

/**
 * 百度插屏广告加载器
 */
public class InterstitialAdLoader implements ADSuyiAdapterLoader<ADSuyiInterstitialAd, ADSuyiInterstitialAdListener> {

    private ExpressInterstitialAd expressAd;
    private InterstitialAdapter interstitialListener;

    @Override
    public void release() {
        // Only the reference is cleared here; the adapter release below handles the listener side.
        if (expressAd != null){
            expressAd = null;
        }

        if (interstitialListener != null){
            interstitialListener.release();
            interstitialListener = null;
        }
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onResumed() {

    }

    @Override
    public void loadAd(ADSuyiInterstitialAd container, ADSuyiAdapterParams params, ADSuyiInterstitialAdListener listener) {
        // Unlike the other loaders, this one also requires the platform to be set; any missing
        // input ends the load with no callback.
        if (ADSuyiAdUtil.isReleased(container) || params == null || params.getPlatform() == null || params.getPlatformPosId() == null || listener == null) {
            return;
        }
        ADSuyiPlatformPosId platformPosId = params.getPlatformPosId();
        // 实例化百度插屏
        expressAd = new ExpressInterstitialAd(container.getActivity(), platformPosId.getPlatformPosId());
        // Created after the ad so that it can hold the ad, and set as the load listener before
        // load so no callback is missed.
        interstitialListener = new InterstitialAdapter(platformPosId.getPlatformPosId(), listener, expressAd);
        expressAd.setLoadListener(interstitialListener);
        // All six download-window callbacks are no-ops.
        expressAd.setDownloadListener(new ExpressInterstitialAd.InterAdDownloadWindowListener() {
            @Override
            public void onADPermissionShow() {

            }

            @Override
            public void onADPermissionClose() {

            }

            @Override
            public void onADPrivacyClick() {

            }

            @Override
            public void onADPrivacyClose() {

            }

            @Override
            public void adDownloadWindowShow() {

            }

            @Override
            public void adDownloadWindowClose() {

            }

        });
        // Dialog-frame mode is set just before load, which is the last step.
        expressAd.setDialogFrame(true);
        expressAd.load();
    }
}
