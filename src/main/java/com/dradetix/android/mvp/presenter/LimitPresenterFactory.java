/*
 * Creates LimitPresenter objects from five stored providers. get() calls newInstance, which builds
 * the presenter from the WithdrawModel and WithdrawPresenter values. LimitPresenterMembersInjector
 * then sets the error handler, application and app manager. Every call yields a new presenter and
 * reads each provider once.
 */
package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.contract.WithdrawModel;
import com.dradetix.android.contract.WithdrawPresenter;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Five providers; LimitPresenter receives no ImageLoader injection.
 */
public final class LimitPresenterFactory implements Factory<LimitPresenter> {
  /**
   * First constructor argument, resolved per presenter.
   */
  private final Provider<WithdrawModel> modelProvider;

  /**
   * Second constructor argument, resolved per presenter.
   */
  private final Provider<WithdrawPresenter> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Saves the providers without invoking them.
   */
  public LimitPresenterFactory(Provider<WithdrawModel> modelProvider,
      Provider<WithdrawPresenter> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Just forwards the stored providers to newInstance.
   */
  @Override
  public LimitPresenter get() {
    return newInstance(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Static equivalent of calling the constructor.
   */
  public static LimitPresenterFactory create(Provider<WithdrawModel> modelProvider,
      Provider<WithdrawPresenter> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    return new LimitPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Usable without a factory instance; five provider reads per call.
   */
  public static LimitPresenter newInstance(Provider<WithdrawModel> modelProvider,
      Provider<WithdrawPresenter> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    // The instance must exist before its fields can be injected.
    LimitPresenter instance = new LimitPresenter(modelProvider.get(), repositoryProvider.get());
    LimitPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    LimitPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    LimitPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    // The three injected fields hold the provider results, null included.
    return instance;
  }
}
