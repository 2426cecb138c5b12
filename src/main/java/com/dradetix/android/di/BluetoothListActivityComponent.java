/*
 * Contract for a component that injects BluetoothListActivity; its Builder needs the app-wide
 * AppComponent and a BluetoothPresenter module before build returns the component.
 */
package com.dradetix.android.di;

import com.dradetix.android.contract.BluetoothPresenter;
import com.dradetix.android.mvp.ui.activity.BluetoothListActivity;

public interface BluetoothListActivityComponent {

  void inject(BluetoothListActivity activity);

  interface Builder {

    BluetoothListActivityComponent.Builder setAppComponent(com.jess.arms.di.component.AppComponent appComponent);

    BluetoothListActivityComponent.Builder setBluetoothListModule(BluetoothPresenter bluetoothListModule);

    BluetoothListActivityComponent build();
  }
}
