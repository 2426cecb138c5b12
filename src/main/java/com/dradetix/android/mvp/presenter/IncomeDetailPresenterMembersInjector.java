package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.jess.arms.c.e.c_2;
import com.jess.arms.d.e_2;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Static setters run after IncomeDetailPresenter is constructed; values are stored unchecked.
 */
public final class IncomeDetailPresenterMembersInjector {
  public static void injectErrorHandler(IncomeDetailPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(IncomeDetailPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * The c_2 argument is written to messageHelper.
   */
  public static void injectAppManager(IncomeDetailPresenter instance, c_2 appManager) {
    instance.messageHelper = appManager;
  }

  /**
   * The e_2 argument is written to appManager.
   */
  public static void injectImageLoader(IncomeDetailPresenter instance, e_2 imageLoader) {
    instance.appManager = imageLoader;
  }
}
