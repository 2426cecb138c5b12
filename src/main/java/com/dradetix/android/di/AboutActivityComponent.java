/*
 * Contract for a component that injects AboutActivity; its Builder takes the app-wide AppComponent
 * and a VideoTaskView module, then build returns the component.
 */
package com.dradetix.android.di;

import com.dradetix.android.contract.VideoTaskView;
import com.dradetix.android.mvp.ui.activity.AboutActivity;

public interface AboutActivityComponent {

  void inject(AboutActivity activity);

  interface Builder {

    AboutActivityComponent.Builder setAboutModule(VideoTaskView aboutModule);

    AboutActivityComponent.Builder setAppComponent(com.jess.arms.di.component.AppComponent appComponent);

    AboutActivityComponent build();
  }
}
