/*
 * Static setters that assign an error handler, application, image loader and app manager directly
 * to a BluetoothListPresenter, called by BluetoothListPresenterFactory.newInstance in that order.
 */
package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BluetoothListPresenterMembersInjector {
  /**
   * The field is written with no check, so a null argument ends up in the field.
   */
  public static void injectErrorHandler(BluetoothListPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * Direct access means the application field must stay reachable from this package.
   */
  public static void injectApplication(BluetoothListPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * The ImageLoader value is stored in imageLoader.
   */
  public static void injectImageLoader(BluetoothListPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * The AppManager value is stored in appManager.
   */
  public static void injectAppManager(BluetoothListPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
