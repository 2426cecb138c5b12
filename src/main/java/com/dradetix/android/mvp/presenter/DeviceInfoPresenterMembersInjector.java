/*
 * Static setters that place an error handler, application, image loader and app manager into a
 * DeviceInfoPresenter's fields once it has been constructed.
 */
package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceInfoPresenterMembersInjector {
  /**
   * Assigns without checking, so passing null clears the field.
   */
  public static void injectErrorHandler(DeviceInfoPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * The field is set directly, so it must remain accessible within this package.
   */
  public static void injectApplication(DeviceInfoPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * The ImageLoader argument is written to imageLoader.
   */
  public static void injectImageLoader(DeviceInfoPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * The AppManager argument is written to appManager.
   */
  public static void injectAppManager(DeviceInfoPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
