/*
 * Builds MinePresenter instances for Dagger from five providers. get() forwards them to the static
 * proxyNewPresenter, which passes the first two into the presenter constructor. It then sets the
 * error handler, application and app manager as fields through MinePresenterMembersInjector. Each
 * call resolves every provider again and yields a new presenter; any sharing comes from the
 * providers' own scoping.
 */
package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.contract.InvitePresenter;
import com.dradetix.android.contract.SplashModel;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MinePresenterFactory implements Factory<MinePresenter> {
  /**
   * Resolved into the two constructor arguments, first then second.
   */
  private final Provider<SplashModel> primaryModelProvider;
  private final Provider<InvitePresenter> secondaryModelProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<AppManager> appManagerProvider;

  public MinePresenterFactory(Provider<SplashModel> primaryModelProvider, Provider<InvitePresenter> secondaryModelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    this.primaryModelProvider = primaryModelProvider;
    this.secondaryModelProvider = secondaryModelProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public MinePresenter get() {
    // Shares its body with proxyNewPresenter, so both entry points construct and fill the
    // presenter identically.
    return proxyNewPresenter(primaryModelProvider, secondaryModelProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider);
  }

  public static MinePresenterFactory create(Provider<SplashModel> primaryModelProvider, Provider<InvitePresenter> secondaryModelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    return new MinePresenterFactory(primaryModelProvider, secondaryModelProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider);
  }

  public static MinePresenter proxyNewPresenter(Provider<SplashModel> primaryModelProvider, Provider<InvitePresenter> secondaryModelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    // Constructor arguments come first; a failure here leaves no partly built presenter.
    MinePresenter result = new MinePresenter(primaryModelProvider.get(), secondaryModelProvider.get());
    // These assignments run after the constructor, so MinePresenter cannot use these fields while
    // being constructed.
    MinePresenterMembersInjector.injectErrorHandler(result, rxErrorHandlerProvider.get());
    MinePresenterMembersInjector.injectApplication(result, applicationProvider.get());
    MinePresenterMembersInjector.injectAppManager(result, appManagerProvider.get());
    return result;
  }
}
