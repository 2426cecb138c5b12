package com.dradetix.android.di;

import com.dradetix.android.contract.PermissionView;
import com.dradetix.android.mvp.ui.activity.UserActivity;

/**
 * Component for UserActivity; build needs both the app component and the module.
 */
public interface UserActivityComponent {

  void inject(UserActivity activity);

  interface Builder {

    UserActivityComponent.Builder setAppComponent(com.jess.arms.b.a.a_2 appComponent);

    /**
     * The module value is bound as a fixed instance.
     */
    UserActivityComponent.Builder setUserModule(PermissionView userModule);

    UserActivityComponent build();
  }
}
