package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.jess.arms.c.e.c_2;
import com.jess.arms.d.e_2;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Static setters for LoginPresenter, called after construction; null is accepted.
 */
public final class LoginPresenterMembersInjector {
  public static void injectErrorHandler(LoginPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(LoginPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * The c_2 value goes into imageLoader.
   */
  public static void injectAppManager(LoginPresenter instance, c_2 appManager) {
    instance.imageLoader = appManager;
  }

  /**
   * The e_2 value goes into appManager.
   */
  public static void injectImageLoader(LoginPresenter instance, e_2 imageLoader) {
    instance.appManager = imageLoader;
  }
}
