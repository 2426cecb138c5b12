/*
 * Base reward-video screen that requests a GDT reward video in initData and shows it as soon as it
 * loads. When the ad is exposed the loading state is dismissed, and a reward callback calls
 * setRewardEarned(true). Close and error events are passed to the AdListener methods that
 * subclasses implement.
 */
package com.dradetix.advertlib.sdk;

import com.dradetix.advertlib.activity.AdBaseActivity;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public abstract class RewardVideoActivity extends AdBaseActivity {

  /**
   * Assigned in initData before loadAD, so it is already set when onADLoad calls showAD.
   */
  private RewardVideoAD rewardVideoAd;

  private RewardVideoADListener rewardListener = new RewardVideoADListener() {
    @Override public void onADLoad() {
      // 视频广告加载完成，展示激励视频广告
      rewardVideoAd.showAD();
    }

    @Override public void onVideoCached() {

    }

    @Override public void onADShow() {
      // 视频广告曝光
      dismissAd();
    }

    @Override public void onADExpose() {
    }

    @Override public void onReward(Map<String, Object> map) {
      // 激励视频奖励回调
      setRewardEarned(true);
    }

    @Override public void onADClick() {

    }

    @Override public void onVideoComplete() {
    }

    @Override public void onADClose() {
      // 视频广告关闭
      onAdClose();
    }

    @Override public void onError(AdError adError) {
      // 请求激励视频广告出错
      onAdError(adError.getErrorMsg());
    }
  };

  @Override
  protected void initData() {
    rewardVideoAd = new RewardVideoAD(this, "YOUR_REWARD_VIDEO_POS_ID", rewardListener, true);
    rewardVideoAd.loadAD();
  }

  /**
   * This empty override replaces AdBaseActivity's initView, so that base shows no default loading
   * indicator here.
   */
  @Override
  protected void initView() {}
}
