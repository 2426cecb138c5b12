package com.dradetix.android.mvp.presenter;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.dradetix.android.contract.PermissionView;
import com.dradetix.android.mvp.model.UserModel;
import com.dradetix.android.mvp.model.entity.User;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds UserPresenter instances with the shared user list and its adapter.
 */
public final class UserPresenterFactory implements Factory<UserPresenter> {
  private final Provider<UserModel> modelProvider;
  private final Provider<PermissionView> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<AppManager> appManagerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<List<User>> usersProvider;
  private final Provider<RecyclerView.Adapter> adapterProvider;

  public UserPresenterFactory(Provider<UserModel> modelProvider, Provider<PermissionView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider, Provider<List<User>> usersProvider,
      Provider<RecyclerView.Adapter> adapterProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.usersProvider = usersProvider;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Each call builds a new presenter; whether the user list and adapter are shared between
   * presenters depends on what their providers return.
   */
  @Override
  public UserPresenter get() {
    // Only the model and view go through the constructor; the other fields are set afterwards, so
    // they are still null while the UserPresenter constructor runs.
    UserPresenter instance = new UserPresenter(modelProvider.get(), viewProvider.get());
    instance.mErrorHandler = errorHandlerProvider.get();
    instance.mAppManager = appManagerProvider.get();
    instance.mApplication = applicationProvider.get();
    instance.mUsers = usersProvider.get();
    instance.mAdapter = adapterProvider.get();
    return instance;
  }

  /**
   * Only stores the providers; none of them is called until get().
   */
  public static UserPresenterFactory create(Provider<UserModel> modelProvider, Provider<PermissionView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider, Provider<List<User>> usersProvider,
      Provider<RecyclerView.Adapter> adapterProvider) {
    return new UserPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, appManagerProvider,
        applicationProvider, usersProvider, adapterProvider);
  }
}
