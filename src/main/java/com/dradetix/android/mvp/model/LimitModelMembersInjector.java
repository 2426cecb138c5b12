/*
 * Static setters that write LimitModel's gson and application fields by direct assignment, so
 * those fields must be reachable from this package.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;


public final class LimitModelMembersInjector {
  /**
   * @see com.dradetix.android.mvp.model.LimitModel#gson
   */
  public static void injectGson(LimitModel instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * @see com.dradetix.android.mvp.model.LimitModel#application
   */
  public static void injectApplication(LimitModel instance, Application application) {
    instance.application = application;
  }
}
