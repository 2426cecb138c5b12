/*
 * Bridges Baidu express interstitial callbacks to an ADSuyi interstitial listener. On load it
 * wraps the ExpressInterstitialAd passed to the constructor in a BaiduInterstitialAdInfo and
 * reports it as received and ready. Click, expose and close report that info and are skipped until
 * a load has created it. Every event is passed on directly, without posting to a handler.
 */
package cn.zalretro.adsuyi.adapter.baidu.listener;

import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.adapter.baidu.ad.BaiduInterstitialAdInfo;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;

public class InterstitialAdapter extends AdapterBase<ADSuyiInterstitialAdListener> implements ExpressInterstitialListener {

    private BaiduInterstitialAdInfo info;
    private ExpressInterstitialAd interstitialAd;

    public InterstitialAdapter(String posId, ADSuyiInterstitialAdListener adListener, ExpressInterstitialAd interstitialAd) {
        super(posId, adListener);
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onADLoaded() {
        // interstitialAd is null after release, so a late load callback creates nothing.
        if(null != getAdListener() && null != interstitialAd) {
            info = new BaiduInterstitialAdInfo(getPlatformPosId());
            info.setAdapterAdInfo(interstitialAd);
            getAdListener().onAdReceive(info);
            getAdListener().onAdReady(info);
        }
    }

    @Override
    public void onNoAd(int reasonCode, String message) {
        // The SDK reason code and message are passed on unchanged.
        onAdFailed(reasonCode, message);
    }

    @Override
    public void onAdClick() {
        if(null != getAdListener() && null != info) {
            getAdListener().onAdClick(info);
        }
    }

    @Override
    public void onADExposed() {
        if(null != getAdListener() && null != info) {
            getAdListener().onAdExpose(info);
        }
    }

    @Override
    public void onADExposureFailed() {
        // Exposure failure goes to the same failure path as a load error, with code -1.
        onAdFailed(-1, "baidu ad exposure failed");
    }

    @Override
    public void onAdClose() {
        if(null != getAdListener() && null != info) {
            getAdListener().onAdClose(info);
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
        interstitialAd = null;
        if(null != info) {
            info.release();
            info = null;
        }
    }
}
