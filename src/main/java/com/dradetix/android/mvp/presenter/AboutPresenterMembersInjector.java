/*
 * Static setters that write injected objects straight into four fields of AboutPresenter;
 * AboutPresenterFactory calls them right after constructing a presenter. Each setter overwrites
 * its field with whatever it is given, null included, and none of them checks the instance.
 */
package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AboutPresenterMembersInjector {
  public AboutPresenterMembersInjector() {}

  public static void injectErrorHandler(AboutPresenter instance,
      RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  public static void injectApplication(AboutPresenter instance,
      Application application) {
    instance.mApplication = application;
  }

  public static void injectImageLoader(AboutPresenter instance,
      ImageLoader imageLoader) {
    instance.mImageLoader = imageLoader;
  }

  public static void injectAppManager(AboutPresenter instance,
      AppManager appManager) {
    instance.mAppManager = appManager;
  }
}
