/*
 * A Dagger-style factory that builds a new DeviceModel each time get is called. It passes the
 * repository manager to the constructor, then sets the Gson and Application fields through
 * DeviceModelMembersInjector. The three providers are stored at construction and read only when a
 * model is requested, so nothing is resolved early and no instance is cached.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceModelFactory implements Factory<DeviceModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public DeviceModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {

        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public DeviceModel get() {
        return provideDeviceModel(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    public static DeviceModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new DeviceModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    /**
     * The constructor runs before both setters, so gson and application are still unset while
     * DeviceModel's own constructor executes. Only the returned instance has all three
     * dependencies filled.
     */
    public static DeviceModel provideDeviceModel(Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        DeviceModel instance = new DeviceModel(repositoryManagerProvider.get());
        DeviceModelMembersInjector.setGson(instance, gsonProvider.get());
        DeviceModelMembersInjector.setApplication(instance, applicationProvider.get());
        return instance;
    }
}
