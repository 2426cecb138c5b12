/*
 * Provides DeviceFragment with its presenter. Unlike the activity components, the builder methods
 * are named module and appComponent, and injection goes through the fragment base class's members
 * injector. The builder must receive both an ActivityPresenter and an app-level component before
 * build. initialize wires wrappers that read shared services (repository manager, Gson,
 * Application, RxErrorHandler, AppManager) from the app component, plus memoized factories for the
 * model and presenter. Actual objects are created only when inject asks for the presenter.
 */
package com.dradetix.android.di;

import android.app.Application;

import com.dradetix.android.contract.ActivityPresenter;
import com.dradetix.android.mvp.model.DeviceModel;
import com.dradetix.android.mvp.model.DeviceModelFactory;
import com.dradetix.android.mvp.presenter.DevicePresenter;
import com.dradetix.android.mvp.presenter.DevicePresenterFactory;
import com.dradetix.android.mvp.ui.fragment.DeviceFragment;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDeviceComponent implements DeviceComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  // Per-component single model: created on the first get from the repository manager, Gson and
  // Application providers, then reused.
  private Provider<DeviceModel> deviceModel;

  // Wraps the ActivityPresenter passed to module so it can be handed to the presenter factory as a
  // Provider; get always yields that same caller-owned object.
  private Provider<ActivityPresenter> deviceModule;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private AppManagerProvider appManagerProvider;

  // Memoized, so injecting several fragments through one component gives them the same presenter,
  // while a separate component gives them separate ones.
  private Provider<DevicePresenter> devicePresenter;

  // Only build calls this, after verifying both inputs, so initialize does not check them again.
  private DaggerDeviceComponent(DaggerDeviceComponentBuilder builder) {

    initialize(builder);

  }

  public static DeviceComponent.Builder builder() {
    return new DaggerDeviceComponentBuilder();
  }

  // Sets up providers in dependency order and fetches nothing from the app component. The raw
  // Provider cast on the model relies on the class's warning suppression.
  private void initialize(final DaggerDeviceComponentBuilder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.deviceModel =
        DoubleCheck.provider(
            DeviceModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.deviceModule =
        InstanceFactory.<ActivityPresenter>create(builder.deviceModule);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.devicePresenter =
        DoubleCheck.provider(
            DevicePresenterFactory.create(
                (Provider) deviceModel,
                deviceModule,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  // The first call is where the presenter, and anything its factory builds, is actually created;
  // later calls reuse it.
  @Override
  public void inject(DeviceFragment fragment) {
    injectDeviceFragment(fragment);
  }

  private DeviceFragment injectDeviceFragment(DeviceFragment instance) {
    // sets the presenter on the fragment
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, devicePresenter.get());
    return instance;
  }

  // Holds the fragment's two required inputs; each setter rejects null immediately and returns
  // this for chaining.
  private static final class DaggerDeviceComponentBuilder implements DeviceComponent.Builder {
    private ActivityPresenter deviceModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    @Override
    public DeviceComponent build() {
      // AppComponent is checked first, so with neither input set the message names it rather than
      // ActivityPresenter.
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      if (deviceModule == null) {
        throw new IllegalStateException(ActivityPresenter.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeviceComponent(this);
    }

    @Override
    public DaggerDeviceComponentBuilder module(ActivityPresenter deviceModule) {
      // checkNotNull throws NullPointerException on null, so a stored value is never null and
      // build only catches a missing call.
      this.deviceModule = Preconditions.checkNotNull(deviceModule);
      return this;
    }

    @Override
    public DaggerDeviceComponentBuilder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  // Returns the app component's repository manager on every get, keeping no copy.
  private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      com.jess.arms.integration.IRepositoryManager provided = appComponent.repositoryManager();
      // A null result fails here with NullPointerException rather than reaching the model factory.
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

  // Shared by the model and presenter factories; each get asks the app component again.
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

  // Supplies the AppManager to the presenter factory, with the same null rejection as the other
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
