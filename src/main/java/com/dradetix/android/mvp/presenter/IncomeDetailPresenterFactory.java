/*
 * Supplies IncomeDetailPresenter instances, keeping six providers until get() is called.
 * newInstance feeds the IncomeModel and IncomeListPresenter values into the constructor.
 * IncomeDetailPresenterMembersInjector then sets the error handler, application, image loader and
 * app manager, in that order. Nothing is cached, so repeated get() calls give separate presenters,
 * and each call reads every provider once.
 */
package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.contract.IncomeModel;
import com.dradetix.android.contract.IncomeListPresenter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 收支明细 Presenter
 */
public final class IncomeDetailPresenterFactory implements Factory<IncomeDetailPresenter> {
  /**
   * Provides the first constructor argument for each new presenter.
   */
  private final Provider<IncomeModel> modelProvider;

  /**
   * Provides the second constructor argument for each new presenter.
   */
  private final Provider<IncomeListPresenter> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Only records the providers; resolution waits for get().
   */
  public IncomeDetailPresenterFactory(Provider<IncomeModel> modelProvider,
      Provider<IncomeListPresenter> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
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
   * Delegates to the static newInstance with the stored providers.
   */
  @Override
  public IncomeDetailPresenter get() {
    return newInstance(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Static way to build the factory, with the same result as the constructor.
   */
  public static IncomeDetailPresenterFactory create(Provider<IncomeModel> modelProvider,
      Provider<IncomeListPresenter> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new IncomeDetailPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Needs no factory object. Each of its six parameters is dereferenced, so none may be null.
   */
  public static IncomeDetailPresenter newInstance(Provider<IncomeModel> modelProvider,
      Provider<IncomeListPresenter> repositoryProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Construction precedes injection because the setters write into this object.
    IncomeDetailPresenter instance = new IncomeDetailPresenter(modelProvider.get(), repositoryProvider.get());
    IncomeDetailPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    IncomeDetailPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    IncomeDetailPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    IncomeDetailPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    // The presenter holds exactly what the providers returned, including any null.
    return instance;
  }
}
