/*
 * Assembles the income detail screen's dependencies. The Builder holds an AppComponent and an
 * IncomeListPresenter, build() verifies both, and the private constructor runs initialize() once.
 * That method wraps six AppComponent lookups in small adapters. It builds a cached
 * IncomeDetailModel from the repository manager, Gson and Application adapters, and a cached
 * IncomeDetailPresenter from that model, the supplied instance and four adapters. inject() hands
 * the activity that single presenter, so the whole graph is created on the first injection and
 * reused afterwards.
 */
package com.dradetix.android.di;

import android.app.Application;

import com.dradetix.android.mvp.model.IncomeDetailModel;
import com.dradetix.android.mvp.model.IncomeDetailModelFactory;
import com.dradetix.android.mvp.presenter.IncomeDetailPresenter;
import com.dradetix.android.mvp.presenter.IncomeDetailPresenterFactory;
import com.dradetix.android.mvp.ui.activity.IncomeDetailActivity;
import com.dradetix.android.contract.IncomeListPresenter;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger component for the income detail activity; note that its view binding is of type
 * IncomeListPresenter, not a type named after this screen.
 */
public final class DaggerIncomeDetailComponent implements IncomeDetailComponent {
  /**
   * Cached model; created only when the presenter is first built, and shared by every later get().
   */
  private Provider<IncomeDetailModel> incomeDetailModel;

  private ImageLoaderProvider imageLoaderProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Wraps the IncomeListPresenter given to the Builder; every get() returns it unchanged.
   */
  private Provider<IncomeListPresenter> incomeDetailModule;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private AppManagerProvider appManagerProvider;

  private CacheProvider cacheProvider;

  /**
   * Cached presenter; at most one exists per component instance.
   */
  private Provider<IncomeDetailPresenter> incomeDetailPresenter;

  public static IncomeDetailComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Requests the presenter, which on the first call builds the model as well, and passes it to
   * BaseActivity_MembersInjector.injectMPresenter before returning the activity.
   */
  private IncomeDetailActivity injectIncomeDetailActivity(IncomeDetailActivity instance) {
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, incomeDetailPresenter.get());
    return instance;
  }

  /**
   * Private, so only Builder.build() creates components, and only after both inputs pass their
   * checks.
   */
  private DaggerIncomeDetailComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Suppresses the warning from the raw Provider cast in the presenter step.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // Uses the three adapters assigned just above; reordering these steps would pass nulls to the
    // factory.
    this.incomeDetailModel =
        DoubleCheck.provider(IncomeDetailModelFactory.create(imageLoaderProvider, gsonProvider, applicationProvider));

    this.incomeDetailModule = InstanceFactory.create(builder.module);

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.cacheProvider = new CacheProvider(builder.appComponent);

    // Last step because it depends on almost every field set before it; the argument order must
    // match the factory's create parameters.
    this.incomeDetailPresenter = DoubleCheck.provider(IncomeDetailPresenterFactory.create((Provider) incomeDetailModel, incomeDetailModule, rxErrorHandlerProvider, applicationProvider, appManagerProvider, cacheProvider));
  }

  @Override
  public void inject(IncomeDetailActivity activity) {
    injectIncomeDetailActivity(activity);
  }

  private static final class Builder implements IncomeDetailComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;

    private IncomeListPresenter module;

    /**
     * Checks run in order, so with neither input set the exception names AppComponent.
     */
    @Override
    public IncomeDetailComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      if (module == null) {
        throw new IllegalStateException(IncomeListPresenter.class.getCanonicalName() + " must be set");
      }
      return new DaggerIncomeDetailComponent(this);
    }

    @Override
    public IncomeDetailComponent.Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      setAppComponent(appComponent);
      return this;
    }

    @Override
    public IncomeDetailComponent.Builder module(IncomeListPresenter module) {
      setModule(module);
      return this;
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a module that was set is
     * always non-null.
     */
    public Builder setModule(IncomeListPresenter module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Returns appComponent.repositoryManager(), asking the AppComponent anew on every get().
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
     * Passed to both factories, so model and presenter receive the Application from the same
     * AppComponent.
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
   * Returns appComponent.imageLoader(); only the presenter factory uses it.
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
   * Returns appComponent.appManager() and throws NullPointerException with the message below if
   * the AppComponent yields null.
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
