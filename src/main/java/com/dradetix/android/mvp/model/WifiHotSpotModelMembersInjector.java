/*
 * Static setters that assign WifiHotSpotModel's package-visible gson and application fields
 * directly, which is why they sit in the same package.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;


public final class WifiHotSpotModelMembersInjector {
  /**
   * @see com.dradetix.android.mvp.model.WifiHotSpotModel#gson
   */
  public static void injectGson(WifiHotSpotModel instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * @see com.dradetix.android.mvp.model.WifiHotSpotModel#application
   */
  public static void injectApplication(WifiHotSpotModel instance,
      Application application) {
    instance.application = application;
  }
}
