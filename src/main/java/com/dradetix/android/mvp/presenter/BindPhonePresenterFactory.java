/*
 * Builds BindPhonePresenter objects from six providers that the factory holds. get() hands them to
 * the static newInstance, which passes the DeviceModel2 and TaskView values to the constructor. It
 * then sets the error handler, application, image loader and app manager through
 * BindPhonePresenterMembersInjector, in that order. Nothing is cached, so every get() call reads
 * all six providers again and returns a new presenter.
 */
package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.contract.DeviceModel2;
import com.dradetix.android.contract.TaskView;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 绑定手机 Presenter
 */
public final class BindPhonePresenterFactory implements Factory<BindPhonePresenter> {
  /**
   * Providers are held rather than values, so nothing is resolved until get() runs.
   */
  private final Provider<DeviceModel2> modelProvider;

  private final Provider<TaskView> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Only stores the six references and calls no provider. A null provider shows up only when get()
   * dereferences it.
   */
  public BindPhonePresenterFactory(Provider<DeviceModel2> modelProvider,
      Provider<TaskView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * The Provider contract method; it only forwards the stored providers to newInstance.
   */
  @Override
  public BindPhonePresenter get() {
    return newInstance(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Static counterpart of the constructor, taking the same six providers in the same order.
   */
  public static BindPhonePresenterFactory create(Provider<DeviceModel2> modelProvider,
      Provider<TaskView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new BindPhonePresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Works on any providers passed in and needs no factory object, so it can be called directly.
   */
  public static BindPhonePresenter newInstance(Provider<DeviceModel2> modelProvider,
      Provider<TaskView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Construction must come first, because the four setter calls below need an existing instance
    // to write into.
    BindPhonePresenter instance = new BindPhonePresenter(modelProvider.get(), repositoryProvider.get());
    BindPhonePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BindPhonePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    BindPhonePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BindPhonePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    // Example: two get() calls make twelve provider reads and return two distinct presenters.
    return instance;
  }
}
