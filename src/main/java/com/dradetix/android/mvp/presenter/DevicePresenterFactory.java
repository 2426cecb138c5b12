/*
 * Produces DevicePresenter objects from five stored providers. get() forwards to newInstance,
 * which calls the constructor with the BaseViewModel and ActivityPresenter values. It then has
 * DevicePresenterMembersInjector set the error handler, application and app manager. Each call
 * builds a fresh presenter and reads every provider once.
 */
package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.contract.BaseViewModel;
import com.dradetix.android.contract.ActivityPresenter;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * This presenter takes five providers, with no ImageLoader provider, so only three fields are injected
 * after construction.
 */
public final class DevicePresenterFactory implements Factory<DevicePresenter> {
  /**
   * First constructor argument, read when a presenter is built.
   */
  private final Provider<BaseViewModel> modelProvider;

  /**
   * Second constructor argument, read when a presenter is built.
   */
  private final Provider<ActivityPresenter> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Only keeps the references; nothing is resolved yet.
   */
  public DevicePresenterFactory(Provider<BaseViewModel> modelProvider,
      Provider<ActivityPresenter> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Delegates entirely to newInstance with the stored providers.
   */
  @Override
  public DevicePresenter get() {
    return newInstance(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Static counterpart of the constructor with the same five parameters.
   */
  public static DevicePresenterFactory create(Provider<BaseViewModel> modelProvider,
      Provider<ActivityPresenter> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    return new DevicePresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Usable without a factory instance. Example: a call with five providers performs five get()
   * reads and yields one presenter.
   */
  public static DevicePresenter newInstance(Provider<BaseViewModel> modelProvider,
      Provider<ActivityPresenter> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    // The object has to exist before its fields can be assigned, so construction precedes
    // injection.
    DevicePresenter instance = new DevicePresenter(modelProvider.get(), repositoryProvider.get());
    // Injection order is error handler, application, app manager; each setter only assigns, so the
    // order does not change the result.
    DevicePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DevicePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    DevicePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    // Returned with the three injected fields holding the provider values as given.
    return instance;
  }
}
