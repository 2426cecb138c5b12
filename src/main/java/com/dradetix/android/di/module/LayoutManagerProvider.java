package com.dradetix.android.di.module;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dradetix.android.contract.PermissionView;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides a vertical list layout for the view's activity.
 */
public final class LayoutManagerProvider implements Factory<RecyclerView.LayoutManager> {
  private final Provider<PermissionView> viewProvider;

  public LayoutManagerProvider(Provider<PermissionView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    // Builds a new LinearLayoutManager, vertical by default, on each get(); the activity is read
    // at that moment, not at create().
    return new LinearLayoutManager(viewProvider.get().getActivity());
  }

  /**
   * Only wraps the provider; the view is not read here.
   */
  public static LayoutManagerProvider create(Provider<PermissionView> viewProvider) {
    return new LayoutManagerProvider(viewProvider);
  }
}
