/*
 * Static setters that write injected objects into four fields of QaPresenter, called by
 * QaPresenterFactory right after it constructs the presenter. Each setter overwrites its field
 * with the given value, null included.
 */
package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class QaPresenterMembersInjector {
  public QaPresenterMembersInjector() {}

  public static void injectErrorHandler(QaPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(QaPresenter instance,
      Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(QaPresenter instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(QaPresenter instance,
      AppManager appManager) {
    instance.appManager = appManager;
  }
}
