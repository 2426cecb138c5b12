/*
 * Supplies BluetoothListPresenter objects for injection and keeps six providers until asked. Each
 * get() goes through newInstance: the TaskModel and BluetoothPresenter values feed the
 * constructor. BluetoothListPresenterMembersInjector then assigns the error handler, application,
 * image loader and app manager, reading each provider once. A presenter is never reused, so two
 * get() calls give two presenters and twelve provider reads.
 */
package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.contract.TaskModel;
import com.dradetix.android.contract.BluetoothPresenter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BluetoothListPresenterFactory implements Factory<BluetoothListPresenter> {
  /**
   * Read once per presenter, as the first constructor argument.
   */
  private final Provider<TaskModel> modelProvider;

  /**
   * Read once per presenter, as the second constructor argument.
   */
  private final Provider<BluetoothPresenter> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores the references without invoking any provider, so building the factory resolves nothing.
   */
  public BluetoothListPresenterFactory(Provider<TaskModel> modelProvider,
      Provider<BluetoothPresenter> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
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
   * Provider contract method; it adds nothing beyond passing the stored fields to newInstance.
   */
  @Override
  public BluetoothListPresenter get() {
    return newInstance(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Gives the same result as the constructor called with the same six providers.
   */
  public static BluetoothListPresenterFactory create(Provider<TaskModel> modelProvider,
      Provider<BluetoothPresenter> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new BluetoothListPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Needs no factory instance and uses whatever providers it is given.
   */
  public static BluetoothListPresenter newInstance(Provider<TaskModel> modelProvider,
      Provider<BluetoothPresenter> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // The instance must exist before the injector can write its fields, so this step stays first.
    BluetoothListPresenter instance = new BluetoothListPresenter(modelProvider.get(), repositoryProvider.get());
    BluetoothListPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BluetoothListPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    BluetoothListPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BluetoothListPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    // The four injected fields now hold whatever their providers returned, including null.
    return instance;
  }
}
