/*
 * Base splash screen that fetches a GDT splash ad into adContainer. It calls jumpToMain when the
 * ad is dismissed or when no ad is returned, and the remaining SDK callbacks do nothing.
 */
package com.dradetix.advertlib.sdk;

import com.dradetix.advertlib.activity.SplashBaseActivity;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public abstract class SplashAdActivity extends SplashBaseActivity {

  private SplashADListener splashListener = new SplashADListener() {
    @Override public void onADPresent() {
    }

    @Override public void onADClicked() {
    }

    @Override public void onADTick(long l) {
    }

    @Override public void onADExposure() {
    }

    @Override public void onADDismissed() {
      jumpToMain();
    }

    @Override public void onNoAD(AdError adError) {
      jumpToMain();
    }

    @Override public void onADLoaded(long l) {
    }
  };

  @Override protected void initData() {
    SplashAD splashAd = new SplashAD(this, "YOUR_GDT_APP_ID", "YOUR_SPLASH_POS_ID",
        splashListener, 0);
    // Uses adContainer, which SplashBaseActivity.initView looks up, so that view must already be
    // found when initData runs.
    splashAd.fetchAndShowIn(adContainer);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Runs after the base teardown; splashAd is a local, so this field is the activity's only
    // reference to the listener.
    splashListener = null;
  }
}
