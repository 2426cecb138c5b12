/*
 * Builds BindPhoneModel objects for Dagger: get delegates to provideInstance, which constructs the
 * model around the repository manager and then fills gson and application through
 * BindPhoneModelMembersInjector. The constructor and create only store the providers.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindPhoneModelFactory implements Factory<BindPhoneModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public BindPhoneModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BindPhoneModel get() {
    // Each call constructs a new BindPhoneModel via provideInstance; this factory caches nothing.
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static BindPhoneModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new BindPhoneModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static BindPhoneModel provideInstance(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // The two injections come after construction, so BindPhoneModel's constructor cannot rely on
    // gson or application.
    BindPhoneModel instance = new BindPhoneModel(repositoryManagerProvider.get());
    BindPhoneModelMembersInjector.injectGson(instance, gsonProvider.get());
    BindPhoneModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}
