package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.jess.arms.c.e.c_2;
import com.jess.arms.d.e_2;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Static setters that assign BindPhonePresenter's m-prefixed fields directly. They accept null.
 */
public final class BindPhonePresenterMembersInjector {
  public static void injectErrorHandler(BindPhonePresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  public static void injectApplication(BindPhonePresenter instance, Application application) {
    instance.mApplication = application;
  }

  /**
   * The c_2 value lands in mImageLoader.
   */
  public static void injectAppManager(BindPhonePresenter instance, c_2 appManager) {
    instance.mImageLoader = appManager;
  }

  /**
   * The e_2 value lands in mAppManager.
   */
  public static void injectImageLoader(BindPhonePresenter instance, e_2 imageLoader) {
    instance.mAppManager = imageLoader;
  }
}
