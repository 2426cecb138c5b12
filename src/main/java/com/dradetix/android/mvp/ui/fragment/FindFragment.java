package com.dradetix.android.mvp.ui.fragment;

import android.support.annotation.NonNull;
import android.view.View;

import com.dradetix.android.contract.WalletPresenter;
import com.dradetix.android.di.DaggerFindComponent;
import com.dradetix.android.mvp.presenter.FindPresenter;
import com.dradetix.android.mvp.ui.activity.PddWebActivity;
import com.dradetix.baseproject.base.BaseFragment;
import com.collecting.audiohelper.R;
import com.jess.arms.di.component.AppComponent;

/**
 * Find page: shopping promotions, each entry opening its page in the shop web screen.
 */
public class FindFragment extends BaseFragment<FindPresenter> implements WalletPresenter {

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerFindComponent.builder()
                .appComponent(appComponent)
                .module(this)
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView(View view) {
        titleBar.setLeftText("发现");
    }

    @Override
    protected void initData() {
    }

    /**
     * Each entry's page is named after the entry.
     */
    public void onClick(View view) {
        // The view's id name is appended to the base address: an entry with id promo_a opens
        // .../promo_a. Renaming an id changes the page, and a view without an id makes
        // getResourceEntryName throw Resources.NotFoundException.
        PddWebActivity.start(activity, "http://promo.app-host.example/"
                + getResources().getResourceEntryName(view.getId()));
    }
}
