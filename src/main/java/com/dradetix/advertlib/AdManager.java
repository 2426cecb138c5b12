package com.dradetix.advertlib;

import android.app.Application;

import com.dradetix.advertlib.sdk.GdtAdInitializer;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

/**
 * Starts every ad SDK of the app and remembers whether any of them failed, so that no ad screen is
 * opened on a broken set-up.
 */
public final class AdManager {

  private static final AdInitializer[] INITIALIZERS = {
      new GdtAdInitializer(),
      // The ADSuyi mediation core, which loads its Baidu adapter; the app id is a placeholder to be
      // replaced. Phone state and location may be used: this runs only after the privacy consent.
      context -> ADSuyiSdk.getInstance().init(context,
          new ADSuyiInitConfig(true, true, new ADSuyiPlatform("baidu", "YOUR_BAIDU_APP_ID")))
  };

  /**
   * Cleared at the start of each initAll run, then set when any initializer in that run throws.
   */
  private static boolean failed;

  private AdManager() {}

  public static void initAll(Application context) {
    failed = false;
    // A failing SDK does not stop the loop; every later initializer still gets its init call.
    for (AdInitializer initializer : INITIALIZERS) {
      try {
        initializer.init(context);
      } catch (RuntimeException e) {
        e.printStackTrace();
        failed = true;
      }
    }
  }

  public static boolean hasFailed() {
    return failed;
  }
}
