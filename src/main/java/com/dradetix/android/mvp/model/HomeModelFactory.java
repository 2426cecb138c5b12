package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.d.j;

import e.c.b_2;
import f.a.a_2;

/**
 * Builds a HomeModel from three providers; each get call creates a fresh instance, with no
 * caching.
 */
public final class HomeModelFactory implements b_2<HomeModel> {
    private final a_2<j> repositoryManagerProvider;
    private final a_2<Gson> gsonProvider;
    private final a_2<Application> applicationProvider;

    public HomeModelFactory(a_2<j> repositoryManagerProvider, a_2<Gson> gsonProvider,
            a_2<Application> applicationProvider) {

        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public HomeModel get() {
        return provideHomeModel(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    public static HomeModelFactory create(a_2<j> repositoryManagerProvider,
            a_2<Gson> gsonProvider, a_2<Application> applicationProvider) {
        return new HomeModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    public static HomeModel provideHomeModel(a_2<j> repositoryManagerProvider,
            a_2<Gson> gsonProvider, a_2<Application> applicationProvider) {
        // Gson and Application are injected after the constructor returns, so HomeModel must not
        // touch them while being constructed.
        HomeModel instance = new HomeModel(repositoryManagerProvider.get());
        HomeModelMembersInjector.injectGson(instance, gsonProvider.get());
        HomeModelMembersInjector.injectApplication(instance, applicationProvider.get());
        return instance;
    }
}
