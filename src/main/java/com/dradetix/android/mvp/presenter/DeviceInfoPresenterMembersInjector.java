package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.jess.arms.c.e.c_2;
import com.jess.arms.d.e_2;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Static setters called once per new presenter. They overwrite the fields and accept null.
 */
public final class DeviceInfoPresenterMembersInjector {
  public static void injectErrorHandler(DeviceInfoPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(DeviceInfoPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * The c_2 argument is written to imageLoader.
   */
  public static void injectAppManager(DeviceInfoPresenter instance, c_2 appManager) {
    instance.imageLoader = appManager;
  }

  /**
   * The e_2 argument is written to appManager.
   */
  public static void injectImageLoader(DeviceInfoPresenter instance, e_2 imageLoader) {
    instance.appManager = imageLoader;
  }
}
