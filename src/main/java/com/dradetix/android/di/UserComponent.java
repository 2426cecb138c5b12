/*
 * Injects a UserActivity through a component assembled by a builder with set-prefixed methods.
 */
package com.dradetix.android.di;

import com.dradetix.android.contract.PermissionView;
import com.dradetix.android.mvp.ui.activity.UserActivity;

public interface UserComponent {

  void inject(UserActivity activity);

  interface Builder {

    UserComponent.Builder setAppComponent(com.jess.arms.di.component.AppComponent appComponent);

    /**
     * Supplies a PermissionView as the user module and returns the builder for chaining.
     */
    UserComponent.Builder setUserModule(PermissionView userModule);

    UserComponent build();
  }
}
