/*
 * Loads a Baidu banner by building a BaiduBannerView for the requested position and adding it to
 * the host container. The view itself requests the ad and reports to the listener, and the loader
 * keeps it only so release can tear it down.
 */
package cn.zalretro.adsuyi.adapter.baidu.loader;

import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.adapter.baidu.widget.BaiduBannerView;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

/**
 * 百度横幅加载器
 */
public class BannerAdLoader implements ADSuyiAdapterLoader<ADSuyiBannerAd, ADSuyiBannerAdListener> {

    private BaiduBannerView bannerView;

    @Override
    public void release() {
        if (bannerView != null){
            bannerView.release();
            bannerView = null;
        }
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onResumed() {

    }

    @Override
    public void loadAd(ADSuyiBannerAd container, ADSuyiAdapterParams params, ADSuyiBannerAdListener listener) {
        // Returns with no callback when the host ad is released or any required input is missing.
        if (ADSuyiAdUtil.isReleased(container) || container.getContainer() == null || params == null || params.getPlatformPosId() == null || listener == null) {
            return;
        }

        ADSuyiPlatformPosId platformPosId = params.getPlatformPosId();
        // Without a configured size, 640 by 100 is used, which the view turns into a
        // height-to-width ratio of 100 / 640 = 0.15625.
        ADSuyiAdSize adSize = platformPosId.getAdSize() == null ? new ADSuyiAdSize(640, 100) : platformPosId.getAdSize();
        // Auto-refresh is requested only when the host has a positive refresh interval; zero or a
        // negative value turns it off.
        boolean needRefresh = container.getAutoRefreshInterval() > 0;
        bannerView = new BaiduBannerView(container.getActivity(), adSize, needRefresh, platformPosId.getPlatformPosId(), listener);
        // The banner takes the full width of the host container, and its height comes from the
        // view's own measurement.
        container.getContainer().addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

}
