/*
 * Creates DeviceInfoPresenter instances for injection from six stored providers. get() calls
 * newInstance, which builds the presenter from the UserInfoExtendedModel and DeviceInfoView
 * values. It then uses DeviceInfoPresenterMembersInjector to set the error handler, application,
 * image loader and app manager, in that order. Every get() makes a new presenter and calls each
 * provider once for it, so nothing is shared between two results unless a provider itself returns
 * a shared object.
 */
package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.contract.UserInfoExtendedModel;
import com.dradetix.android.contract.DeviceInfoView;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceInfoPresenterFactory implements Factory<DeviceInfoPresenter> {
  /**
   * Supplies the first constructor argument, fetched once per presenter.
   */
  private final Provider<UserInfoExtendedModel> modelProvider;

  /**
   * Supplies the second constructor argument, fetched once per presenter.
   */
  private final Provider<DeviceInfoView> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Keeps the providers as they are; none of them is called until get().
   */
  public DeviceInfoPresenterFactory(Provider<UserInfoExtendedModel> modelProvider,
      Provider<DeviceInfoView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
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
   * The only instance method doing work; it relies on the static newInstance for all of it.
   */
  @Override
  public DeviceInfoPresenter get() {
    return newInstance(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Static route to the same object the constructor would make.
   */
  public static DeviceInfoPresenterFactory create(Provider<UserInfoExtendedModel> modelProvider,
      Provider<DeviceInfoView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new DeviceInfoPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Static, so callers can build a fully injected presenter without creating a factory.
   */
  public static DeviceInfoPresenter newInstance(Provider<UserInfoExtendedModel> modelProvider,
      Provider<DeviceInfoView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Constructor arguments are resolved before any field injection, so constructor code cannot
    // see the four injected fields.
    DeviceInfoPresenter instance = new DeviceInfoPresenter(modelProvider.get(), repositoryProvider.get());
    DeviceInfoPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DeviceInfoPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    DeviceInfoPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    DeviceInfoPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    // Six provider reads have happened by this point, one per provider.
    return instance;
  }
}
