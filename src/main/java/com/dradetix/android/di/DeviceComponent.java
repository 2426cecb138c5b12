/*
 * Injects a DeviceFragment through this component, which is created by a chained builder.
 */
package com.dradetix.android.di;

import com.dradetix.android.contract.ActivityPresenter;
import com.dradetix.android.mvp.ui.fragment.DeviceFragment;
import com.jess.arms.di.component.AppComponent;

public interface DeviceComponent {
    void inject(DeviceFragment fragment);

    interface Builder {
        /**
         * Each setter returns the builder, so module and appComponent can be chained before build.
         */
        Builder module(ActivityPresenter module);

        Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

        DeviceComponent build();
    }
}
