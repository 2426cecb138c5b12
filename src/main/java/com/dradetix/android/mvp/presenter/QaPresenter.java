package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.contract.ProfileModel;
import com.dradetix.android.contract.ProfileView;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter of the questions screen, which needs no calls of its own.
 */
public class QaPresenter extends BasePresenter<ProfileModel, ProfileView> {
    /**
     * Package-private so they can be set after construction; they stay null until then.
     */
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public QaPresenter(ProfileModel model, ProfileView rootView) {
        super(model, rootView);
    }
}
