/*
 * Makes FindPresenter instances from five providers held by the factory. get() runs newInstance,
 * which constructs the presenter from the ProfitModel and WalletPresenter values.
 * FindPresenterMembersInjector then fills in the error handler, application and app manager. No
 * instance is kept, so each get() returns a new one.
 */
package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.contract.ProfitModel;
import com.dradetix.android.contract.WalletPresenter;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Five providers only; FindPresenter gets no ImageLoader injection.
 */
public final class FindPresenterFactory implements Factory<FindPresenter> {
  /**
   * Read once per presenter, as the first constructor argument.
   */
  private final Provider<ProfitModel> modelProvider;

  /**
   * Read once per presenter, as the second constructor argument.
   */
  private final Provider<WalletPresenter> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores the providers; none is invoked during construction.
   */
  public FindPresenterFactory(Provider<ProfitModel> modelProvider,
      Provider<WalletPresenter> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Forwards the stored providers to newInstance.
   */
  @Override
  public FindPresenter get() {
    return newInstance(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Gives the same factory as the constructor called with these arguments.
   */
  public static FindPresenterFactory create(Provider<ProfitModel> modelProvider,
      Provider<WalletPresenter> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    return new FindPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }

  /**
   * Callable without a factory; it reads each of the five providers exactly once.
   */
  public static FindPresenter newInstance(Provider<ProfitModel> modelProvider,
      Provider<WalletPresenter> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    // Building the instance first is required, since the setters below write into it.
    FindPresenter instance = new FindPresenter(modelProvider.get(), repositoryProvider.get());
    FindPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    FindPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    FindPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    // The three injected fields carry the provider values, null included.
    return instance;
  }
}
