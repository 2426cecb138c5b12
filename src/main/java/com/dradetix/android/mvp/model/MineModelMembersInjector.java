/*
 * Static setters that write MineModel's gson and application fields by direct assignment, so those
 * fields must be reachable within this package.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;


public final class MineModelMembersInjector {
  /**
   * @see com.dradetix.android.mvp.model.MineModel#gson
   */
  public static void injectGson(MineModel instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * @see com.dradetix.android.mvp.model.MineModel#application
   */
  public static void injectApplication(MineModel instance, Application application) {
    instance.application = application;
  }
}
