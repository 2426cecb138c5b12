package com.dradetix.android.di.component;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.dradetix.android.contract.PermissionView;
import com.dradetix.android.di.UserComponent;
import com.dradetix.android.di.module.LayoutManagerProvider;
import com.dradetix.android.di.module.RxPermissionsProvider;
import com.dradetix.android.di.module.UserAdapterProvider;
import com.dradetix.android.di.module.UserListProvider;
import com.dradetix.android.mvp.model.UserModel;
import com.dradetix.android.mvp.model.UserModelFactory;
import com.dradetix.android.mvp.model.entity.User;
import com.dradetix.android.mvp.presenter.UserPresenter;
import com.dradetix.android.mvp.presenter.UserPresenterFactory;
import com.dradetix.android.mvp.ui.activity.UserActivity;
import com.dradetix.android.mvp.ui.activity.UserActivityMembersInjector;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires UserActivity from an AppComponent and a PermissionView; every provider is built once in
 * the constructor, so one component gives one graph.
 */
public final class DaggerUserComponent implements UserComponent {
  private Provider<UserModel> userModelProvider;

  private Provider<PermissionView> userModule;

  private ErrorHandlerProvider errorHandlerProvider;

  private ArmsServiceProvider armsServiceProvider;

  private ApplicationProvider applicationProvider;

  private AppManagerProvider appManagerProvider;

  private Provider<List<User>> usersProvider;

  private Provider<RecyclerView.Adapter> adapterProvider;

  private Provider<UserPresenter> presenterProvider;

  private Provider<RxPermissions> permissionsProvider;

  private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  private DaggerUserComponent(Builder builder) {
    initialize(builder);
  }

  public static UserComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must exist before a factory that takes it is created, e.g.
   * usersProvider before adapterProvider and both before presenterProvider.
   */
  private void initialize(final Builder builder) {
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // DoubleCheck caches the first result, so the model, list, adapter, presenter, permissions and
    // layout manager are each created once per component.
    this.userModelProvider =
        DoubleCheck.provider(UserModelFactory.create((Provider) appManagerProvider));
    // The PermissionView passed to the builder is handed out as is on every get(); it is not
    // cached separately because it is already a single instance.
    this.userModule = InstanceFactory.create(builder.userModule);
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.armsServiceProvider = new ArmsServiceProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.usersProvider = DoubleCheck.provider(UserListProvider.create());
    // The adapter is built from the same cached list the presenter receives, so changes the
    // presenter makes to that list are what the adapter shows.
    this.adapterProvider = DoubleCheck.provider(UserAdapterProvider.create(usersProvider));
    this.presenterProvider =
        DoubleCheck.provider(
            UserPresenterFactory.create(
                userModelProvider,
                userModule,
                errorHandlerProvider,
                armsServiceProvider,
                applicationProvider,
                usersProvider,
                adapterProvider));
    this.permissionsProvider =
        DoubleCheck.provider(RxPermissionsProvider.create(userModule));
    this.layoutManagerProvider =
        DoubleCheck.provider(LayoutManagerProvider.create(userModule));
  }

  @Override
  public void inject(UserActivity activity) {
    injectActivity(activity);
  }

  /**
   * The presenter is injected first; calling inject twice on one component reuses the cached
   * presenter, permissions, layout manager and adapter.
   */
  private UserActivity injectActivity(UserActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    UserActivityMembersInjector.injectRxPermissions(
        instance, permissionsProvider.get());
    UserActivityMembersInjector.injectLayoutManager(
        instance, layoutManagerProvider.get());
    UserActivityMembersInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }

  /**
   * Both setters reject null at once; build() then fails if either was never called.
   */
  private static final class Builder implements UserComponent.Builder {
    private PermissionView userModule;

    private AppComponent appComponent;

    @Override
    public Builder setUserModule(PermissionView module) {
      this.userModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder setAppComponent(com.jess.arms.di.component.AppComponent builder) {
      this.appComponent = (AppComponent) Preconditions.checkNotNull(builder);
      return this;
    }

    @Override
    public UserComponent build() {
      // appComponent is checked before userModule, so when both are missing the error names
      // AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        throw new IllegalStateException(PermissionView.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserComponent(this);
    }
  }

  /**
   * Looks up the repository manager on every get() rather than caching it; a null from the
   * AppComponent throws a NullPointerException here, not later.
   */
  private static class AppManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads the Application from the AppComponent on each call and fails fast on null.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AppManager from the AppComponent on each call; null is rejected.
   */
  private static class ArmsServiceProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    ArmsServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the RxErrorHandler from the AppComponent on each call; null is rejected.
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
