package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Static setters for LimitPresenter, with no imageLoader setter; null is stored as given.
 */
public final class LimitPresenterMembersInjector {
  public static void injectErrorHandler(LimitPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(LimitPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * The AppManager value is stored in appManager.
   */
  public static void injectAppManager(LimitPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
