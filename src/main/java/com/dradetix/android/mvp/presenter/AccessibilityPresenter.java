package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.contract.CashPresenter;
import com.dradetix.android.contract.LoginModel2;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter of the accessibility guide, which needs no calls of its own.
 */
public class AccessibilityPresenter extends BasePresenter<LoginModel2, CashPresenter> {
    /**
     * Package-private with no setters of their own: AccessibilityPresenterMembersInjector assigns
     * them after the constructor runs, so they are null until then.
     */
    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;

    public AccessibilityPresenter(LoginModel2 model, CashPresenter rootView) {
        super(model, rootView);
    }
}
