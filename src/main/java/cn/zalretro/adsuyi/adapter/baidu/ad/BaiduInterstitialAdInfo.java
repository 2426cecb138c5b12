/*
 * Wraps a Baidu ExpressInterstitialAd for the host interstitial interface. Readiness comes from
 * the Baidu ad, and showInterstitial shows it once after a chain of guards. releaseAdapter clears
 * the wrapped ad, so isReady returns false afterwards.
 */
package cn.zalretro.adsuyi.adapter.baidu.ad;

import android.app.Activity;
import android.support.annotation.NonNull;

import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

/**
 * 百度插屏广告
 */
public class BaiduInterstitialAdInfo extends BaiduBaseAdInfo<ADSuyiInterstitialAdListener, ExpressInterstitialAd>
        implements ADSuyiInterstitialAdInfo {

    /**
     * Set just before show, so repeated showInterstitial calls show the ad at most once.
     */
    private boolean shown;


    public BaiduInterstitialAdInfo(String posId) {
        super(posId);
    }


    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public boolean hasExpired() {
        return false;
    }


    @Override
    public boolean isReady() {
        // getAdapterAdInfo is null before load and after releaseAdapter, so it is checked here
        // before isReady is called on it.
        return getAdapterAdInfo() != null && getAdapterAdInfo().isReady();
    }

    @Override
    public void releaseAdapter() {
        // Clearing the wrapped ad after the base release makes isReady false, so showInterstitial
        // does nothing after release.
        super.releaseAdapter();
        setAdapterAdInfo(null);
    }



    @Override
    public void showInterstitial(@NonNull Activity activity) {
        if (activity == null) {
            return;
        }
        if (isReleased()) {
            return;
        }
        if (!isReady()) {
            return;
        }
        if (getAdapterAdInfo() == null) {
            return;
        }
        if (hasShown()) {
            return;
        }
        if (hasExpired()) {
            return;
        }
        shown = true;
        getAdapterAdInfo().show();
    }
}
