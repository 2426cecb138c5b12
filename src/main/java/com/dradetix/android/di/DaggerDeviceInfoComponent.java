/*
 * Wires a device-info activity to its presenter. The Builder collects an AppComponent and a
 * DeviceInfoView, build() checks both and constructs the component, and initialize() turns them
 * into providers. Six small adapter classes each read one object from the AppComponent; the model
 * provider is built from three of them, and the presenter provider from the model, the supplied
 * view and four adapters. Both model and presenter are wrapped in DoubleCheck, so each component
 * instance creates at most one of each and every inject call reuses them. Callers go through
 * builder(), set both inputs, call build() and then inject().
 */
package com.dradetix.android.di;

import android.app.Application;

import com.dradetix.android.mvp.model.DeviceInfoModel;
import com.dradetix.android.mvp.model.DeviceInfoModelFactory;
import com.dradetix.android.mvp.presenter.DeviceInfoPresenter;
import com.dradetix.android.mvp.presenter.DeviceInfoPresenterFactory;
import com.dradetix.android.mvp.ui.activity.DeviceInfoActivity;
import com.dradetix.android.contract.DeviceInfoView;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerDeviceInfoComponent implements DeviceInfoComponent {
  /**
   * Memoized by DoubleCheck: the first get() builds the model from the repository manager, Gson
   * and Application adapters, and later calls return that same object.
   */
  private Provider<DeviceInfoModel> deviceInfoModel;

  private ImageLoaderProvider imageLoaderProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Wraps the Builder's non-null DeviceInfoView so the presenter factory can request it like any
   * other dependency; every get() returns that one instance.
   */
  private Provider<DeviceInfoView> deviceInfoModule;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private AppManagerProvider appManagerProvider;

  private CacheProvider cacheProvider;

  /**
   * Also memoized, so two inject calls on one component hand the same presenter to both
   * activities, while a second build() yields a separate presenter.
   */
  private Provider<DeviceInfoPresenter> deviceInfoPresenter;

  public static DeviceInfoComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Asks the memoized presenter provider for its instance, which creates the model and presenter
   * on the first call, and hands it to BaseActivity_MembersInjector.injectMPresenter; the activity
   * is returned, but inject ignores it.
   */
  private DeviceInfoActivity injectDeviceInfoActivity(DeviceInfoActivity instance) {
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, deviceInfoPresenter.get());
    return instance;
  }

  private DaggerDeviceInfoComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The raw Provider cast in the presenter step drops the model provider's generic type, which is
   * what this suppression covers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // Needs the three adapters above to exist already; moving this before them would pass null
    // providers to the factory.
    this.deviceInfoModel =
        DoubleCheck.provider(DeviceInfoModelFactory.create(imageLoaderProvider, gsonProvider, applicationProvider));

    this.deviceInfoModule = InstanceFactory.create(builder.module);

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.cacheProvider = new CacheProvider(builder.appComponent);

    // Must run last because it consumes the model provider, the view wrapper and the adapters
    // built above; the raw cast on the model provider is unchecked.
    this.deviceInfoPresenter = DoubleCheck.provider(DeviceInfoPresenterFactory.create((Provider) deviceInfoModel, deviceInfoModule, rxErrorHandlerProvider, applicationProvider, appManagerProvider, cacheProvider));
  }

  @Override
  public void inject(DeviceInfoActivity activity) {
    injectDeviceInfoActivity(activity);
  }

  private static final class Builder implements DeviceInfoComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;

    private DeviceInfoView module;

    /**
     * A missing input fails here with IllegalStateException naming the missing type, e.g.
     * builder().appComponent(c).build() fails on DeviceInfoView and creates no component.
     */
    @Override
    public DeviceInfoComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      if (module == null) {
        throw new IllegalStateException(DeviceInfoView.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeviceInfoComponent(this);
    }

    @Override
    public DeviceInfoComponent.Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      setAppComponent(appComponent);
      return this;
    }

    @Override
    public DeviceInfoComponent.Builder module(DeviceInfoView module) {
      setModule(module);
      return this;
    }

    /**
     * Null is rejected at once with NullPointerException by Preconditions.checkNotNull, so the
     * null test in build() only catches a setter that was never called.
     */
    public Builder setModule(DeviceInfoView module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Returns appComponent.repositoryManager(), asking the AppComponent again on each get() rather
   * than caching the result.
   */
  private static class ImageLoaderProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * A null result from the AppComponent becomes a NullPointerException carrying the message
     * below instead of a null dependency.
     */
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
   * Returns appComponent.imageLoader() on every get(), with the same null check as the other
   * adapters.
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
   * Returns appComponent.appManager(); the presenter factory receives it as its last argument.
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
