/*
 * Static setters that store an error handler, application, image loader and app manager in a
 * HomePresenter's fields, called by HomePresenterFactory.newInstance.
 */
package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomePresenterMembersInjector {
  /**
   * Assigns as given, so a null handler becomes the field value.
   */
  public static void injectErrorHandler(HomePresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * The field is reached directly, so it must be visible from this package.
   */
  public static void injectApplication(HomePresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * The ImageLoader value is stored in imageLoader.
   */
  public static void injectImageLoader(HomePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * The AppManager value is stored in appManager.
   */
  public static void injectAppManager(HomePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
