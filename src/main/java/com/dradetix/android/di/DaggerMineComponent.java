/*
 * Wires the MinePresenter that a MineFragment receives. A Builder from builder() takes an
 * AppComponent and an InvitePresenter, and build() insists on both before running initialize.
 * initialize chains AppComponent-backed providers into a single MineModel and a single
 * MinePresenter per component. inject() then reads the presenter and assigns it to the fragment,
 * which is the first moment any AppComponent accessor runs. The presenter factory gets five
 * providers and no ImageLoader.
 */
package com.dradetix.android.di;

import android.app.Application;

import com.dradetix.android.contract.InvitePresenter;
import com.dradetix.android.mvp.model.MineModel;
import com.dradetix.android.mvp.model.MineModelFactory;
import com.dradetix.android.mvp.presenter.MinePresenter;
import com.dradetix.android.mvp.presenter.MinePresenterFactory;
import com.dradetix.android.mvp.ui.fragment.MineFragment;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerMineComponent implements MineFragmentComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * DoubleCheck-wrapped, so the first get() creates the MineModel from the repository manager,
   * Gson and Application providers, and later calls reuse it.
   */
  private Provider<MineModel> mineModelProvider;

  /**
   * Wraps the InvitePresenter supplied through mineModule(); InstanceFactory returns that same
   * object on each get().
   */
  private Provider<InvitePresenter> mineModuleInstance;

  private ErrorHandlerProvider errorHandlerProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Cached the same way, so repeated inject calls on one component all receive a single
   * MinePresenter.
   */
  private Provider<MinePresenter> minePresenterProvider;

  public static MineFragmentComponent.Builder builder() {
    return new Builder();
  }

  /**
   * This is where the presenter is actually created, pulling the model and the AppComponent
   * objects on the first call. If the AppComponent returns null for any of them, injection fails
   * here with a NullPointerException.
   */
  private MineFragment injectFragment(MineFragment instance) {
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, minePresenterProvider.get());
    return instance;
  }

  private DaggerMineComponent(Builder builder) {
    initialize(builder);

  }

  /**
   * mineModelProvider and mineModuleInstance are assigned before the final statement because it
   * passes them to MinePresenterFactory. Reordering would hand null to the factory.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.mineModelProvider =
        DoubleCheck.provider(MineModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Safe to read without a null check, because build() only constructs the component after
    // confirming mineModule was set.
    this.mineModuleInstance = InstanceFactory.create(builder.mineModule);
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.minePresenterProvider =
        DoubleCheck.provider(MinePresenterFactory.create((Provider) mineModelProvider,
                mineModuleInstance,
                errorHandlerProvider,
                applicationProvider,
                (Provider) appManagerProvider));
  }

  @Override
  public void inject(MineFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * Two required inputs. Passing null to a setter throws NullPointerException immediately, and
   * calling build() before setting one throws IllegalStateException.
   */
  private static final class Builder implements MineFragmentComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;

    private InvitePresenter mineModule;

    @Override
    public MineFragmentComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      // Runs only after the AppComponent check passed, so this message appears only when the
      // InvitePresenter alone is missing.
      if (mineModule == null) {
        throw new IllegalStateException(InvitePresenter.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineComponent(this);
    }

    @Override
    public MineFragmentComponent.Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      bindAppComponent(appComponent);
      return this;
    }

    @Override
    public MineFragmentComponent.Builder mineModule(InvitePresenter mineModule) {
      bindMineModule(mineModule);
      return this;
    }

    /**
     * Public counterpart of mineModule() that returns the concrete Builder; both store into the
     * field that build() validates.
     */
    public Builder bindMineModule(InvitePresenter mineModule) {
      Preconditions.checkNotNull(mineModule);
      this.mineModule = mineModule;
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
   * Reads repositoryManager() on every get(); the result is held only through the model's
   * DoubleCheck.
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
   * Handed only to MinePresenterFactory; the model factory is not given an AppManager.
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
