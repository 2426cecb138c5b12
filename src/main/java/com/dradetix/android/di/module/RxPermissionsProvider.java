package com.dradetix.android.di.module;

import com.dradetix.android.contract.PermissionView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides the permission requester of the view's activity.
 */
public final class RxPermissionsProvider implements Factory<RxPermissions> {
  private final Provider<PermissionView> viewProvider;

  public RxPermissionsProvider(Provider<PermissionView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RxPermissions get() {
    // Builds a new RxPermissions on each get(), bound to whatever activity the view returns at
    // that moment.
    return new RxPermissions(viewProvider.get().getActivity());
  }

  public static RxPermissionsProvider create(Provider<PermissionView> viewProvider) {
    return new RxPermissionsProvider(viewProvider);
  }
}
