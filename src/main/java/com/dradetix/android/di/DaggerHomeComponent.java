/*
 * Supplies HomeActivity with its presenter. The Builder takes an AppComponent and a
 * UserInfoPresenter, build() refuses to proceed unless both were set, and initialize() derives
 * every provider from them. Six adapters read single objects from the AppComponent on demand. A
 * DoubleCheck-wrapped provider creates the HomeModel from three of them, and another creates the
 * HomePresenter from that model, the wrapped UserInfoPresenter and four adapters. Because of the
 * DoubleCheck wrappers, the component creates at most one model and one presenter no matter how
 * many times inject runs.
 */
package com.dradetix.android.di;

import android.app.Application;

import com.dradetix.android.mvp.model.HomeModel;
import com.dradetix.android.mvp.model.HomeModelFactory;
import com.dradetix.android.mvp.presenter.HomePresenter;
import com.dradetix.android.mvp.presenter.HomePresenterFactory;
import com.dradetix.android.mvp.ui.activity.HomeActivity;
import com.dradetix.android.contract.UserInfoPresenter;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerHomeComponent implements HomeComponent {
  /**
   * Lazily built and cached: nothing is constructed until the presenter first asks for the model.
   */
  private Provider<HomeModel> homeModel;

  private ImageLoaderProvider imageLoaderProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Constant provider around the Builder's UserInfoPresenter, given to the presenter factory as
   * its second argument.
   */
  private Provider<UserInfoPresenter> homeModule;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private AppManagerProvider appManagerProvider;

  private CacheProvider cacheProvider;

  /**
   * Cached presenter; a new component from a second build() has its own.
   */
  private Provider<HomePresenter> homePresenter;

  public static HomeComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Calling get() here is what first constructs the presenter and, through it, the model; the
   * result goes to BaseActivity_MembersInjector.injectMPresenter.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, homePresenter.get());
    return instance;
  }

  private DaggerHomeComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Assignment order matters: every provider is created before any provider that takes it as an
   * argument.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    this.homeModel =
        DoubleCheck.provider(HomeModelFactory.create(imageLoaderProvider, gsonProvider, applicationProvider));

    // builder.module is non-null here because build() checked it before calling the constructor.
    this.homeModule = InstanceFactory.create(builder.module);

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.cacheProvider = new CacheProvider(builder.appComponent);

    // Six arguments in this order: model, UserInfoPresenter wrapper, error handler, Application,
    // image loader, app manager; the model provider goes in through a raw cast.
    this.homePresenter = DoubleCheck.provider(HomePresenterFactory.create((Provider) homeModel, homeModule, rxErrorHandlerProvider, applicationProvider, appManagerProvider, cacheProvider));
  }

  @Override
  public void inject(HomeActivity activity) {
    injectHomeActivity(activity);
  }

  private static final class Builder implements HomeComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;

    private UserInfoPresenter module;

    /**
     * Example: builder().module(p).build() with no appComponent call throws IllegalStateException
     * naming AppComponent, and no component is created.
     */
    @Override
    public HomeComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      if (module == null) {
        throw new IllegalStateException(UserInfoPresenter.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    /**
     * Delegates to setAppComponent so the interface method and the public setter share the same
     * null check.
     */
    @Override
    public HomeComponent.Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      setAppComponent(appComponent);
      return this;
    }

    @Override
    public HomeComponent.Builder module(UserInfoPresenter module) {
      setModule(module);
      return this;
    }

    /**
     * A null argument throws NullPointerException here, before build() is reached.
     */
    public Builder setModule(UserInfoPresenter module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Fetches appComponent.repositoryManager() on each call; the adapter itself caches nothing.
   */
  private static class ImageLoaderProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * The same adapter feeds both the model factory and the presenter factory.
     */
    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RxErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns appComponent.imageLoader(), checked for null like the other adapters.
   */
  private static class AppManagerProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns appComponent.appManager(); only the presenter factory uses it.
   */
  private static class CacheProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    CacheProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
