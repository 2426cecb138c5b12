/*
 * Static setters that assign LoginModel's gson and application fields directly, which needs those
 * fields to be visible from this package.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;


public final class LoginModelMembersInjector {
  /**
   * @see com.dradetix.android.mvp.model.LoginModel#gson
   */
  public static void injectGson(LoginModel instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * @see com.dradetix.android.mvp.model.LoginModel#application
   */
  public static void injectApplication(LoginModel instance, Application application) {
    instance.application = application;
  }
}
