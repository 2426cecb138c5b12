/*
 * Static setters that assign AboutModel's gson and application fields directly, so those fields
 * must stay visible from this package.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;


public final class AboutModelMembersInjector {
  /**
   * @see com.dradetix.android.mvp.model.AboutModel#gson
   */
  public static void injectGson(AboutModel instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * @see com.dradetix.android.mvp.model.AboutModel#application
   */
  public static void injectApplication(AboutModel instance, Application application) {
    instance.application = application;
  }
}
