/*
 * Loads a Baidu rewarded video. It creates the event listener first, because the SDK ad object
 * takes it in its constructor, then hands the ad back to the listener. It configures the skip
 * dialog, the reward countdown and download confirmation, starts the listener's timeout and calls
 * load last. The listener builds the ad info when the video download succeeds.
 */
package cn.zalretro.adsuyi.adapter.baidu.loader;

import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.adapter.baidu.listener.BaiduRewardVodListener;
import cn.zalretro.adsuyi.adapter.baidu.util.DownloadConfirmPolicy;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.baidu.mobads.sdk.api.RewardVideoAd;

/**
 * 百度激励视频加载器
 */
public class RewardVodAdLoader implements ADSuyiAdapterLoader<ADSuyiRewardVodAd, ADSuyiRewardVodAdListener> {

    private RewardVideoAd rewardVideoAd;
    private BaiduRewardVodListener rewardVodListener;

    @Override
    public void release() {
        // Only the reference is dropped; the listener's release below removes its queued
        // main-thread events.
        if (rewardVideoAd != null){
            rewardVideoAd = null;
        }
        if (rewardVodListener != null){
            rewardVodListener.release();
            rewardVodListener = null;
        }
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onResumed() {

    }

    @Override
    public void loadAd(ADSuyiRewardVodAd container, ADSuyiAdapterParams params, ADSuyiRewardVodAdListener listener) {
        // Returns silently when the host is released or a required input is missing.
        if (ADSuyiAdUtil.isReleased(container) || params == null || params.getPlatformPosId() == null || listener == null) {
            return;
        }

        ADSuyiPlatformPosId platformPosId = params.getPlatformPosId();
        rewardVodListener = new BaiduRewardVodListener(platformPosId.getPlatformPosId(), listener);
        rewardVideoAd = new RewardVideoAd(container.getActivity(), platformPosId.getPlatformPosId(), rewardVodListener);
        // 设置跳过时是否弹出提示框
        rewardVideoAd.setShowDialogOnSkip(true);
        // 设置视频是否使用激励倒计时样式
        rewardVideoAd.setUseRewardCountdown(true);
        // 设置app的下载二次确认弹窗
        rewardVideoAd.setDownloadAppConfirmPolicy(DownloadConfirmPolicy.getPolicy());
        // Must happen before load: the listener ignores a download success while it holds no ad.
        rewardVodListener.setRewardVideoAd(rewardVideoAd);
        // Started before load so the timeout covers the whole request; the listener stops it on
        // download success.
        rewardVodListener.startTimeoutRunnable(container.getTimeout());
        rewardVideoAd.load();
    }
}
