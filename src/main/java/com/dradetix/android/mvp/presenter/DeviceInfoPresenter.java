package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.app.ResponseSubscriber;
import com.dradetix.android.contract.DeviceInfoView;
import com.dradetix.android.contract.UserInfoExtendedModel;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.mvp.model.entity.DeviceInfoBean;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Device details screen.
 */
public class DeviceInfoPresenter extends BasePresenter<UserInfoExtendedModel, DeviceInfoView> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public DeviceInfoPresenter(UserInfoExtendedModel model, DeviceInfoView rootView) {
        super(model, rootView);
    }

    public void loadDeviceInfo() {
        mModel.getDeviceInfo()
                .doOnSubscribe(this::addDispose)
                .subscribe(new ResponseSubscriber<BaseResponse<DeviceInfoBean>>(errorHandler) {
                    @Override
                    protected void onSuccess(BaseResponse<DeviceInfoBean> response) {
                        mRootView.showDeviceInfo(response.getData());
                    }
                });
    }
}
