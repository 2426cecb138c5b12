package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import e.b_2;

/**
 * Sets the gson and application fields of a LimitModel after it has been constructed.
 */
public final class LimitModelMembersInjector implements b_2<LimitModel> {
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
