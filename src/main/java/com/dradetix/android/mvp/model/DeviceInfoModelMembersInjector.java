package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import e.b_2;

/**
 * Fills DeviceInfoModel's own gson2 and application2 fields; HomeModel's inherited fields are set
 * separately by HomeModelMembersInjector.
 */
public final class DeviceInfoModelMembersInjector implements b_2<DeviceInfoModel> {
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
