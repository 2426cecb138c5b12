/*
 * Dagger component that gives AccessibilityActivity its AccessibilityPresenter. Its Builder must
 * receive an AppComponent and a CashPresenter module. initialize then builds three kinds of
 * providers: adapters that re-read shared objects from the AppComponent on each get, a memoized
 * AccessibilityModel made from three of them, and a memoized presenter made from the model, the
 * module and three app-wide providers. Each inject call writes that presenter into the activity,
 * so one component instance always injects the same presenter.
 */
package com.dradetix.android.di;

import android.app.Application;

import com.dradetix.android.contract.CashPresenter;
import com.dradetix.android.mvp.model.AccessibilityModel;
import com.dradetix.android.mvp.model.AccessibilityModelFactory;
import com.dradetix.android.mvp.presenter.AccessibilityPresenter;
import com.dradetix.android.mvp.presenter.AccessibilityPresenterFactory;
import com.dradetix.android.mvp.ui.activity.AccessibilityActivity;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Covers the unchecked use of raw Provider casts in the presenter factory call.
 */
@SuppressWarnings("unchecked")
public final class DaggerAccessibilityActivityComponent implements AccessibilityActivityComponent {

  /**
   * Fields are set once by initialize and not touched again.
   */
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private javax.inject.Provider<CashPresenter> accessibilityModuleProvider;

  private ApplicationProvider applicationProvider;

  private GsonProvider gsonProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private javax.inject.Provider<AccessibilityPresenter> accessibilityPresenterProvider;

  private AppManagerProvider appManagerProvider;

  private javax.inject.Provider<AccessibilityModel> accessibilityModelProvider;

  /**
   * Reachable only through Builder.build, after both inputs have been checked.
   */
  private DaggerAccessibilityActivityComponent(Builder builder) {

    initialize(builder);
  }

  public static AccessibilityActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * A provider must be assigned before it is handed to a factory. So the repository-manager, Gson
   * and Application providers are built first, then the model provider, and the presenter provider
   * comes last because it depends on the model.
   */
  private void initialize(final Builder builder) {

    this.appManagerProvider =
        new AppManagerProvider(builder.appComponent);

    this.gsonProvider =
        new GsonProvider(builder.appComponent);

    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);

    // The first get builds one AccessibilityModel from the repository manager, Gson and
    // Application; DoubleCheck returns that instance afterwards.
    this.accessibilityModelProvider =
        dagger.internal.DoubleCheck.provider(AccessibilityModelFactory.create(appManagerProvider,
            gsonProvider, applicationProvider));

    // Returns the CashPresenter given to setAccessibilityModule, unchanged, on every get.
    this.accessibilityModuleProvider = dagger.internal.InstanceFactory.create(builder.accessibilityModule);

    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider =
        new ImageLoaderProvider(builder.appComponent);

    // Five providers go in here and none of them supplies an ImageLoader: the model, the module,
    // RxErrorHandler, Application, and the AppManager from imageLoaderProvider. Memoized like the
    // model, so the presenter is created on the first inject.
    this.accessibilityPresenterProvider = dagger.internal.DoubleCheck.provider(AccessibilityPresenterFactory
        .create((javax.inject.Provider) accessibilityModelProvider,
            accessibilityModuleProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            (javax.inject.Provider) imageLoaderProvider));
  }

  @Override
  public void inject(AccessibilityActivity activity) {

    injectAccessibilityActivity(activity);
  }

  /**
   * Fetches the shared presenter and assigns it to mPresenter via the framework's BaseActivity
   * injector.
   */
  private AccessibilityActivity injectAccessibilityActivity(AccessibilityActivity instance) {
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, accessibilityPresenterProvider.get());
    return instance;
  }

  /**
   * Setters fail fast on null via checkNotNull, which throws NullPointerException; a repeated call
   * overwrites the earlier value.
   */
  private static final class Builder implements AccessibilityActivityComponent.Builder {
    private CashPresenter accessibilityModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    @Override
    public AccessibilityActivityComponent.Builder setAccessibilityModule(CashPresenter module) {
      this.accessibilityModule = dagger.internal.Preconditions.checkNotNull(module);

      return this;
    }

    @Override
    public AccessibilityActivityComponent.Builder setAppComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming whichever input is missing, checking AppComponent first,
     * so a component never exists without both.
     */
    @Override
    public AccessibilityActivityComponent build() {

      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName()
            + " must be set");
      }

      if (accessibilityModule == null) {
        throw new IllegalStateException(CashPresenter.class.getCanonicalName() + " must be set");
      }

      return new DaggerAccessibilityActivityComponent(this);
    }
  }

  /**
   * These adapters hold the AppComponent and query it on every get. Nothing is cached here, and a
   * null answer throws NullPointerException with the given message.
   */
  private static class ApplicationProvider implements javax.inject.Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      Application provider = appComponent.application();
      return dagger.internal.Preconditions.checkNotNull(provider,
      "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements javax.inject.Provider<com.google.gson.Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.Gson get() {
      com.google.gson.Gson provider = appComponent.gson();
      return dagger.internal.Preconditions.checkNotNull(provider,
      "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies AppManager from appComponent.appManager(); it is the presenter factory's last
   * argument.
   */
  private static class ImageLoaderProvider implements javax.inject.Provider<com.jess.arms.integration.AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      com.jess.arms.integration.AppManager provider = appComponent.appManager();
      return dagger.internal.Preconditions.checkNotNull(provider,
      "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements javax.inject.Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RxErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      RxErrorHandler provider = appComponent.rxErrorHandler();
      return dagger.internal.Preconditions.checkNotNull(provider,
      "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies IRepositoryManager for the model factory only.
   */
  private static class AppManagerProvider implements javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      com.jess.arms.integration.IRepositoryManager provider = appComponent.repositoryManager();
      return dagger.internal.Preconditions.checkNotNull(provider,
      "Cannot return null from a non-@Nullable component method");
    }
  }
}
