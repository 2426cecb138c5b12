/*
 * Static setters that assign BindPhoneModel's gson and application fields directly, which needs
 * those fields to be visible from this package.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;


public final class BindPhoneModelMembersInjector {
  /**
   * @see com.dradetix.android.mvp.model.BindPhoneModel#gson
   */
  public static void injectGson(BindPhoneModel instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * @see com.dradetix.android.mvp.model.BindPhoneModel#application
   */
  public static void injectApplication(BindPhoneModel instance,
      Application application) {
    instance.application = application;
  }
}
