/*
 * Injects a FindFragment through a component built from a WalletPresenter module and an
 * AppComponent.
 */
package com.dradetix.android.di;

import com.dradetix.android.contract.WalletPresenter;
import com.dradetix.android.mvp.ui.fragment.FindFragment;
import com.jess.arms.di.component.AppComponent;

public interface FindComponent {
    void inject(FindFragment fragment);

    interface Builder {
        Builder module(WalletPresenter module);

        Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

        /**
         * Produces the FindComponent from whatever the chained setters supplied.
         */
        FindComponent build();
    }
}
