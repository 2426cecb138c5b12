/*
 * Contract for a component that injects AccessibilityActivity; its Builder needs the app-wide
 * AppComponent and a CashPresenter module before build returns the component.
 */
package com.dradetix.android.di;

import com.dradetix.android.contract.CashPresenter;
import com.dradetix.android.mvp.ui.activity.AccessibilityActivity;

public interface AccessibilityActivityComponent {

  void inject(AccessibilityActivity activity);

  interface Builder {

    AccessibilityActivityComponent.Builder setAppComponent(com.jess.arms.di.component.AppComponent appComponent);

    AccessibilityActivityComponent.Builder setAccessibilityModule(CashPresenter accessibilityModule);

    AccessibilityActivityComponent build();
  }
}
