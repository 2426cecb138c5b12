/*
 * Builds AccessibilityPresenter instances for Dagger from five providers. get() passes them to the
 * static proxyNewPresenter, which gives the first two to the presenter constructor. It then
 * assigns the error handler, application and app manager as fields through
 * AccessibilityPresenterMembersInjector. No image loader is involved here. Every get() resolves
 * each provider again and returns a new presenter.
 */
package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.contract.CashPresenter;
import com.dradetix.android.contract.LoginModel2;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AccessibilityPresenterFactory implements Factory<AccessibilityPresenter> {
  /**
   * Constructor inputs, in the order the presenter constructor takes them; the three providers
   * after these feed field assignments.
   */
  private final Provider<LoginModel2> primaryModelProvider;
  private final Provider<CashPresenter> secondaryModelProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<AppManager> appManagerProvider;

  public AccessibilityPresenterFactory(Provider<LoginModel2> primaryModelProvider, Provider<CashPresenter> secondaryModelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    this.primaryModelProvider = primaryModelProvider;
    this.secondaryModelProvider = secondaryModelProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public AccessibilityPresenter get() {
    // Routes through the static method, so factory use and direct calls build the presenter in the
    // same order.
    return proxyNewPresenter(primaryModelProvider, secondaryModelProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider);
  }

  public static AccessibilityPresenterFactory create(Provider<LoginModel2> primaryModelProvider, Provider<CashPresenter> secondaryModelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    return new AccessibilityPresenterFactory(primaryModelProvider, secondaryModelProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider);
  }

  public static AccessibilityPresenter proxyNewPresenter(Provider<LoginModel2> primaryModelProvider, Provider<CashPresenter> secondaryModelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    // If either constructor provider throws, no presenter is created and none of the later
    // providers is queried.
    AccessibilityPresenter result = new AccessibilityPresenter(primaryModelProvider.get(), secondaryModelProvider.get());
    // Field assignment happens only after construction, so these three objects are unavailable
    // inside the presenter's constructor.
    AccessibilityPresenterMembersInjector.injectErrorHandler(result, rxErrorHandlerProvider.get());
    AccessibilityPresenterMembersInjector.injectApplication(result, applicationProvider.get());
    AccessibilityPresenterMembersInjector.injectAppManager(result, appManagerProvider.get());
    return result;
  }
}
