/*
 * Builds AccessibilityModel objects for Dagger: get calls provideInstance, which creates the model
 * from the repository manager and then sets its gson and application fields through
 * AccessibilityModelMembersInjector. The constructor and the static create method only keep the
 * providers.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccessibilityModelFactory implements Factory<AccessibilityModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AccessibilityModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AccessibilityModel get() {
    // Each call builds a fresh AccessibilityModel through provideInstance; no instance is kept
    // between calls.
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static AccessibilityModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AccessibilityModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static AccessibilityModel provideInstance(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // The constructor runs before either field is injected, so gson and application cannot be used
    // from inside it.
    AccessibilityModel instance = new AccessibilityModel(repositoryManagerProvider.get());
    AccessibilityModelMembersInjector.injectGson(instance, gsonProvider.get());
    AccessibilityModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}
