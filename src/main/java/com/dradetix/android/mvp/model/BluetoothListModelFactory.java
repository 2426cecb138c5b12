package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds BluetoothListModel objects for Dagger: get calls provideInstance, which creates the model
 * with the repository manager and afterwards sets gson and application through
 * BluetoothListModelMembersInjector. The constructor and the static create method do nothing but
 * keep the three providers.
 */
public final class BluetoothListModelFactory implements Factory<BluetoothListModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public BluetoothListModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BluetoothListModel get() {
    // Each call runs provideInstance again, so every get hands back a newly built
    // BluetoothListModel.
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static BluetoothListModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new BluetoothListModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static BluetoothListModel provideInstance(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // The fields are injected only after the constructor returns, so gson and application are
    // still unset while BluetoothListModel is constructed.
    BluetoothListModel instance = new BluetoothListModel(repositoryManagerProvider.get());
    BluetoothListModelMembersInjector.injectGson(instance, gsonProvider.get());
    BluetoothListModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}
