/*
 * Contract for injecting LimitFragment: its Builder's limitModule and appComponent methods take a
 * WithdrawPresenter and the AppComponent before build.
 */
package com.dradetix.android.di;

import com.dradetix.android.contract.WithdrawPresenter;
import com.dradetix.android.mvp.ui.fragment.LimitFragment;

public interface LimitFragmentComponent {

  void inject(LimitFragment limitFragment);

  interface Builder {

    Builder limitModule(WithdrawPresenter limitModule);

    Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

    LimitFragmentComponent build();
  }
}
