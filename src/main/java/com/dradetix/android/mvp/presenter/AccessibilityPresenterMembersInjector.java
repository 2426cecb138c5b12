package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Static setters for AccessibilityPresenter, called after construction.
 */
public final class AccessibilityPresenterMembersInjector {
  /**
   * Each method only assigns one field. They can reach the presenter's package-private fields only
   * because this class is in the same package.
   */
  public static void injectErrorHandler(AccessibilityPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(AccessibilityPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectAppManager(AccessibilityPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
