/*
 * Wraps a Baidu RewardVideoAd so it is shown at most once: isReady and showRewardVod both require
 * an unshown ad that is ready, and showRewardVod also needs an activity and an unreleased adapter.
 */
package cn.zalretro.adsuyi.adapter.baidu.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;

import com.baidu.mobads.sdk.api.RewardVideoAd;

public class RewardVodAdInfo extends BaiduBaseAdInfo<ADSuyiRewardVodAdListener, RewardVideoAd> implements ADSuyiRewardVodAdInfo {

    private boolean shown;

    public RewardVodAdInfo(String platformPosId) {
        super(platformPosId);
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
        return !hasShown() && null != getAdapterAdInfo() && getAdapterAdInfo().isReady();
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        setAdapterAdInfo(null);
    }

    @Override
    public void showRewardVod(Activity activity) {
        if(null != activity && !isReleased() && !hasShown() && !hasExpired() && isReady() && null != getAdapterAdInfo()) {
            // The flag is set before show, so any later call, including one made during show, is
            // refused.
            shown = true;
            getAdapterAdInfo().show();
        }
    }
}
