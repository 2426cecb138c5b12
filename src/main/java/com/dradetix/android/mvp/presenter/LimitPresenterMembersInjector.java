package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.jess.arms.d.e_2;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Static setters for LimitPresenter, with no appManager setter; null is stored as given.
 */
public final class LimitPresenterMembersInjector {
  public static void injectErrorHandler(LimitPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(LimitPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * The e_2 value is stored in appManager.
   */
  public static void injectImageLoader(LimitPresenter instance, e_2 imageLoader) {
    instance.appManager = imageLoader;
  }
}
