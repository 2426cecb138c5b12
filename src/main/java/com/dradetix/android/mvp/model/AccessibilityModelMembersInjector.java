package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import e.b_2;

/**
 * Sets the gson and application fields of an AccessibilityModel after it has been constructed,
 * before any request is made.
 */
public final class AccessibilityModelMembersInjector implements b_2<AccessibilityModel> {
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
