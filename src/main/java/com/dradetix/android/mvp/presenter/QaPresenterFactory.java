/*
 * Builds QaPresenter instances for Dagger from six providers. get() passes them to the static
 * proxyNewPresenter, which feeds the first two to the presenter constructor. It then sets the
 * error handler, application, image loader and app manager as fields through
 * QaPresenterMembersInjector. Every get() resolves all six providers again and returns a new
 * presenter.
 */
package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.contract.ProfileModel;
import com.dradetix.android.contract.ProfileView;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class QaPresenterFactory implements Factory<QaPresenter> {
  /**
   * These two become constructor arguments; the four that follow become field assignments after
   * construction.
   */
  private final Provider<ProfileModel> primaryModelProvider;
  private final Provider<ProfileView> secondaryModelProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public QaPresenterFactory(Provider<ProfileModel> primaryModelProvider, Provider<ProfileView> secondaryModelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.primaryModelProvider = primaryModelProvider;
    this.secondaryModelProvider = secondaryModelProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public QaPresenter get() {
    // Delegates to the static path so construction and field filling happen in one fixed sequence.
    return proxyNewPresenter(primaryModelProvider, secondaryModelProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static QaPresenterFactory create(Provider<ProfileModel> primaryModelProvider, Provider<ProfileView> secondaryModelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new QaPresenterFactory(primaryModelProvider, secondaryModelProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static QaPresenter proxyNewPresenter(Provider<ProfileModel> primaryModelProvider, Provider<ProfileView> secondaryModelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    // Constructor inputs are resolved before anything else; if one throws, the later providers are
    // never asked.
    QaPresenter result = new QaPresenter(primaryModelProvider.get(), secondaryModelProvider.get());
    // Because these run after the constructor, QaPresenter's constructor cannot depend on any of
    // these four fields.
    QaPresenterMembersInjector.injectErrorHandler(result, rxErrorHandlerProvider.get());
    QaPresenterMembersInjector.injectApplication(result, applicationProvider.get());
    QaPresenterMembersInjector.injectImageLoader(result, imageLoaderProvider.get());
    QaPresenterMembersInjector.injectAppManager(result, appManagerProvider.get());
    return result;
  }
}
