/*
 * Injects a WifiHotSpotActivity through a component assembled by a builder with set-prefixed
 * methods.
 */
package com.dradetix.android.di;

import com.dradetix.android.contract.MainView;
import com.dradetix.android.mvp.ui.activity.WifiHotSpotActivity;

public interface WifiHotSpotComponent {

  void inject(WifiHotSpotActivity activity);

  interface Builder {

    WifiHotSpotComponent.Builder setAppComponent(com.jess.arms.di.component.AppComponent appComponent);

    /**
     * Supplies a MainView as the hotspot module, then returns the builder so build can follow.
     */
    WifiHotSpotComponent.Builder setWifiHotSpotModule(MainView wifiHotSpotModule);

    WifiHotSpotComponent build();
  }
}
