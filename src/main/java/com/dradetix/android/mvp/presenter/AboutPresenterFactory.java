/*
 * Builds AboutPresenter instances for Dagger. The constructor stores six providers and get() hands
 * them to the static proxyNewPresenter. That method pulls one value from each provider, passes the
 * first two to the presenter constructor, then assigns the other four as fields through
 * AboutPresenterMembersInjector. Each get() resolves every provider again and returns a new
 * presenter, so whether objects are shared is decided by the providers, not here.
 */
package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.contract.AppBaseModel;
import com.dradetix.android.contract.VideoTaskView;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AboutPresenterFactory implements Factory<AboutPresenter> {
  /**
   * The first two providers feed the presenter constructor in this order; the remaining four feed
   * field assignments made after construction.
   */
  private final Provider<AppBaseModel> primaryModelProvider;
  private final Provider<VideoTaskView> secondaryModelProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public AboutPresenterFactory(Provider<AppBaseModel> primaryModelProvider, Provider<VideoTaskView> secondaryModelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.primaryModelProvider = primaryModelProvider;
    this.secondaryModelProvider = secondaryModelProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public AboutPresenter get() {
    // Delegates to the static path, so a presenter built through the factory and one built by
    // calling proxyNewPresenter directly go through the same steps.
    return proxyNewPresenter(primaryModelProvider, secondaryModelProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Static shortcut for the constructor; it resolves nothing until get() is called.
   */
  public static AboutPresenterFactory create(Provider<AppBaseModel> primaryModelProvider, Provider<VideoTaskView> secondaryModelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new AboutPresenterFactory(primaryModelProvider, secondaryModelProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static AboutPresenter proxyNewPresenter(Provider<AppBaseModel> primaryModelProvider, Provider<VideoTaskView> secondaryModelProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    // Constructor arguments are resolved first; if either of these providers throws, creation
    // stops before any field is assigned.
    AboutPresenter result = new AboutPresenter(primaryModelProvider.get(), secondaryModelProvider.get());
    // Fields are set only after the constructor returns, so the presenter's constructor cannot
    // rely on the error handler, application, image loader or app manager being present yet.
    AboutPresenterMembersInjector.injectErrorHandler(result, rxErrorHandlerProvider.get());
    AboutPresenterMembersInjector.injectApplication(result, applicationProvider.get());
    AboutPresenterMembersInjector.injectImageLoader(result, imageLoaderProvider.get());
    AboutPresenterMembersInjector.injectAppManager(result, appManagerProvider.get());
    return result;
  }
}
