/*
 * Dagger component that fills AboutActivity's presenter. The Builder collects an AppComponent and
 * a VideoTaskView, build checks both, and the constructor's initialize turns them into providers.
 * These are small adapters that read shared objects from the AppComponent on every get, a memoized
 * AboutModel built from three of them, and a memoized AboutPresenter built from the model, the
 * module and four more. inject pulls the presenter and stores it in the activity, so every inject
 * on one component instance hands out the same presenter.
 */
package com.dradetix.android.di;

import android.app.Application;

import com.dradetix.android.contract.VideoTaskView;
import com.dradetix.android.mvp.model.AboutModel;
import com.dradetix.android.mvp.model.AboutModelFactory;
import com.dradetix.android.mvp.presenter.AboutPresenter;
import com.dradetix.android.mvp.presenter.AboutPresenterFactory;
import com.dradetix.android.mvp.ui.activity.AboutActivity;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Silences the unchecked warnings from the raw Provider casts passed into
 * AboutPresenterFactory.create.
 */
@SuppressWarnings("unchecked")
public final class DaggerAboutActivityComponent implements AboutActivityComponent {

  /**
   * Every provider field is assigned once in initialize and never reassigned afterwards.
   */
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ApplicationProvider applicationProvider;

  private ExtraProvider extraProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private javax.inject.Provider<VideoTaskView> aboutModuleProvider;

  private AppManagerProvider appManagerProvider;

  private GsonProvider gsonProvider;

  private javax.inject.Provider<AboutModel> aboutModelProvider;

  private javax.inject.Provider<AboutPresenter> aboutPresenterProvider;

  /**
   * Private, so instances come only from Builder.build, which has already rejected a missing
   * AppComponent or module.
   */
  private DaggerAboutActivityComponent(Builder builder) {

    initialize(builder);
  }

  public static AboutActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider field must be assigned before it is passed to a factory, or
   * the factory would receive null. So the three providers the model needs come first, and the
   * model provider precedes the presenter provider that consumes it.
   */
  private void initialize(final Builder builder) {

    this.appManagerProvider =
        new AppManagerProvider(builder.appComponent);

    this.gsonProvider =
        new GsonProvider(builder.appComponent);

    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);

    // DoubleCheck memoizes the factory: the first get builds one AboutModel from the repository
    // manager, Gson and Application, and later gets return that same instance.
    this.aboutModelProvider =
        dagger.internal.DoubleCheck.provider(AboutModelFactory.create(appManagerProvider,
            gsonProvider, applicationProvider));

    // InstanceFactory hands back the exact VideoTaskView passed to setAboutModule on every get.
    this.aboutModuleProvider = dagger.internal.InstanceFactory.create(builder.aboutModule);

    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);

    this.extraProvider =
        new ExtraProvider(builder.appComponent);

    this.imageLoaderProvider =
        new ImageLoaderProvider(builder.appComponent);

    // Also memoized, so the presenter, and through it the model, is created on the first injection
    // and shared by later ones. The raw casts here are what the class-level unchecked suppression
    // covers.
    this.aboutPresenterProvider = dagger.internal.DoubleCheck.provider(AboutPresenterFactory
        .create((javax.inject.Provider) aboutModelProvider,
            aboutModuleProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            (javax.inject.Provider) extraProvider,
            (javax.inject.Provider) imageLoaderProvider));
  }

  @Override
  public void inject(AboutActivity activity) {

    injectAboutActivity(activity);
  }

  /**
   * Stores the memoized presenter into the activity's mPresenter through the framework's
   * BaseActivity injector; inject ignores the returned instance.
   */
  private AboutActivity injectAboutActivity(AboutActivity instance) {
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, aboutPresenterProvider.get());
    return instance;
  }

  /**
   * Collects the two inputs. Both setters reject null at once with a NullPointerException from
   * checkNotNull, and calling a setter twice keeps the last value.
   */
  private static final class Builder implements AboutActivityComponent.Builder {
    private VideoTaskView aboutModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    @Override
    public AboutActivityComponent.Builder setAboutModule(VideoTaskView module) {
      this.aboutModule = dagger.internal.Preconditions.checkNotNull(module);

      return this;
    }

    @Override
    public AboutActivityComponent.Builder setAppComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AboutActivityComponent build() {

      // Checked before the module, so when both are missing the error names AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName()
            + " must be set");
      }

      if (aboutModule == null) {
        throw new IllegalStateException(VideoTaskView.class.getCanonicalName() + " must be set");
      }

      return new DaggerAboutActivityComponent(this);
    }
  }

  /**
   * Each adapter below keeps the AppComponent and asks it again on every get without caching. A
   * null result fails checkNotNull with a NullPointerException that carries the shown message.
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

  /**
   * Supplies the ImageLoader from imageLoader(); passed as the presenter factory's fifth provider.
   */
  private static class ExtraProvider implements javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ExtraProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      com.jess.arms.http.imageloader.ImageLoader provider = appComponent.imageLoader();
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
   * Supplies the AppManager from appManager(); passed as the presenter factory's sixth provider.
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
   * Supplies the IRepositoryManager from repositoryManager(); used only by the model factory.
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
