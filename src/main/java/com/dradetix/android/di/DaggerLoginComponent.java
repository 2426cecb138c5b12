/*
 * Assembles the dependencies for LoginActivity's LoginPresenter. builder() yields a Builder that
 * needs an AppComponent and a UserInfoView passed through module(). build() checks both and runs
 * initialize, which links AppComponent-backed providers into a cached LoginModel and then a cached
 * LoginPresenter. inject() fetches that presenter and sets it on the activity, and only then are
 * AppComponent accessors first called. Unlike the limit and mine components, the presenter here
 * also takes an ImageLoader provider, so six providers go into its factory.
 */
package com.dradetix.android.di;

import android.app.Application;

import com.dradetix.android.contract.UserInfoView;
import com.dradetix.android.mvp.model.LoginModel;
import com.dradetix.android.mvp.model.LoginModelFactory;
import com.dradetix.android.mvp.presenter.LoginPresenter;
import com.dradetix.android.mvp.presenter.LoginPresenterFactory;
import com.dradetix.android.mvp.ui.activity.LoginActivity;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerLoginComponent implements LoginActivityComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * DoubleCheck keeps a single LoginModel per component, built on the first get() from the
   * repository manager, Gson and Application providers.
   */
  private Provider<LoginModel> loginModelProvider;

  /**
   * Wraps the UserInfoView passed to the Builder; every get() returns that same instance.
   */
  private Provider<UserInfoView> loginModuleInstance;

  private ErrorHandlerProvider errorHandlerProvider;

  private CacheProvider cacheProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * One LoginPresenter per component, so a second inject() on the same component receives the
   * presenter already made.
   */
  private Provider<LoginPresenter> loginPresenterProvider;

  public static LoginActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Activities go through BaseActivity_MembersInjector rather than the fragment injector. The
   * get() here is where the presenter, the model and every AppComponent read happen for the first
   * time, so a null from the AppComponent throws during injection.
   */
  private LoginActivity injectActivity(LoginActivity instance) {
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);

  }

  /**
   * Every field passed to LoginPresenterFactory in the last statement must already be assigned;
   * otherwise a null provider would be handed to the factory. That means loginModelProvider,
   * loginModuleInstance, cacheProvider and appManagerProvider.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.loginModelProvider =
        DoubleCheck.provider(LoginModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.loginModuleInstance = InstanceFactory.create(builder.loginModule);
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    // Cache binding from appComponent.imageLoader(); only the login and Qa components wire it into their
    // presenters.
    this.cacheProvider = new CacheProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.loginPresenterProvider =
        DoubleCheck.provider(LoginPresenterFactory.create((Provider) loginModelProvider,
                loginModuleInstance,
                errorHandlerProvider,
                applicationProvider,
                cacheProvider,
                appManagerProvider));
  }

  @Override
  public void inject(LoginActivity activity) {
    injectActivity(activity);
  }

  /**
   * Requires an AppComponent and a UserInfoView. Setters throw NullPointerException on a null
   * argument, and build() throws IllegalStateException when either was never set.
   */
  private static final class Builder implements LoginActivityComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;

    private UserInfoView loginModule;

    @Override
    public LoginActivityComponent build() {
      // With both values missing, this check runs first, so the message names AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      if (loginModule == null) {
        throw new IllegalStateException(UserInfoView.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    @Override
    public LoginActivityComponent.Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      bindAppComponent(appComponent);
      return this;
    }

    /**
     * The interface method is called module but forwards to bindLoginModule, and both end up in
     * the loginModule field that build() checks.
     */
    @Override
    public LoginActivityComponent.Builder module(UserInfoView loginModule) {
      bindLoginModule(loginModule);
      return this;
    }

    public Builder bindLoginModule(UserInfoView loginModule) {
      Preconditions.checkNotNull(loginModule);
      this.loginModule = loginModule;
      return this;
    }

    public Builder bindAppComponent(com.jess.arms.di.component.AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * get() calls repositoryManager() anew on each call. The one shared model comes from the
   * DoubleCheck around loginModelProvider, not from this provider.
   */
  private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AppComponent's ImageLoader. The null check runs inside each get(), so a missing
   * loader shows up on the first inject rather than at build().
   */
  private static class CacheProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    CacheProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
