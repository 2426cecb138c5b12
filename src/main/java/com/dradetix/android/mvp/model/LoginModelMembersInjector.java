package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import e.b_2;

/**
 * Sets the gson and application fields of a LoginModel after it has been constructed.
 */
public final class LoginModelMembersInjector implements b_2<LoginModel> {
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
