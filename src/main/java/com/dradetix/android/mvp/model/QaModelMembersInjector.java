/*
 * Static setters that assign QaModel's gson and application fields directly, which requires those
 * fields to be visible from this package.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;


public final class QaModelMembersInjector {
  /**
   * @see com.dradetix.android.mvp.model.QaModel#gson
   */
  public static void injectGson(QaModel instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * @see com.dradetix.android.mvp.model.QaModel#application
   */
  public static void injectApplication(QaModel instance, Application application) {
    instance.application = application;
  }
}
