/*
 * Builds HomePresenter instances from six stored providers. get() passes them to newInstance,
 * which constructs the presenter from the UserInfoModel and UserInfoPresenter values.
 * HomePresenterMembersInjector then writes the error handler, application, image loader and app
 * manager, in that order. A new presenter results from every call, with each provider read once
 * per presenter.
 */
package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.contract.UserInfoModel;
import com.dradetix.android.contract.UserInfoPresenter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomePresenterFactory implements Factory<HomePresenter> {
  /**
   * First constructor argument; resolved lazily inside newInstance.
   */
  private final Provider<UserInfoModel> modelProvider;

  /**
   * Second constructor argument; resolved lazily inside newInstance.
   */
  private final Provider<UserInfoPresenter> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Keeps the references without calling any provider.
   */
  public HomePresenterFactory(Provider<UserInfoModel> modelProvider,
      Provider<UserInfoPresenter> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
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
   * Provider contract entry; all the work is in newInstance.
   */
  @Override
  public HomePresenter get() {
    return newInstance(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Static equivalent of the constructor.
   */
  public static HomePresenterFactory create(Provider<UserInfoModel> modelProvider,
      Provider<UserInfoPresenter> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new HomePresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Usable on its own, without a factory object; it needs all six providers to be non-null.
   */
  public static HomePresenter newInstance(Provider<UserInfoModel> modelProvider,
      Provider<UserInfoPresenter> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // The constructor runs first, so code inside it sees the four injected fields still unset.
    HomePresenter instance = new HomePresenter(modelProvider.get(), repositoryProvider.get());
    HomePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    HomePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    HomePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    HomePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    // Example: three get() calls give three presenters and eighteen provider reads.
    return instance;
  }
}
