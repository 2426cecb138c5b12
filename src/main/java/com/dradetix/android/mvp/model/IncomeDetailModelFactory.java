/*
 * Builds IncomeDetailModel objects for Dagger: get forwards to provideInstance, which constructs
 * the model with the repository manager and then sets its gson and application fields through
 * IncomeDetailModelMembersInjector. The constructor and create only hold the three providers.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IncomeDetailModelFactory implements Factory<IncomeDetailModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public IncomeDetailModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IncomeDetailModel get() {
    // Each call goes through provideInstance, so every get produces a new IncomeDetailModel rather
    // than a shared instance.
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static IncomeDetailModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new IncomeDetailModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static IncomeDetailModel provideInstance(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    // Field injection follows construction, so IncomeDetailModel's constructor runs with gson and
    // application still unset.
    IncomeDetailModel instance = new IncomeDetailModel(repositoryManagerProvider.get());
    IncomeDetailModelMembersInjector.injectGson(instance, gsonProvider.get());
    IncomeDetailModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}
