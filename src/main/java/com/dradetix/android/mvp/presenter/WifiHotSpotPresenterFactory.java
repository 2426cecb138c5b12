package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.contract.MainView;
import com.dradetix.android.mvp.model.WifiHotSpotModel;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds WifiHotSpotPresenter instances and sets their injected fields.
 */
public final class WifiHotSpotPresenterFactory implements Factory<WifiHotSpotPresenter> {
  private final Provider<WifiHotSpotModel> modelProvider;
  private final Provider<MainView> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public WifiHotSpotPresenterFactory(Provider<WifiHotSpotModel> modelProvider, Provider<MainView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public WifiHotSpotPresenter get() {
    WifiHotSpotPresenter instance = new WifiHotSpotPresenter(modelProvider.get(), viewProvider.get());
    WifiHotSpotPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    WifiHotSpotPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    WifiHotSpotPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    WifiHotSpotPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static WifiHotSpotPresenterFactory create(Provider<WifiHotSpotModel> modelProvider, Provider<MainView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new WifiHotSpotPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider,
        imageLoaderProvider, appManagerProvider);
  }
}
