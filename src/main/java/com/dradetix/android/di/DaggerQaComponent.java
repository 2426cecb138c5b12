/*
 * Supplies QaActivity with its QaPresenter. builder() returns a Builder that must receive an
 * AppComponent and a ProfileView, and build() verifies both and then calls initialize. initialize
 * connects AppComponent-backed providers into one QaModel and one QaPresenter per component. When
 * inject() runs, it reads the presenter, which creates the model and makes the first AppComponent
 * calls, and sets it on the activity. Like the login component, the presenter factory here also
 * takes an ImageLoader provider alongside the model, view, error handler, Application and
 * AppManager providers.
 */
package com.dradetix.android.di;

import android.app.Application;

import com.dradetix.android.contract.ProfileView;
import com.dradetix.android.mvp.model.QaModel;
import com.dradetix.android.mvp.model.QaModelFactory;
import com.dradetix.android.mvp.presenter.QaPresenter;
import com.dradetix.android.mvp.presenter.QaPresenterFactory;
import com.dradetix.android.mvp.ui.activity.QaActivity;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerQaComponent implements QaActivityComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * DoubleCheck ensures one QaModel per component, made on the first get() from the repository
   * manager, Gson and Application providers.
   */
  private Provider<QaModel> qaModelProvider;

  /**
   * Wraps the ProfileView given to the Builder, returning that exact instance from every get().
   */
  private Provider<ProfileView> qaModuleInstance;

  private ErrorHandlerProvider errorHandlerProvider;

  private CacheProvider cacheProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * One QaPresenter per component; every inject on the same component shares it.
   */
  private Provider<QaPresenter> qaPresenterProvider;

  public static QaActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Activities use BaseActivity_MembersInjector. The get() here is the first point where the
   * presenter, the model and the AppComponent's objects are created or read, so null results from
   * the AppComponent throw during injection.
   */
  private QaActivity injectActivity(QaActivity instance) {
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, qaPresenterProvider.get());
    return instance;
  }

  private DaggerQaComponent(Builder builder) {
    initialize(builder);

  }

  /**
   * Every provider used as an argument in the last statement is assigned above it; moving one
   * below would pass null to QaPresenterFactory. That covers the model, module, error handler,
   * Application, cache and AppManager providers. applicationProvider feeds both the model and
   * presenter factories.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.qaModelProvider =
        DoubleCheck.provider(QaModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // qaModule is guaranteed non-null because build() checks it before calling the constructor.
    this.qaModuleInstance = InstanceFactory.create(builder.qaModule);
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    // Cache provider from appComponent.imageLoader(), passed only to the presenter factory below.
    this.cacheProvider = new CacheProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.qaPresenterProvider =
        DoubleCheck.provider(QaPresenterFactory.create((Provider) qaModelProvider,
                qaModuleInstance,
                errorHandlerProvider,
                applicationProvider,
                (Provider) cacheProvider,
                (Provider) appManagerProvider));
  }

  @Override
  public void inject(QaActivity activity) {
    injectActivity(activity);
  }

  /**
   * Needs both an AppComponent and a ProfileView. Setters throw NullPointerException for a null
   * argument, and build() throws IllegalStateException if either is still unset.
   */
  private static final class Builder implements QaActivityComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;

    private ProfileView qaModule;

    @Override
    public QaActivityComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      if (qaModule == null) {
        // Reached only when the AppComponent is present, so this message means only the
        // ProfileView was left out.
        throw new IllegalStateException(ProfileView.class.getCanonicalName() + " must be set");
      }
      return new DaggerQaComponent(this);
    }

    @Override
    public QaActivityComponent.Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      bindAppComponent(appComponent);
      return this;
    }

    /**
     * Interface entry point that delegates to bindQaModule, so both paths set the same field.
     */
    @Override
    public QaActivityComponent.Builder qaModule(ProfileView qaModule) {
      bindQaModule(qaModule);
      return this;
    }

    public Builder bindQaModule(ProfileView qaModule) {
      Preconditions.checkNotNull(qaModule);
      this.qaModule = qaModule;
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
   * Every get() calls repositoryManager() again; the shared model copy comes from the DoubleCheck
   * in initialize.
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

  /**
   * Feeds both QaModelFactory and QaPresenterFactory.
   */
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

  private static class CacheProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    CacheProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      // Lazy read of appComponent.imageLoader(); a null result fails at first presenter creation, not at
      // build time.
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the presenter factory; get() throws NullPointerException if appManager()
   * returns null.
   */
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
