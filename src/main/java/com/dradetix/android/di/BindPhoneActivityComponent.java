/*
 * Contract for a component that injects BindPhoneActivity; its Builder is given the app-wide
 * AppComponent and a TaskView module, then build creates it.
 */
package com.dradetix.android.di;

import com.dradetix.android.contract.TaskView;
import com.dradetix.android.mvp.ui.activity.BindPhoneActivity;

public interface BindPhoneActivityComponent {

  void inject(BindPhoneActivity activity);

  interface Builder {

    BindPhoneActivityComponent.Builder setAppComponent(com.jess.arms.di.component.AppComponent appComponent);

    BindPhoneActivityComponent.Builder setBindPhoneModule(TaskView bindPhoneModule);

    BindPhoneActivityComponent build();
  }
}
