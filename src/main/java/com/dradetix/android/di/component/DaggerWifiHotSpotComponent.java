package com.dradetix.android.di.component;

import android.app.Application;

import com.dradetix.android.contract.MainView;
import com.dradetix.android.di.WifiHotSpotComponent;
import com.dradetix.android.mvp.model.WifiHotSpotModel;
import com.dradetix.android.mvp.model.WifiHotSpotModelFactory;
import com.dradetix.android.mvp.presenter.WifiHotSpotPresenter;
import com.dradetix.android.mvp.presenter.WifiHotSpotPresenterFactory;
import com.dradetix.android.mvp.ui.activity.WifiHotSpotActivity;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires WifiHotSpotActivity from an AppComponent and a MainView; only the presenter is injected
 * into the activity.
 */
public final class DaggerWifiHotSpotComponent implements WifiHotSpotComponent {
    private AppManagerProvider appManagerProvider;

    private GsonProvider gsonProvider;

    private ApplicationProvider applicationProvider;

    private Provider<WifiHotSpotModel> wifiHotSpotModelProvider;

    private Provider<MainView> wifiHotSpotModule;

    private ErrorHandlerProvider errorHandlerProvider;

    private ServiceProvider serviceProvider;

    private ArmsServiceProvider armsServiceProvider;

    private Provider<WifiHotSpotPresenter> presenterProvider;

    private DaggerWifiHotSpotComponent(Builder builder) {
        initialize(builder);
    }

    public static WifiHotSpotComponent.Builder builder() {
        return new DaggerWifiHotSpotComponent.Builder();
    }

    /**
     * The app-level providers must be created before the model factory and presenter factory that
     * read them; reordering these lines leaves nulls passed into create().
     */
    private void initialize(final DaggerWifiHotSpotComponent.Builder builder) {
        this.appManagerProvider = new DaggerWifiHotSpotComponent.AppManagerProvider(builder.appComponent);
        this.gsonProvider = new DaggerWifiHotSpotComponent.GsonProvider(builder.appComponent);
        this.applicationProvider = new DaggerWifiHotSpotComponent.ApplicationProvider(builder.appComponent);
        // The model is cached by DoubleCheck, so the presenter and any later lookups in this
        // component share one instance built from the repository manager, Gson and Application.
        this.wifiHotSpotModelProvider =
                DoubleCheck.provider(WifiHotSpotModelFactory.create((Provider) appManagerProvider, gsonProvider, applicationProvider));
        // The MainView given to the builder is returned unchanged on every get().
        this.wifiHotSpotModule = InstanceFactory.create(builder.wifiHotSpotModule);
        this.errorHandlerProvider = new DaggerWifiHotSpotComponent.ErrorHandlerProvider(builder.appComponent);
        this.serviceProvider = new DaggerWifiHotSpotComponent.ServiceProvider(builder.appComponent);
        this.armsServiceProvider = new DaggerWifiHotSpotComponent.ArmsServiceProvider(builder.appComponent);
        // Cached as well, so repeated inject calls on one component receive the same presenter.
        this.presenterProvider =
                DoubleCheck.provider(
                        WifiHotSpotPresenterFactory.create(
                                wifiHotSpotModelProvider,
                                wifiHotSpotModule,
                                errorHandlerProvider,
                                applicationProvider,
                                serviceProvider,
                                armsServiceProvider));
    }

    @Override
    public void inject(WifiHotSpotActivity activity) {
        injectActivity(activity);
    }

    /**
     * Only the presenter field is set; the activity gets nothing else from this component.
     */
    private WifiHotSpotActivity injectActivity(WifiHotSpotActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Setters reject null immediately; build() throws IllegalStateException if either value was
     * never set, checking appComponent first.
     */
    private static final class Builder implements WifiHotSpotComponent.Builder {
        private MainView wifiHotSpotModule;

        private AppComponent appComponent;

        @Override
        public WifiHotSpotComponent.Builder setWifiHotSpotModule(MainView module) {
            this.wifiHotSpotModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public WifiHotSpotComponent.Builder setAppComponent(com.jess.arms.di.component.AppComponent builder) {
            this.appComponent = (AppComponent) Preconditions.checkNotNull(builder);
            return this;
        }

        @Override
        public WifiHotSpotComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (wifiHotSpotModule == null) {
                throw new IllegalStateException(MainView.class.getCanonicalName() + " must be set");
            }
            return new DaggerWifiHotSpotComponent(this);
        }
    }

    /**
     * Fetches the repository manager from the AppComponent on each get(); a null result throws
     * instead of reaching the model.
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
     * Fetches the Application on each call; used by both the model and the presenter.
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
     * Fetches the AppManager on each call; null is rejected.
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
     * Fetches the RxErrorHandler on each call; null is rejected.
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

    /**
     * Fetches the shared Gson on each call; the model receives this provider, not a fresh Gson.
     */
    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(
                    appComponent.gson(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Despite its name this supplies the ImageLoader from the AppComponent; null is rejected.
     */
    private static class ServiceProvider implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        ServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return Preconditions.checkNotNull(
                    appComponent.imageLoader(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
