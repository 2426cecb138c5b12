package com.dradetix.android.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;
import android.widget.TextView;

import com.dradetix.android.app.ResponseSubscriber;
import com.dradetix.android.contract.AccountLoginModel;
import com.dradetix.android.contract.UserInfoView;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.mvp.model.entity.UserInfoBean;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Login with phone number and SMS code.
 */
public class LoginPresenter extends BasePresenter<AccountLoginModel, UserInfoView> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public LoginPresenter(AccountLoginModel model, UserInfoView rootView) {
        super(model, rootView);
    }

    public void requestVerifyCode(String phone, TextView codeView) {
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage("请输入手机号");
            return;
        }
        mModel.getVerifyCode(phone)
                .doOnSubscribe(this::addDispose)
                .subscribe(new ResponseSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        addDispose(countDown(codeView));
                    }
                });
    }

    public void login(String phone, String code) {
        mRootView.showLoading();
        mModel.registerAccount(phone, code, "XHK")
                .doOnSubscribe(this::addDispose)
                .subscribe(new ResponseSubscriber<BaseResponse<UserInfoBean>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        super.onError(t);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<UserInfoBean> response) {
                        mRootView.hideLoading();
                        mRootView.showUserInfo(response.getData());
                    }
                });
    }

    /**
     * Disables the send-code view for 60 seconds, showing the seconds left.
     */
    static io.reactivex.disposables.Disposable countDown(TextView codeView) {
        CharSequence label = codeView.getText();
        codeView.setEnabled(false);
        return Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    codeView.setEnabled(true);
                    codeView.setText(label);
                })
                .subscribe(second -> codeView.setText((60 - second) + "s"));
    }
}
