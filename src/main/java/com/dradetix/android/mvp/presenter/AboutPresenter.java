package com.dradetix.android.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.dradetix.android.app.ResponseSubscriber;
import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.contract.AppBaseModel;
import com.dradetix.android.contract.VideoTaskView;
import com.dradetix.android.mvp.model.entity.AppBean;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.baseproject.util.AppComponentHolder;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Device settings: which payment apps are announced, the volume and the personal sign.
 */
public class AboutPresenter extends BasePresenter<AppBaseModel, VideoTaskView> {
    /**
     * None of these four is set by the constructor; they must be filled before any call, because
     * hasBoundDevice reads mApplication and each subscriber takes mErrorHandler.
     */
    RxErrorHandler mErrorHandler;
    Application mApplication;
    ImageLoader mImageLoader;
    AppManager mAppManager;

    /**
     * Null until the first getPayApp call, so saveNotifyData before that call stores null.
     */
    private List<AppBean> payApps;

    public AboutPresenter(AppBaseModel model, VideoTaskView rootView) {
        super(model, rootView);
    }

    /**
     * 0 is WeChat and 1 Alipay; the same object until saveNotifyData stores the switches.
     */
    public AppBean getPayApp(int index) {
        // Loaded once and then reused, so switches changed through the returned objects are not
        // overwritten by a reload.
        if (payApps == null) {
            payApps = AppHelper.getPayApps();
        }
        // Returns the object held in payApps itself, so setNotify on it changes the list that
        // saveNotifyData stores.
        return AppHelper.findPayApp(payApps, index);
    }

    public void saveNotifyData() {
        // Stores the whole list under one key, replacing the previous list.
        AppComponentHolder.getInstance().put("sp_app_notify_list", payApps);
    }

    /**
     * Sets the device volume.
     */
    public void sendControl(int volume) {
        // Without a bound device nothing is sent and the view gets no message.
        if (!AppHelper.hasBoundDevice(mApplication)) {
            return;
        }
        // The subscription is registered with the presenter so it is disposed together with the
        // presenter.
        mModel.setVolume(volume)
                .doOnSubscribe(this::addDispose)
                .subscribe(new ResponseSubscriber<BaseResponse>(mErrorHandler) {
                });
    }

    /**
     * Stores the sign spoken after each amount, and makes its speech in every voice so the device
     * can play it as a second clip.
     */
    public void sendReport(String sign) {
        // The sign is stored and the flag reset before the empty check, so an empty sign is saved
        // and leaves the flag false.
        AppComponentHolder.getInstance().putString("sp_personal_sign", sign);
        AppComponentHolder.getInstance().putBoolean("sp_upload_customize_data", false);
        if (TextUtils.isEmpty(sign)) {
            return;
        }
        mModel.checkAppInstalled(sign)
                .doOnSubscribe(this::addDispose)
                .subscribe(new ResponseSubscriber<Boolean>(mErrorHandler) {
                    @Override
                    protected void onSuccess(Boolean uploaded) {
                        // Set only in onSuccess; on an error the flag stays false from the reset
                        // above.
                        AppComponentHolder.getInstance().putBoolean("sp_upload_customize_data", uploaded);
                        mRootView.showMessage(uploaded ? "设置成功" : "设置失败");
                    }
                });
    }

    /**
     * Shows the device's current volume.
     */
    public void uploadData() {
        // Same guard as sendControl: with no bound device, nothing is requested.
        if (!AppHelper.hasBoundDevice(mApplication)) {
            return;
        }
        mModel.getPlayState()
                .doOnSubscribe(this::addDispose)
                .subscribe(new ResponseSubscriber<BaseResponse<Integer>>(mErrorHandler) {
                    @Override
                    protected void onSuccess(BaseResponse<Integer> response) {
                        // A reply without data leaves the view unchanged.
                        if (response.getData() != null) {
                            mRootView.showVideoCount(response.getData());
                        }
                    }
                });
    }
}
