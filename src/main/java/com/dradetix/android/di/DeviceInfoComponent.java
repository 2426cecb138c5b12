/*
 * Injects a DeviceInfoActivity through this component, which is created by a chained builder.
 */
package com.dradetix.android.di;

import com.dradetix.android.contract.DeviceInfoView;
import com.dradetix.android.mvp.ui.activity.DeviceInfoActivity;
import com.jess.arms.di.component.AppComponent;

public interface DeviceInfoComponent {
    void inject(DeviceInfoActivity activity);

    interface Builder {
        /**
         * Takes a DeviceInfoView as the module and returns the builder so that calls can be
         * chained.
         */
        Builder module(DeviceInfoView module);

        Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

        DeviceInfoComponent build();
    }
}
