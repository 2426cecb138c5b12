package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.app.ResponseSubscriber;
import com.dradetix.android.contract.ActivityPresenter;
import com.dradetix.android.contract.BaseViewModel;
import com.dradetix.android.mvp.model.base.DeviceApi;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Device tab: calls on the bound device.
 */
public class DevicePresenter extends BasePresenter<BaseViewModel, ActivityPresenter> {
    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;

    public DevicePresenter(BaseViewModel model, ActivityPresenter rootView) {
        super(model, rootView);
    }

    /**
     * The device calls, for the volume dialog.
     */
    public DeviceApi getDeviceApi() {
        return mModel;
    }

    /**
     * Has the device play a test announcement.
     */
    public void sendTestNotify() {
        mModel.sendTestNotify()
                .doOnSubscribe(this::addDispose)
                .subscribe(new ResponseSubscriber<BaseResponse<Integer>>(errorHandler) {
                    @Override
                    protected void onSuccess(BaseResponse<Integer> response) {
                        mRootView.showMessage("测试消息已发送");
                    }
                });
    }

    /**
     * Sets the device clock to the phone's time.
     */
    public void updateTime() {
        mModel.updateTime()
                .doOnSubscribe(this::addDispose)
                .subscribe(new ResponseSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        mRootView.showMessage("时间已同步");
                    }
                });
    }
}
