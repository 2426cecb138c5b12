/*
 * Static setters that copy an error handler, application, image loader and app manager into an
 * IncomeDetailPresenter once it has been constructed.
 */
package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class IncomeDetailPresenterMembersInjector {
  /**
   * Writes the field without any check, so null is stored as passed.
   */
  public static void injectErrorHandler(IncomeDetailPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * Direct field assignment needs package-level access to the application field.
   */
  public static void injectApplication(IncomeDetailPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * The ImageLoader argument is written to imageLoader.
   */
  public static void injectImageLoader(IncomeDetailPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * The AppManager argument is written to appManager.
   */
  public static void injectAppManager(IncomeDetailPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
