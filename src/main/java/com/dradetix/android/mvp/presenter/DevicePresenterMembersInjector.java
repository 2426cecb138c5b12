package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Static setters for DevicePresenter with no imageLoader setter. Values, including null, are stored
 * as is.
 */
public final class DevicePresenterMembersInjector {
  public static void injectErrorHandler(DevicePresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(DevicePresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * The AppManager value goes into the appManager field.
   */
  public static void injectAppManager(DevicePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
