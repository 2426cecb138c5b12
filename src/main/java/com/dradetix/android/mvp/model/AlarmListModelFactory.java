/*
 * Builds AlarmListModel objects for Dagger: get forwards to provideInstance, which constructs the
 * model with the repository manager and afterwards sets gson and application through
 * AlarmListModelMembersInjector. The constructor and create do nothing but hold the three
 * providers.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmListModelFactory implements Factory<AlarmListModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AlarmListModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AlarmListModel get() {
    // Every call goes through provideInstance, so each get yields a new AlarmListModel rather than
    // a shared one.
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static AlarmListModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AlarmListModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static AlarmListModel provideInstance(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Field injection follows construction, so the AlarmListModel constructor runs with gson and
    // application still unset.
    AlarmListModel instance = new AlarmListModel(repositoryManagerProvider.get());
    AlarmListModelMembersInjector.injectGson(instance, gsonProvider.get());
    AlarmListModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}
