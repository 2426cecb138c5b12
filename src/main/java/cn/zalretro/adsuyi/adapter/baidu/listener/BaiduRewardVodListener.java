/*
 * Bridges Baidu rewarded-video SDK callbacks to an ADSuyiRewardVodAdListener. The loader hands
 * this class the RewardVideoAd through setRewardVideoAd. When onVideoDownloadSuccess fires, the
 * ad-info wrapper is built around that ad and reported as both received and cached, and later
 * events are forwarded with that same wrapper. Most callbacks are posted to the main thread
 * through one Handler, and each checks the listener and wrapper first, so events that arrive
 * before the wrapper exists are dropped. release clears the ad, the queued posts and the wrapper.
 */
package cn.zalretro.adsuyi.adapter.baidu.listener;

import android.os.Handler;
import android.os.Looper;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.adapter.baidu.ad.RewardVodAdInfo;

import com.baidu.mobads.sdk.api.RewardVideoAd;

/**
 * 百度激励视频的事件回调
 *
 */
public class BaiduRewardVodListener extends AdapterBase<ADSuyiRewardVodAdListener> implements RewardVideoAd.RewardVideoAdListener {

    /**
     * Set by the loader after construction; while it is null, onVideoDownloadSuccess builds
     * nothing and reports nothing.
     */
    private RewardVideoAd rewardVideoAd;
    /**
     * Bound to the main looper at construction, so posted runnables run on the UI thread whichever
     * thread the SDK calls from; release nulls it, and after that runOnMainThread discards new
     * events.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created only in onVideoDownloadSuccess; until then every callback that checks it does
     * nothing.
     */
    private RewardVodAdInfo adInfo;

    public BaiduRewardVodListener(String platformPosId, ADSuyiRewardVodAdListener adapterAdListener) {
        super(platformPosId, adapterAdListener);
    }

    public void setRewardVideoAd(RewardVideoAd rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public void playCompletion() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (getAdListener() != null && adInfo != null){
                    getAdListener().onVideoComplete(adInfo);
                }
            }
        });
    }

    @Override
    public void onAdShow() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (getAdListener() != null && adInfo != null){
                    getAdListener().onAdExpose(adInfo);
                }
            }
        });
    }

    @Override
    public void onAdClick() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (getAdListener() != null && adInfo != null){
                    getAdListener().onAdClick(adInfo);
                }
            }
        });
    }

    /**
     * The float argument is ignored; only the close itself is forwarded.
     */
    @Override
    public void onAdClose(float v) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (getAdListener() != null && adInfo != null){
                    getAdListener().onAdClose(adInfo);
                }
            }
        });
    }

    @Override
    public void onVideoDownloadSuccess() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Requires the ad passed in through setRewardVideoAd. The timeout started by the
                // loader is stopped before success is reported, and receive is sent before cache
                // with the same wrapper.
                if (getAdListener() != null && rewardVideoAd != null){
                    stopTimeoutRunnable();
                    adInfo = new RewardVodAdInfo(getPlatformPosId());
                    adInfo.setAdapterAdInfo(rewardVideoAd);
                    adInfo.setAdListener(getAdListener());
                    getAdListener().onAdReceive(adInfo);
                    getAdListener().onVideoCache(adInfo);
                }
            }
        });
    }

    @Override
    public void onRewardVerify(boolean b) {
        // Runs on the SDK's calling thread, not posted, and reports a reward only when the verify
        // flag is true.
        if (b && getAdListener() != null && adInfo != null){
            getAdListener().onReward(adInfo);
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A download failure is reported only when a wrapper already exists, and always
                // with code -1 and the message "unknown".
                if (getAdListener() != null && adInfo != null){
                    getAdListener().onVideoError(adInfo,
                            ADSuyiError.createErrorDesc(getPlatform(), getPlatformPosId(), -1, "unknown"));
                }
            }
        });
    }

    @Override
    public void onAdFailed(String s) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Reposted to the main thread and handed to the base class's two-argument overload
                // with code -1; no wrapper is needed on this path.
                onAdFailed(-1, s);
            }
        });
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdSkip(float v) {

    }

    @Override
    public void release() {
        // The base release runs first; then the queued posts are removed so no pending event
        // reaches the wrapper released below.
        super.release();
        rewardVideoAd = null;
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (adInfo != null) {
            adInfo.release();
            adInfo = null;
        }
    }

    /**
     * Silently discards the runnable once release has nulled the handler.
     */
    private void runOnMainThread(Runnable runnable){
        if (handler != null){
            handler.post(runnable);
        }
    }
}
