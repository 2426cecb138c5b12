package com.dradetix.android.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dradetix.android.app.ResponseSubscriber;
import com.dradetix.android.contract.DeviceModel2;
import com.dradetix.android.contract.TaskView;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.mvp.ui.activity.HomeActivity;
import com.dradetix.baseproject.util.AppComponentHolder;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Binds the stored device id to the user's account, or unbinds it.
 */
public class BindPhonePresenter extends BasePresenter<DeviceModel2, TaskView> {
    RxErrorHandler mErrorHandler;
    Application mApplication;
    ImageLoader mImageLoader;
    AppManager mAppManager;

    public BindPhonePresenter(DeviceModel2 model, TaskView rootView) {
        super(model, rootView);
    }

    public void sendVerifyCode(String mobile, TextView codeView) {
        mModel.sendSmsCode(mobile)
                .doOnSubscribe(this::addDispose)
                .subscribe(new ResponseSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        addDispose(LoginPresenter.countDown(codeView));
                    }
                });
    }

    public void bindPhone(String phone, String code) {
        bind(phone, code, "绑定成功");
    }

    /**
     * Binds no device to the account in place of the stored one.
     */
    public void unbindDevice(String code) {
        AppComponentHolder.getInstance().putString("sp_device_id", "");
        bind(null, code, "解绑成功");
    }

    /**
     * Sends the binding, then shows message and returns to the home screen.
     */
    private void bind(String phone, String code, String message) {
        mModel.bindPhone(phone, code)
                .doOnSubscribe(this::addDispose)
                .subscribe(new ResponseSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        mRootView.showMessage(message);
                        Intent intent = new Intent(mApplication, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mApplication.startActivity(intent);
                        mRootView.killMyself();
                    }
                });
    }
}
