/*
 * Static setters that write an error handler, application, image loader and app manager directly
 * into a WifiHotSpotPresenter's fields.
 */
package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WifiHotSpotPresenterMembersInjector {
  /**
   * The value is stored as given, null included; a second call overwrites the first.
   */
  public static void injectErrorHandler(WifiHotSpotPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * Direct assignment, so the application field must be reachable from this package.
   */
  public static void injectApplication(WifiHotSpotPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * Writes the imageLoader field.
   */
  public static void injectImageLoader(WifiHotSpotPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Writes the appManager field.
   */
  public static void injectAppManager(WifiHotSpotPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
