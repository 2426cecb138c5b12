/*
 * Builds the object graph for AlarmListActivity. A builder collects an app-level component and a
 * ClockInPresenter, and the private constructor wires providers from them. inject then hands the
 * activity its presenter. Five small provider classes read shared services (repository manager,
 * Gson, Application, RxErrorHandler, AppManager) from the app component each time they are asked.
 * The model and presenter providers are memoized, so one component instance gives out one model
 * and one presenter however often inject runs. Both builder inputs must be set before build, and
 * nothing beyond provider wiring happens until inject is called.
 */
package com.dradetix.android.di;

import android.app.Application;

import com.dradetix.android.contract.ClockInPresenter;
import com.dradetix.android.mvp.model.AlarmListModel;
import com.dradetix.android.mvp.model.AlarmListModelFactory;
import com.dradetix.android.mvp.presenter.AlarmListPresenter;
import com.dradetix.android.mvp.presenter.AlarmListPresenterFactory;
import com.dradetix.android.mvp.ui.activity.AlarmListActivity;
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
public final class DaggerAlarmListComponent implements AlarmListActivityComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  // Memoized per component through DoubleCheck: the first get builds the model from the repository
  // manager, Gson and Application providers, and every later get returns that same object, even
  // under concurrent calls.
  private Provider<AlarmListModel> alarmListModel;

  // Wraps the ClockInPresenter given to the builder so it fits where a Provider is expected; get
  // returns that exact object every time and never makes a new one.
  private Provider<ClockInPresenter> alarmListModule;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private AppManagerProvider appManagerProvider;

  // Memoized like the model, so repeated inject calls on one component share a single presenter,
  // while a second component instance gets its own.
  private Provider<AlarmListPresenter> alarmListPresenter;

  // Reachable only from build, which has already rejected a missing app component or
  // ClockInPresenter, so initialize reads both builder fields without null checks.
  private DaggerAlarmListComponent(DaggerAlarmListComponentBuilder builder) {

    initialize(builder);

  }

  public static AlarmListActivityComponent.Builder builder() {
    return new DaggerAlarmListComponentBuilder();
  }

  // Only creates provider objects; no model, presenter or app-level service is fetched here. Each
  // provider field is assigned before it is passed to a factory, because Java passes the field's
  // current value and an unassigned field would go in as null.
  private void initialize(final DaggerAlarmListComponentBuilder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.alarmListModel =
        DoubleCheck.provider(
            AlarmListModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.alarmListModule =
        InstanceFactory.<ClockInPresenter>create(builder.alarmListModule);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.alarmListPresenter =
        DoubleCheck.provider(
            AlarmListPresenterFactory.create(
                alarmListModel,
                alarmListModule,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  // The first call is what actually builds objects: the memoized presenter runs its factory on its
  // first get, and later calls on the same component reuse that presenter.
  @Override
  public void inject(AlarmListActivity activity) {
    injectAlarmListActivity(activity);
  }

  private AlarmListActivity injectAlarmListActivity(AlarmListActivity instance) {
    // sets the presenter on the activity
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, alarmListPresenter.get());
    return instance;
  }

  // Holds the two inputs the graph cannot create itself; each setter rejects null at once and
  // returns this so the calls can be chained before build.
  private static final class DaggerAlarmListComponentBuilder implements AlarmListActivityComponent.Builder {
    private ClockInPresenter alarmListModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    @Override
    public AlarmListActivityComponent build() {
      // Checked before the ClockInPresenter, so a builder with neither input set fails with a
      // message naming AppComponent, while setting only AppComponent gives the ClockInPresenter
      // message.
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      if (alarmListModule == null) {
        throw new IllegalStateException(ClockInPresenter.class.getCanonicalName() + " must be set");
      }
      return new DaggerAlarmListComponent(this);
    }

    @Override
    public DaggerAlarmListComponentBuilder setAlarmListModule(ClockInPresenter module) {
      // checkNotNull throws NullPointerException on a null argument, so build's checks only catch
      // a setter that was never called.
      this.alarmListModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public DaggerAlarmListComponentBuilder setAppComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  // Asks the app component for the repository manager on every get and keeps no copy of its own.
  private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      com.jess.arms.integration.IRepositoryManager provided = appComponent.repositoryManager();
      // A null from the app component becomes a NullPointerException here, so it never reaches the
      // model or presenter factories.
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

  // The same Application provider feeds both the model and the presenter factories.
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
