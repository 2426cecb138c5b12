package com.dradetix.android.di.module;

import android.support.v7.widget.RecyclerView;

import com.dradetix.android.mvp.model.entity.User;
import com.dradetix.android.ui.adapter.UserAdapter;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

/**
 * Provides the adapter over the user list.
 */
public final class UserAdapterProvider implements Factory<RecyclerView.Adapter> {
  private final Provider<List<User>> usersProvider;

  public UserAdapterProvider(Provider<List<User>> usersProvider) {
    this.usersProvider = usersProvider;
  }

  @Override
  public RecyclerView.Adapter get() {
    // The adapter wraps the list object itself, so it shows whatever changes are made to that list
    // later.
    return new UserAdapter(usersProvider.get());
  }

  public static UserAdapterProvider create(Provider<List<User>> usersProvider) {
    return new UserAdapterProvider(usersProvider);
  }
}
