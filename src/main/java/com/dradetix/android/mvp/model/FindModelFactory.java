package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.d.j;

import e.c.b_2;
import f.a.a_2;

/**
 * Builds a FindModel from three providers; each get call creates a fresh instance, with no
 * caching.
 */
public final class FindModelFactory implements b_2<FindModel> {
    private final a_2<j> repositoryManagerProvider;
    private final a_2<Gson> gsonProvider;
    private final a_2<Application> applicationProvider;

    public FindModelFactory(a_2<j> repositoryManagerProvider, a_2<Gson> gsonProvider,
            a_2<Application> applicationProvider) {

        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public FindModel get() {
        return provideFindModel(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    public static FindModelFactory create(a_2<j> repositoryManagerProvider,
            a_2<Gson> gsonProvider, a_2<Application> applicationProvider) {
        return new FindModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    public static FindModel provideFindModel(a_2<j> repositoryManagerProvider,
            a_2<Gson> gsonProvider, a_2<Application> applicationProvider) {
        // Gson and Application are assigned only after the constructor returns, so FindModel must
        // not use them during construction.
        FindModel instance = new FindModel(repositoryManagerProvider.get());
        FindModelMembersInjector.setGson(instance, gsonProvider.get());
        FindModelMembersInjector.setApplication(instance, applicationProvider.get());
        return instance;
    }
}
