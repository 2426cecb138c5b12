/*
 * Static setters that put an error handler, application, image loader and app manager into a
 * LoginPresenter's fields after LoginPresenterFactory constructs it.
 */
package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenterMembersInjector {
  /**
   * Assigns unconditionally, so null passes straight into the field.
   */
  public static void injectErrorHandler(LoginPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * Needs the application field to be visible in this package.
   */
  public static void injectApplication(LoginPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * The ImageLoader value goes into imageLoader.
   */
  public static void injectImageLoader(LoginPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * The AppManager value goes into appManager.
   */
  public static void injectAppManager(LoginPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
