/*
 * Builds a FindModel on every get call and keeps no instance between calls. The repository manager
 * goes into the constructor, then Gson and Application are written into fields through
 * FindModelMembersInjector. The factory only holds its three providers, so each dependency is
 * fetched at the moment a model is requested.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FindModelFactory implements Factory<FindModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public FindModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {

        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public FindModel get() {
        return provideFindModel(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    public static FindModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new FindModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * Field injection follows construction, so gson and application are still unset while
     * FindModel's constructor runs. Callers receive the instance only after both have been
     * assigned.
     */
    public static FindModel provideFindModel(Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        FindModel instance = new FindModel(repositoryManagerProvider.get());
        FindModelMembersInjector.setGson(instance, gsonProvider.get());
        FindModelMembersInjector.setApplication(instance, applicationProvider.get());
        return instance;
    }
}
