package com.dradetix.android.di.module;

import com.dradetix.android.mvp.model.entity.User;

import dagger.internal.Factory;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides the list that the user presenter fills and the adapter shows.
 */
public final class UserListProvider implements Factory<List<User>> {

  @Override
  public List<User> get() {
    // A new empty list on every call; sharing depends on the caller caching it.
    return new ArrayList<>();
  }

  public static UserListProvider create() {
    return new UserListProvider();
  }
}
