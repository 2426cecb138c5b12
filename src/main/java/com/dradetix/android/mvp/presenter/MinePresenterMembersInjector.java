/*
 * Static setters that assign injected objects directly to three fields of MinePresenter;
 * MinePresenterFactory calls them in turn after constructing it. Each one replaces the field with
 * the given value without checking it.
 */
package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MinePresenterMembersInjector {
  public MinePresenterMembersInjector() {}

  public static void injectErrorHandler(MinePresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(MinePresenter instance,
      Application application) {
    instance.application = application;
  }

  public static void injectAppManager(MinePresenter instance,
      AppManager appManager) {
    instance.appManager = appManager;
  }
}
