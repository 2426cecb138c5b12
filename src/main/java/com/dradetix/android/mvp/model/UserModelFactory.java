/*
 * Builds UserModel objects for Dagger from the repository manager alone; unlike the other model
 * factories here it has no member-injection step, so provideInstance is just the constructor call.
 */
package com.dradetix.android.mvp.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModelFactory implements Factory<UserModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  public UserModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public UserModel get() {
    // Each call constructs a new UserModel; nothing is cached.
    return provideInstance(repositoryManagerProvider);
  }

  public static UserModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider) {
    return new UserModelFactory(repositoryManagerProvider);
  }

  public static UserModel provideInstance(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider) {
    return new UserModel(repositoryManagerProvider.get());
  }
}
