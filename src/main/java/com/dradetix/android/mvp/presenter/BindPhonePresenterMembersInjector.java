/*
 * Static setters that write injected values straight into BindPhonePresenter's mErrorHandler,
 * mApplication, mImageLoader and mAppManager fields, right after
 * BindPhonePresenterFactory.newInstance constructs the presenter.
 */
package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BindPhonePresenterMembersInjector {
  /**
   * Plain field assignment, so the field must be visible from this package. Null is stored as
   * given.
   */
  public static void injectErrorHandler(BindPhonePresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  /**
   * Overwrites any earlier value if it is called twice.
   */
  public static void injectApplication(BindPhonePresenter instance, Application application) {
    instance.mApplication = application;
  }

  /**
   * The ImageLoader value lands in mImageLoader.
   */
  public static void injectImageLoader(BindPhonePresenter instance, ImageLoader imageLoader) {
    instance.mImageLoader = imageLoader;
  }

  /**
   * The AppManager value lands in mAppManager.
   */
  public static void injectAppManager(BindPhonePresenter instance, AppManager appManager) {
    instance.mAppManager = appManager;
  }
}
