/*
 * Builds QaModel objects for Dagger: get delegates to provideInstance, which creates the model
 * from the repository manager and then sets gson and application through QaModelMembersInjector.
 * The constructor and create only keep the providers.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QaModelFactory implements Factory<QaModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public QaModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public QaModel get() {
    // Each call runs provideInstance, so every get returns a newly built QaModel.
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static QaModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new QaModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static QaModel provideInstance(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    // Injection follows construction, so QaModel's constructor cannot rely on gson or application
    // being set.
    QaModel instance = new QaModel(repositoryManagerProvider.get());
    QaModelMembersInjector.injectGson(instance, gsonProvider.get());
    QaModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}
