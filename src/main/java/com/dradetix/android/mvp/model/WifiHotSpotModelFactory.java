/*
 * Builds WifiHotSpotModel objects for Dagger: get forwards to provideInstance, which constructs
 * the model around the repository manager and then sets its gson and application fields through
 * WifiHotSpotModelMembersInjector. The constructor and create only hold the three providers.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WifiHotSpotModelFactory implements Factory<WifiHotSpotModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public WifiHotSpotModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WifiHotSpotModel get() {
    // Every call goes through provideInstance, so each get produces a new WifiHotSpotModel.
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static WifiHotSpotModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new WifiHotSpotModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static WifiHotSpotModel provideInstance(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Injection follows construction, so gson and application are still unset inside the
    // constructor; the request methods later need application for their preference reads.
    WifiHotSpotModel instance = new WifiHotSpotModel(repositoryManagerProvider.get());
    WifiHotSpotModelMembersInjector.injectGson(instance, gsonProvider.get());
    WifiHotSpotModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}
