/*
 * Builds DeviceInfoModel objects for Dagger by constructing one around the repository manager and
 * then filling two pairs of fields on it: the gson and application fields declared on HomeModel,
 * through HomeModelMembersInjector, and DeviceInfoModel's own gson2 and application2. get
 * delegates to provideInstance, and the constructor and create only keep the providers.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfoModelFactory implements Factory<DeviceInfoModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DeviceInfoModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceInfoModel get() {
    // Every call builds a new DeviceInfoModel; nothing is cached here.
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static DeviceInfoModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DeviceInfoModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static DeviceInfoModel provideInstance(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Passing this instance to HomeModelMembersInjector compiles only because DeviceInfoModel is a
    // HomeModel subtype.
    DeviceInfoModel instance = new DeviceInfoModel(repositoryManagerProvider.get());
    // fields inherited from HomeModel first, then DeviceInfoModel's own
    HomeModelMembersInjector.injectGson(instance, gsonProvider.get());
    HomeModelMembersInjector.injectApplication(instance, applicationProvider.get());
    // Each provider is asked a second time here, so whether gson2 and gson hold the same object
    // depends on how those providers are scoped.
    DeviceInfoModelMembersInjector.injectGson(instance, gsonProvider.get());
    DeviceInfoModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}
