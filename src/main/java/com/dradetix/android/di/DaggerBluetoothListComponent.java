/*
 * Assembles the dependencies that BluetoothListActivity needs and injects its presenter. A builder
 * requires both an app-level component and a BluetoothPresenter; build refuses to proceed without
 * either. Construction only creates providers: wrappers that pull shared services (repository
 * manager, Gson, Application, RxErrorHandler, image loader, AppManager) from the app component,
 * plus memoized factories for the model and presenter. The first inject call triggers the actual
 * object creation, and later calls on the same component reuse the same presenter.
 */
package com.dradetix.android.di;

import android.app.Application;

import com.dradetix.android.contract.BluetoothPresenter;
import com.dradetix.android.mvp.model.BluetoothListModel;
import com.dradetix.android.mvp.model.BluetoothListModelFactory;
import com.dradetix.android.mvp.presenter.BluetoothListPresenter;
import com.dradetix.android.mvp.presenter.BluetoothListPresenterFactory;
import com.dradetix.android.mvp.ui.activity.BluetoothListActivity;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Warnings are suppressed because initialize passes the model provider through a raw Provider
 * cast.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerBluetoothListComponent implements BluetoothListActivityComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  // DoubleCheck makes the model a per-component single instance: created on the first get from
  // three app-level providers and returned unchanged afterwards, even if several threads ask at
  // once.
  private Provider<BluetoothListModel> bluetoothListModel;

  // Presents the caller's BluetoothPresenter as a Provider; every get returns that same object,
  // which the component does not create or replace.
  private Provider<BluetoothPresenter> bluetoothListModule;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  // The presenter is memoized the same way, so its dependencies are resolved on the first get
  // only.
  private Provider<BluetoothListPresenter> bluetoothListPresenter;

  // Private so that instances come only from build, which guarantees both builder fields are
  // non-null before initialize reads them.
  private DaggerBluetoothListComponent(DaggerBluetoothListComponentBuilder builder) {

    initialize(builder);

  }

  // Returns a new, empty builder on each call, so every component built from it has its own model
  // and presenter.
  public static BluetoothListActivityComponent.Builder builder() {
    return new DaggerBluetoothListComponentBuilder();
  }

  // Creates providers only; nothing is fetched from the app component yet. Fields are assigned
  // before the factories that take them, since a factory receives the field's value at the moment
  // of the call and an unset one would be null.
  private void initialize(final DaggerBluetoothListComponentBuilder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.bluetoothListModel =
        DoubleCheck.provider(
            BluetoothListModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.bluetoothListModule =
        InstanceFactory.<BluetoothPresenter>create(builder.bluetoothListModule);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The presenter factory takes six providers, including the image loader that the model does
    // not use. The raw cast on the model provider drops its type argument for this call.
    this.bluetoothListPresenter =
        DoubleCheck.provider(
            BluetoothListPresenterFactory.create(
                (Provider) bluetoothListModel,
                bluetoothListModule,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  // Triggers the first real object creation if the presenter has not been built yet; otherwise it
  // just sets the existing presenter again.
  @Override
  public void inject(BluetoothListActivity activity) {
    injectBluetoothListActivity(activity);
  }

  private BluetoothListActivity injectBluetoothListActivity(BluetoothListActivity instance) {
    // sets the presenter on the activity
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, bluetoothListPresenter.get());
    return instance;
  }

  // Accumulates the two required inputs and hands itself to the component constructor. Both
  // setters return this so they can be chained.
  private static final class DaggerBluetoothListComponentBuilder implements BluetoothListActivityComponent.Builder {
    private BluetoothPresenter bluetoothListModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    @Override
    public BluetoothListActivityComponent build() {
      // Order matters for the message: with nothing set, the error names AppComponent before the
      // BluetoothPresenter is checked.
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      if (bluetoothListModule == null) {
        throw new IllegalStateException(BluetoothPresenter.class.getCanonicalName() + " must be set");
      }
      return new DaggerBluetoothListComponent(this);
    }

    @Override
    public DaggerBluetoothListComponentBuilder setBluetoothListModule(BluetoothPresenter module) {
      // checkNotNull fails immediately on null, so build's own checks only report a setter that
      // was never called.
      this.bluetoothListModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public DaggerBluetoothListComponentBuilder setAppComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  // Looks up the repository manager on every get; no value is kept in this wrapper.
  private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      com.jess.arms.integration.IRepositoryManager provided = appComponent.repositoryManager();
      // Turns a null from the app component into a NullPointerException before the model factory
      // can use it.
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      Gson provided = appComponent.gson();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  // The model and the presenter both read the Application through this single provider.
  private static class ApplicationProvider implements Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      Application provided = appComponent.application();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  // Feeds the app component's RxErrorHandler to the presenter factory only.
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RxErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      RxErrorHandler provided = appComponent.rxErrorHandler();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  // Present here because the presenter factory takes an image loader; each get re-fetches it and
  // rejects null.
  private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      com.jess.arms.http.imageloader.ImageLoader provided = appComponent.imageLoader();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  // Supplies the AppManager for the presenter factory, with the same null check as the other
  // wrappers.
  private static class AppManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      com.jess.arms.integration.AppManager provided = appComponent.appManager();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }
}
