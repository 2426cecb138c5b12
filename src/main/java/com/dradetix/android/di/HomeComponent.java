/*
 * Injects a HomeActivity through a component built from a UserInfoPresenter module and an
 * AppComponent.
 */
package com.dradetix.android.di;

import com.dradetix.android.contract.UserInfoPresenter;
import com.dradetix.android.mvp.ui.activity.HomeActivity;
import com.jess.arms.di.component.AppComponent;

public interface HomeComponent {
    void inject (HomeActivity activity);

    interface Builder {
        /**
         * Returns the builder itself so the appComponent call can follow.
         */
        Builder module(UserInfoPresenter module);

        Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

        HomeComponent build();
    }
}
