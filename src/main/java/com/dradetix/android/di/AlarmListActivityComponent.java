/*
 * Contract for a component that injects AlarmListActivity; its Builder is given the app-wide
 * AppComponent and a ClockInPresenter module, then build creates it.
 */
package com.dradetix.android.di;

import com.dradetix.android.contract.ClockInPresenter;
import com.dradetix.android.mvp.ui.activity.AlarmListActivity;

public interface AlarmListActivityComponent {

  void inject(AlarmListActivity activity);

  interface Builder {

    AlarmListActivityComponent.Builder setAppComponent(com.jess.arms.di.component.AppComponent appComponent);

    AlarmListActivityComponent.Builder setAlarmListModule(ClockInPresenter alarmListModule);

    AlarmListActivityComponent build();
  }
}
