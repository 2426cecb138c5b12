/*
 * Builds the object graph that gives a LimitFragment its LimitPresenter. A caller gets a Builder
 * from builder(), supplies an AppComponent and a WithdrawPresenter, and build() runs initialize.
 * initialize wires small providers that read shared objects from the AppComponent into a cached
 * LimitModel and then a cached LimitPresenter. inject() later pulls that presenter and stores it
 * on the fragment, and nothing is fetched from the AppComponent until that first pull. Each
 * component instance holds one model and one presenter, so fragments injected through the same
 * instance share them.
 */
package com.dradetix.android.di;

import android.app.Application;

import com.dradetix.android.contract.WithdrawPresenter;
import com.dradetix.android.mvp.model.LimitModel;
import com.dradetix.android.mvp.model.LimitModelFactory;
import com.dradetix.android.mvp.presenter.LimitPresenter;
import com.dradetix.android.mvp.presenter.LimitPresenterFactory;
import com.dradetix.android.mvp.ui.fragment.LimitFragment;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerLimitComponent implements LimitFragmentComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the LimitModel from the repository manager,
   * Gson and Application providers, and every later get() on this component returns that same
   * object.
   */
  private Provider<LimitModel> limitModelProvider;

  /**
   * Holds the WithdrawPresenter given to the Builder; InstanceFactory hands back that exact object
   * on every get().
   */
  private Provider<WithdrawPresenter> limitModuleInstance;

  private ErrorHandlerProvider errorHandlerProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Also DoubleCheck-wrapped, so there is one LimitPresenter per component, created on the first
   * inject call.
   */
  private Provider<LimitPresenter> limitPresenterProvider;

  public static LimitFragmentComponent.Builder builder() {
    return new Builder();
  }

  /**
   * This get() triggers creation of the presenter and, through it, the model and all AppComponent
   * reads. A null from any AppComponent accessor therefore surfaces here as a
   * NullPointerException, not at build(). The presenter is written into the fragment's mPresenter
   * and the same fragment is returned.
   */
  private LimitFragment injectFragment(LimitFragment instance) {
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, limitPresenterProvider.get());
    return instance;
  }

  private DaggerLimitComponent(Builder builder) {
    initialize(builder);

  }

  /**
   * Assignment order matters: the last statement reads limitModelProvider, limitModuleInstance and
   * the AppComponent-backed providers as arguments. Moving any assignment below it would pass null
   * into LimitPresenterFactory.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.limitModelProvider =
        DoubleCheck.provider(LimitModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // builder.limitModule cannot be null here, because build() refuses to construct the component
    // without it.
    this.limitModuleInstance = InstanceFactory.create(builder.limitModule);
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.limitPresenterProvider =
        DoubleCheck.provider(LimitPresenterFactory.create((Provider) limitModelProvider,
                limitModuleInstance,
                errorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void inject(LimitFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * Both setters must be called before build(). Each setter rejects null at once through
   * checkNotNull, and build() rejects a value that was never set with an IllegalStateException
   * naming the missing type.
   */
  private static final class Builder implements LimitFragmentComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;

    private WithdrawPresenter limitModule;

    @Override
    public LimitFragmentComponent build() {
      // AppComponent is checked first. For example, builder().limitModule(p).build() with no
      // appComponent throws here, before any provider exists.
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      if (limitModule == null) {
        throw new IllegalStateException(WithdrawPresenter.class.getCanonicalName() + " must be set");
      }
      return new DaggerLimitComponent(this);
    }

    @Override
    public LimitFragmentComponent.Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      bindAppComponent(appComponent);
      return this;
    }

    @Override
    public LimitFragmentComponent.Builder limitModule(WithdrawPresenter limitModule) {
      bindLimitModule(limitModule);
      return this;
    }

    public Builder bindLimitModule(WithdrawPresenter limitModule) {
      Preconditions.checkNotNull(limitModule);
      this.limitModule = limitModule;
      return this;
    }

    public Builder bindAppComponent(com.jess.arms.di.component.AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }

  /**
   * Holds only the AppComponent, like the other providers below. get() throws NullPointerException
   * with the given message if gson() returns null.
   */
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
   * Reads are lazy: appComponent.repositoryManager() runs on each get(), and only the DoubleCheck wrapper around
   * the model caches the result.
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
   * Used twice, once by the model factory and once by the presenter factory, so one provider feeds
   * both consumers.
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

  /**
   * Only the presenter factory receives this provider; the model is built without it.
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
