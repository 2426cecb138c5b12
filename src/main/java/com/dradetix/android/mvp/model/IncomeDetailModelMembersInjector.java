/*
 * Static setters that assign IncomeDetailModel's gson and application fields directly, which
 * requires those fields to be visible within this package.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;


public final class IncomeDetailModelMembersInjector {
  /**
   * @see com.dradetix.android.mvp.model.IncomeDetailModel#gson
   */
  public static void injectGson(IncomeDetailModel instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * @see com.dradetix.android.mvp.model.IncomeDetailModel#application
   */
  public static void injectApplication(IncomeDetailModel instance,
      Application application) {
    instance.application = application;
  }
}
