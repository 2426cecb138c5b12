package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.jess.arms.c.e.c_2;
import com.jess.arms.d.e_2;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Static setters run after construction. They write the fields directly and accept null.
 */
public final class BluetoothListPresenterMembersInjector {
  public static void injectErrorHandler(BluetoothListPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(BluetoothListPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * The c_2 value is stored in imageLoader.
   */
  public static void injectAppManager(BluetoothListPresenter instance, c_2 appManager) {
    instance.imageLoader = appManager;
  }

  /**
   * The e_2 value is stored in appManager.
   */
  public static void injectImageLoader(BluetoothListPresenter instance, e_2 imageLoader) {
    instance.appManager = imageLoader;
  }
}
