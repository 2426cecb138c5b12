package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.contract.AccountLoginModel;
import com.dradetix.android.contract.UserInfoView;
import com.jess.arms.c.e.c_2;
import com.jess.arms.d.e_2;

import e.c.b_2;

import f.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 登录 Presenter
 */
public final class LoginPresenterFactory implements b_2<LoginPresenter> {
  /**
   * Each field holds a provider, so every get() call asks the providers afresh rather than reusing
   * objects from an earlier call.
   */
  private final a_2<AccountLoginModel> modelProvider;

  private final a_2<UserInfoView> repositoryProvider;

  private final a_2<RxErrorHandler> errorHandlerProvider;

  private final a_2<Application> applicationProvider;

  private final a_2<c_2> appManagerProvider;

  private final a_2<e_2> imageLoaderProvider;

  /**
   * Stores the six providers unchecked.
   */
  public LoginPresenterFactory(a_2<AccountLoginModel> modelProvider,
      a_2<UserInfoView> repositoryProvider, a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider, a_2<c_2> appManagerProvider,
      a_2<e_2> imageLoaderProvider) {
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Every call yields a separate LoginPresenter.
   */
  @Override
  public LoginPresenter get() {
    return newInstance(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider, imageLoaderProvider);
  }

  /**
   * Wraps the constructor; the parameter order must match it.
   */
  public static LoginPresenterFactory create(a_2<AccountLoginModel> modelProvider,
      a_2<UserInfoView> repositoryProvider, a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider, a_2<c_2> appManagerProvider,
      a_2<e_2> imageLoaderProvider) {
    return new LoginPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider, imageLoaderProvider);
  }

  /**
   * The model and UserInfoView go into the constructor; the four setters run afterwards, so those
   * fields are unset during construction.
   */
  public static LoginPresenter newInstance(a_2<AccountLoginModel> modelProvider,
      a_2<UserInfoView> repositoryProvider, a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider, a_2<c_2> appManagerProvider,
      a_2<e_2> imageLoaderProvider) {
    LoginPresenter instance = new LoginPresenter(modelProvider.get(), repositoryProvider.get());
    LoginPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    LoginPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    LoginPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    LoginPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    return instance;
  }
}
