package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.d.j;

import e.c.b_2;
import f.a.a_2;

/**
 * Builds a DeviceModel from three providers; a new instance is made on every get call, nothing is
 * cached here.
 */
public final class DeviceModelFactory implements b_2<DeviceModel> {
    private final a_2<j> repositoryManagerProvider;
    private final a_2<Gson> gsonProvider;
    private final a_2<Application> applicationProvider;

    public DeviceModelFactory(a_2<j> repositoryManagerProvider, a_2<Gson> gsonProvider,
            a_2<Application> applicationProvider) {

        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public DeviceModel get() {
        return provideDeviceModel(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    public static DeviceModelFactory create(a_2<j> repositoryManagerProvider,
            a_2<Gson> gsonProvider, a_2<Application> applicationProvider) {
        return new DeviceModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    public static DeviceModel provideDeviceModel(a_2<j> repositoryManagerProvider,
            a_2<Gson> gsonProvider, a_2<Application> applicationProvider) {
        // The repository manager goes in through the constructor, while Gson and Application are
        // set afterwards as fields, so neither is available inside the DeviceModel constructor.
        DeviceModel instance = new DeviceModel(repositoryManagerProvider.get());
        DeviceModelMembersInjector.setGson(instance, gsonProvider.get());
        DeviceModelMembersInjector.setApplication(instance, applicationProvider.get());
        return instance;
    }
}
