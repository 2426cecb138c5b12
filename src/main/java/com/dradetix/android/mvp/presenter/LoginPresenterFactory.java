/*
 * Produces LoginPresenter instances from six providers kept by the factory. get() forwards to
 * newInstance, which constructs the presenter with the AccountLoginModel and UserInfoView values.
 * LoginPresenterMembersInjector then assigns the error handler, application, image loader and app
 * manager, in that order. Each get() returns a new presenter after one read of every provider.
 */
package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.contract.AccountLoginModel;
import com.dradetix.android.contract.UserInfoView;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 登录 Presenter
 */
public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  /**
   * Source of the first constructor argument.
   */
  private final Provider<AccountLoginModel> modelProvider;

  /**
   * Source of the second constructor argument.
   */
  private final Provider<UserInfoView> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Only stores the six providers; nothing is resolved until get().
   */
  public LoginPresenterFactory(Provider<AccountLoginModel> modelProvider,
      Provider<UserInfoView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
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
   * Provider contract method that defers everything to newInstance.
   */
  @Override
  public LoginPresenter get() {
    return newInstance(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Static counterpart of the constructor, with identical parameters.
   */
  public static LoginPresenterFactory create(Provider<AccountLoginModel> modelProvider,
      Provider<UserInfoView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new LoginPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Builds a fully injected presenter without a factory object; every parameter is dereferenced.
   */
  public static LoginPresenter newInstance(Provider<AccountLoginModel> modelProvider,
      Provider<UserInfoView> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Constructing first is required, since the four setters below need a target.
    LoginPresenter instance = new LoginPresenter(modelProvider.get(), repositoryProvider.get());
    LoginPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    LoginPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    LoginPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    LoginPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    // Example: one get() call means six provider reads and one new presenter.
    return instance;
  }
}
