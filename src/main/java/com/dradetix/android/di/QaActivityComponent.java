/*
 * Contract for injecting QaActivity: its Builder's appComponent and qaModule methods take the
 * AppComponent and a ProfileView before build.
 */
package com.dradetix.android.di;

import com.dradetix.android.contract.ProfileView;
import com.dradetix.android.mvp.ui.activity.QaActivity;

public interface QaActivityComponent {

  void inject(QaActivity activity);

  interface Builder {

    QaActivityComponent.Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

    QaActivityComponent.Builder qaModule(ProfileView qaModule);

    QaActivityComponent build();
  }
}
