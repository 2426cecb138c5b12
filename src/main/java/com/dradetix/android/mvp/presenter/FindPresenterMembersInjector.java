/*
 * Static setters that assign an error handler, application and app manager to a FindPresenter
 * after FindPresenterFactory constructs it.
 */
package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FindPresenterMembersInjector {
  /**
   * Direct assignment with no check, so null is kept as given.
   */
  public static void injectErrorHandler(FindPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(FindPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * The AppManager value is assigned to appManager.
   */
  public static void injectAppManager(FindPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
