package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.contract.ClockInPresenter;
import com.dradetix.android.mvp.model.AlarmListModel;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds AlarmListPresenter instances and sets their injected fields.
 */
public final class AlarmListPresenterFactory implements Factory<AlarmListPresenter> {
  private final Provider<AlarmListModel> modelProvider;
  private final Provider<ClockInPresenter> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<AppManager> appManagerProvider;

  public AlarmListPresenterFactory(Provider<AlarmListModel> modelProvider, Provider<ClockInPresenter> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public AlarmListPresenter get() {
    AlarmListPresenter instance = new AlarmListPresenter(modelProvider.get(), viewProvider.get());
    instance.errorHandler = errorHandlerProvider.get();
    instance.application = applicationProvider.get();
    instance.appManager = appManagerProvider.get();
    return instance;
  }

  public static AlarmListPresenterFactory create(Provider<AlarmListModel> modelProvider, Provider<ClockInPresenter> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new AlarmListPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }
}
