/*
 * Static setters that write AccessibilityModel's gson and application fields by direct assignment,
 * which requires those fields to be reachable from this package.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;


public final class AccessibilityModelMembersInjector {
  /**
   * @see com.dradetix.android.mvp.model.AccessibilityModel#gson
   */
  public static void injectGson(AccessibilityModel instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * @see com.dradetix.android.mvp.model.AccessibilityModel#application
   */
  public static void injectApplication(AccessibilityModel instance,
      Application application) {
    instance.application = application;
  }
}
