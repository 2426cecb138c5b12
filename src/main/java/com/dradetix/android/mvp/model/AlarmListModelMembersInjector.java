/*
 * Static setters that assign AlarmListModel's gson and application fields directly, so those
 * fields must be visible within this package.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;


public final class AlarmListModelMembersInjector {
  /**
   * @see com.dradetix.android.mvp.model.AlarmListModel#gson
   */
  public static void injectGson(AlarmListModel instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * @see com.dradetix.android.mvp.model.AlarmListModel#application
   */
  public static void injectApplication(AlarmListModel instance,
      Application application) {
    instance.application = application;
  }
}
