/*
 * Builds LimitModel objects for Dagger: get delegates to provideInstance, which creates the model
 * from the repository manager and then fills gson and application through
 * LimitModelMembersInjector. The constructor and create only store the providers.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LimitModelFactory implements Factory<LimitModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LimitModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LimitModel get() {
    // Every get runs provideInstance, so each call returns a newly constructed LimitModel.
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static LimitModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new LimitModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static LimitModel provideInstance(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    // Both injections come after the constructor, so LimitModel cannot use gson or application
    // while it is being constructed.
    LimitModel instance = new LimitModel(repositoryManagerProvider.get());
    LimitModelMembersInjector.injectGson(instance, gsonProvider.get());
    LimitModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}
