/*
 * Static setters that write BluetoothListModel's gson and application fields by direct assignment,
 * so those fields must be reachable from this package.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;


public final class BluetoothListModelMembersInjector {
  /**
   * @see com.dradetix.android.mvp.model.BluetoothListModel#gson
   */
  public static void injectGson(BluetoothListModel instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * @see com.dradetix.android.mvp.model.BluetoothListModel#application
   */
  public static void injectApplication(BluetoothListModel instance,
      Application application) {
    instance.application = application;
  }
}
