/*
 * Contract for injecting LoginActivity: its Builder's module and appComponent methods take a
 * UserInfoView and the AppComponent before build.
 */
package com.dradetix.android.di;

import com.dradetix.android.contract.UserInfoView;
import com.dradetix.android.mvp.ui.activity.LoginActivity;

public interface LoginActivityComponent {

  void inject(LoginActivity activity);

  interface Builder {

    LoginActivityComponent.Builder module(UserInfoView loginModule);

    LoginActivityComponent.Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

    LoginActivityComponent build();
  }
}
