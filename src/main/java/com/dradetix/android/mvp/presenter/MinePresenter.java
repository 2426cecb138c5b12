package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.contract.InvitePresenter;
import com.dradetix.android.contract.SplashModel;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter of the "me" tab, which needs no calls of its own.
 */
public class MinePresenter extends BasePresenter<SplashModel, InvitePresenter> {
    /**
     * Package-private so they can be set after construction; they are null until then.
     */
    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;

    public MinePresenter(SplashModel model, InvitePresenter rootView) {
        super(model, rootView);
    }
}
