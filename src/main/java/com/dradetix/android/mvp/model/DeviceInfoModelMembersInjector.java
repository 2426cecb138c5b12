/*
 * Static setters that fill DeviceInfoModel's gson2 and application2 fields, kept apart from the
 * gson and application fields that HomeModelMembersInjector sets on the same object.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;


public final class DeviceInfoModelMembersInjector {
  /**
   * @see DeviceInfoModel#gson2
   */
  public static void injectGson(DeviceInfoModel instance, Gson gson) {
    instance.gson2 = gson;
  }

  /**
   * @see DeviceInfoModel#application2
   */
  public static void injectApplication(DeviceInfoModel instance,
      Application application) {
    instance.application2 = application;
  }
}
