package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.contract.IncomeModel;
import com.dradetix.android.contract.IncomeListPresenter;
import com.jess.arms.c.e.c_2;
import com.jess.arms.d.e_2;

import e.c.b_2;

import f.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 收支明细 Presenter
 */
public final class IncomeDetailPresenterFactory implements b_2<IncomeDetailPresenter> {
  /**
   * Each field holds a provider, so every get() call asks the providers afresh rather than reusing
   * objects from an earlier call.
   */
  private final a_2<IncomeModel> modelProvider;

  private final a_2<IncomeListPresenter> repositoryProvider;

  private final a_2<RxErrorHandler> errorHandlerProvider;

  private final a_2<Application> applicationProvider;

  private final a_2<c_2> appManagerProvider;

  private final a_2<e_2> imageLoaderProvider;

  /**
   * Keeps the six providers as given; nulls surface only at get().
   */
  public IncomeDetailPresenterFactory(a_2<IncomeModel> modelProvider,
      a_2<IncomeListPresenter> repositoryProvider, a_2<RxErrorHandler> errorHandlerProvider,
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
   * Returns a newly built presenter each time.
   */
  @Override
  public IncomeDetailPresenter get() {
    return newInstance(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider, imageLoaderProvider);
  }

  /**
   * Only wraps the constructor; keep the parameter order aligned with it.
   */
  public static IncomeDetailPresenterFactory create(a_2<IncomeModel> modelProvider,
      a_2<IncomeListPresenter> repositoryProvider, a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider, a_2<c_2> appManagerProvider,
      a_2<e_2> imageLoaderProvider) {
    return new IncomeDetailPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider, applicationProvider, appManagerProvider, imageLoaderProvider);
  }

  /**
   * The model and IncomeListPresenter go into the constructor; the error handler, application and
   * the two others follow as setters.
   */
  public static IncomeDetailPresenter newInstance(a_2<IncomeModel> modelProvider,
      a_2<IncomeListPresenter> repositoryProvider, a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider, a_2<c_2> appManagerProvider,
      a_2<e_2> imageLoaderProvider) {
    IncomeDetailPresenter instance = new IncomeDetailPresenter(modelProvider.get(), repositoryProvider.get());
    IncomeDetailPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    IncomeDetailPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    IncomeDetailPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    IncomeDetailPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    return instance;
  }
}
