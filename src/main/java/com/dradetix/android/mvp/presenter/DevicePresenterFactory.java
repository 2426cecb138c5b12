package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.contract.BaseViewModel;
import com.dradetix.android.contract.ActivityPresenter;
import com.jess.arms.d.e_2;

import e.c.b_2;

import f.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * This presenter takes five providers, with no c_2 provider, so only three fields are injected
 * after construction.
 */
public final class DevicePresenterFactory implements b_2<DevicePresenter> {
  private final a_2<BaseViewModel> modelProvider;

  private final a_2<ActivityPresenter> repositoryProvider;

  private final a_2<RxErrorHandler> errorHandlerProvider;

  private final a_2<Application> applicationProvider;

  private final a_2<e_2> imageLoaderProvider;

  /**
   * Stores the providers as given; null is not checked here.
   */
  public DevicePresenterFactory(a_2<BaseViewModel> modelProvider,
      a_2<ActivityPresenter> repositoryProvider, a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider, a_2<e_2> imageLoaderProvider) {
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Builds a fresh DevicePresenter each time it is called.
   */
  @Override
  public DevicePresenter get() {
    return newInstance(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider);
  }

  /**
   * Static wrapper; the argument order mirrors the constructor.
   */
  public static DevicePresenterFactory create(a_2<BaseViewModel> modelProvider,
      a_2<ActivityPresenter> repositoryProvider, a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider, a_2<e_2> imageLoaderProvider) {
    return new DevicePresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider);
  }

  /**
   * The model and ActivityPresenter are passed to the constructor; the other three are injected
   * afterwards, in this order.
   */
  public static DevicePresenter newInstance(a_2<BaseViewModel> modelProvider,
      a_2<ActivityPresenter> repositoryProvider, a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider, a_2<e_2> imageLoaderProvider) {
    DevicePresenter instance = new DevicePresenter(modelProvider.get(), repositoryProvider.get());
    DevicePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DevicePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    DevicePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    return instance;
  }
}
