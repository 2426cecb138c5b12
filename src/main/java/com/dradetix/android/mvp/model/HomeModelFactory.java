/*
 * Creates a HomeModel on each get call. It passes the repository manager to the constructor, then
 * sets Gson and Application through HomeModelMembersInjector's inject methods. The providers are
 * captured by create or the constructor and read only inside provideHomeModel, so nothing is
 * resolved until a model is needed and every call yields a new instance.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomeModelFactory implements Factory<HomeModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public HomeModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {

        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public HomeModel get() {
        return provideHomeModel(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    public static HomeModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new HomeModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * The constructor runs before injectGson and injectApplication, so those two fields are unset
     * during HomeModel's own construction. The returned instance has all three dependencies
     * filled.
     */
    public static HomeModel provideHomeModel(Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        HomeModel instance = new HomeModel(repositoryManagerProvider.get());
        HomeModelMembersInjector.injectGson(instance, gsonProvider.get());
        HomeModelMembersInjector.injectApplication(instance, applicationProvider.get());
        return instance;
    }
}
