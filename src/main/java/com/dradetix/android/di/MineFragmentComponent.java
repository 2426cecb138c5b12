/*
 * Contract for injecting MineFragment: its Builder's mineModule and appComponent methods take an
 * InvitePresenter and the AppComponent, then build.
 */
package com.dradetix.android.di;

import com.dradetix.android.contract.InvitePresenter;
import com.dradetix.android.mvp.ui.fragment.MineFragment;

public interface MineFragmentComponent {

  void inject(MineFragment mineFragment);

  interface Builder {

    Builder mineModule(InvitePresenter mineModule);

    Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

    MineFragmentComponent build();
  }
}
