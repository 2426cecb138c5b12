package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.jess.arms.c.e.c_2;
import com.jess.arms.d.e_2;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Static setters for HomePresenter; each overwrites one field and accepts null.
 */
public final class HomePresenterMembersInjector {
  public static void injectErrorHandler(HomePresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(HomePresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * The c_2 value is stored in messageHelper.
   */
  public static void injectAppManager(HomePresenter instance, c_2 appManager) {
    instance.messageHelper = appManager;
  }

  /**
   * The e_2 value is stored in appManager.
   */
  public static void injectImageLoader(HomePresenter instance, e_2 imageLoader) {
    instance.appManager = imageLoader;
  }
}
