/*
 * Builds the find fragment's presenter graph from an AppComponent and a WalletPresenter supplied
 * through the Builder. initialize() creates five adapters over the AppComponent, a memoized model
 * from three of them, a provider wrapping the WalletPresenter, and a memoized presenter from the
 * model, that wrapper and three adapters. inject() then gives the fragment the single presenter
 * this component holds. Unlike the activity components it has no adapter for the image loader, and
 * it targets a fragment base class.
 */
package com.dradetix.android.di;

import android.app.Application;

import com.dradetix.android.mvp.model.FindModel;
import com.dradetix.android.mvp.model.FindModelFactory;
import com.dradetix.android.mvp.presenter.FindPresenter;
import com.dradetix.android.mvp.presenter.FindPresenterFactory;
import com.dradetix.android.mvp.ui.fragment.FindFragment;
import com.dradetix.android.contract.WalletPresenter;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerFindComponent implements FindComponent {
  /**
   * Holds the one FindModel per component; DoubleCheck builds it on the first get() and returns it
   * afterwards.
   */
  private Provider<FindModel> findModel;

  private ImageLoaderProvider imageLoaderProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Provider view of the WalletPresenter passed to the Builder; get() always returns that
   * instance, never a new one.
   */
  private Provider<WalletPresenter> findModule;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private CacheProvider cacheProvider;

  /**
   * Memoized like the model, so fragments injected by the same component share one presenter.
   */
  private Provider<FindPresenter> findPresenter;

  public static FindComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The first call triggers creation of the model and the presenter; the presenter is then handed
   * to BaseFragment_MembersInjector.injectMPresenter.
   */
  private FindFragment injectFindFragment(FindFragment instance) {
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, findPresenter.get());
    return instance;
  }

  private DaggerFindComponent(Builder builder) {
    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // The three adapters passed here must already be assigned, which is why they are created
    // first.
    this.findModel =
        DoubleCheck.provider(FindModelFactory.create(imageLoaderProvider, gsonProvider, applicationProvider));

    this.findModule = InstanceFactory.create(builder.module);

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.cacheProvider = new CacheProvider(builder.appComponent);

    // Takes five providers, one fewer than the activity components' presenter factories, because
    // no image-loader adapter exists here; the raw cast on findModel is what the unchecked
    // suppression covers.
    this.findPresenter = DoubleCheck.provider(FindPresenterFactory.create((Provider) findModel, findModule, rxErrorHandlerProvider, applicationProvider, cacheProvider));
  }

  @Override
  public void inject(FindFragment fragment) {
    injectFindFragment(fragment);
  }

  private static final class Builder implements FindComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;

    private WalletPresenter module;

    /**
     * Either missing input throws IllegalStateException with that type's canonical name; when both
     * are missing only the AppComponent is reported, because it is checked first.
     */
    @Override
    public FindComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      if (module == null) {
        throw new IllegalStateException(WalletPresenter.class.getCanonicalName() + " must be set");
      }
      return new DaggerFindComponent(this);
    }

    @Override
    public FindComponent.Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      setAppComponent(appComponent);
      return this;
    }

    @Override
    public FindComponent.Builder module(WalletPresenter module) {
      setModule(module);
      return this;
    }

    /**
     * Rejects null at once, so build() can only find module null if this was never called.
     */
    public Builder setModule(WalletPresenter module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get() re-reads appComponent.repositoryManager() and throws NullPointerException with the
   * message below if it returns null.
   */
  private static class ImageLoaderProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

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

  /**
   * Shared by the model and the presenter: both factories receive this same adapter.
   */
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
   * Returns appComponent.appManager(); it is the last argument of the presenter factory.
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
