package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.contract.ProfitModel;
import com.dradetix.android.contract.WalletPresenter;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter of the find tab, which needs no calls of its own.
 */
public class FindPresenter extends BasePresenter<ProfitModel, WalletPresenter> {
    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;

    public FindPresenter(ProfitModel model, WalletPresenter rootView) {
        super(model, rootView);
    }
}
