/*
 * Injects an IncomeDetailActivity through a component built from an IncomeListPresenter module and
 * an AppComponent.
 */
package com.dradetix.android.di;

import com.dradetix.android.contract.IncomeListPresenter;
import com.dradetix.android.mvp.ui.activity.IncomeDetailActivity;
import com.jess.arms.di.component.AppComponent;

public interface IncomeDetailComponent {
    void inject(IncomeDetailActivity activity);

    interface Builder {
        Builder module(IncomeListPresenter module);

        Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

        /**
         * Ends the builder chain and returns the component whose inject fills the activity.
         */
        IncomeDetailComponent build();
    }
}
