/*
 * Wires the dependencies for BindPhoneActivity. The builder takes an app-level component and a
 * TaskView, and build checks that both are present before the private constructor lays out the
 * providers. Six wrapper classes fetch shared services (repository manager, Gson, Application,
 * RxErrorHandler, image loader, AppManager) from the app component on demand and turn a null
 * result into an exception. The model and presenter are each created at most once per component
 * through DoubleCheck. Calling inject creates the presenter if needed and sets it on the activity.
 */
package com.dradetix.android.di;

import android.app.Application;

import com.dradetix.android.contract.TaskView;
import com.dradetix.android.mvp.model.BindPhoneModel;
import com.dradetix.android.mvp.model.BindPhoneModelFactory;
import com.dradetix.android.mvp.presenter.BindPhonePresenter;
import com.dradetix.android.mvp.presenter.BindPhonePresenterFactory;
import com.dradetix.android.mvp.ui.activity.BindPhoneActivity;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The unchecked and rawtypes suppression covers the raw Provider cast used when wiring the
 * presenter in initialize.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerBindPhoneComponent implements BindPhoneActivityComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  // First get builds the model from the repository manager, Gson and Application providers. Later
  // gets return that same instance for as long as this component lives.
  private Provider<BindPhoneModel> bindPhoneModel;

  // Carries the TaskView supplied to the builder; get always returns that one caller-owned object.
  private Provider<TaskView> bindPhoneModule;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  // Memoized, so two inject calls on the same component set the same presenter on both activities,
  // while a new component from builder() yields a different one.
  private Provider<BindPhonePresenter> bindPhonePresenter;

  // build is the only caller, and it has already verified both builder inputs, so initialize can
  // use them directly.
  private DaggerBindPhoneComponent(DaggerBindPhoneComponentBuilder builder) {

    initialize(builder);

  }

  public static BindPhoneActivityComponent.Builder builder() {
    return new DaggerBindPhoneComponentBuilder();
  }

  // Fills in the fields in dependency order: the app-level providers first, then the model that
  // uses three of them, then the presenter that uses the model. Each factory receives whatever its
  // argument field holds at that moment. No service is looked up yet.
  private void initialize(final DaggerBindPhoneComponentBuilder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.bindPhoneModel =
        DoubleCheck.provider(
            BindPhoneModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.bindPhoneModule =
        InstanceFactory.<TaskView>create(builder.bindPhoneModule);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The raw cast removes the generic check on the model argument, which is why the class
    // suppresses unchecked and rawtypes warnings. This presenter also receives the image loader,
    // unlike the model.
    this.bindPhonePresenter =
        DoubleCheck.provider(
            BindPhonePresenterFactory.create(
                (Provider) bindPhoneModel,
                bindPhoneModule,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  // The first call triggers creation of the presenter, and through its factory whatever that
  // presenter needs. Later calls only reuse the memoized instance.
  @Override
  public void inject(BindPhoneActivity activity) {
    injectBindPhoneActivity(activity);
  }

  private BindPhoneActivity injectBindPhoneActivity(BindPhoneActivity instance) {
    // sets the presenter on the activity
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, bindPhonePresenter.get());
    return instance;
  }

  // Holds the app component and TaskView until build. Setters chain by returning this, and a null
  // argument fails right away inside checkNotNull.
  private static final class DaggerBindPhoneComponentBuilder implements BindPhoneActivityComponent.Builder {
    private TaskView bindPhoneModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    @Override
    public BindPhoneActivityComponent build() {
      // The app component is checked first. With neither input set the error names AppComponent;
      // with only AppComponent set, it names TaskView.
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      if (bindPhoneModule == null) {
        throw new IllegalStateException(TaskView.class.getCanonicalName() + " must be set");
      }
      return new DaggerBindPhoneComponent(this);
    }

    @Override
    public DaggerBindPhoneComponentBuilder setBindPhoneModule(TaskView module) {
      // Preconditions.checkNotNull throws NullPointerException for null, so a value stored here is
      // never null and build's checks catch only a setter that was skipped.
      this.bindPhoneModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public DaggerBindPhoneComponentBuilder setAppComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  // Each get goes back to the app component for the repository manager and stores nothing itself.
  private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      com.jess.arms.integration.IRepositoryManager provided = appComponent.repositoryManager();
      // Rejecting null here means the model factory never sees a missing repository manager.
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

  // The Application is shared between the model and presenter factories through this one provider.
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

  // Used only by the presenter factory; it follows the same fetch-and-reject-null pattern as the
  // other wrappers.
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

  // Supplies the AppManager to the presenter factory, looked up anew on each get.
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
