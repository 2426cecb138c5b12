/*
 * Static setters that write HomeModel's gson and application fields; DeviceInfoModelFactory
 * applies them to a DeviceInfoModel, so they also serve HomeModel subtypes.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;


public final class HomeModelMembersInjector {
  /**
   * @see com.dradetix.android.mvp.model.HomeModel#gson
   */
  public static void injectGson(HomeModel instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * @see com.dradetix.android.mvp.model.HomeModel#application
   */
  public static void injectApplication(HomeModel instance, Application application) {
    instance.application = application;
  }
}
