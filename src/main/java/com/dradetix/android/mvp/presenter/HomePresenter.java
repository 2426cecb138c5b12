package com.dradetix.android.mvp.presenter;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dradetix.android.app.NotifyListenerService;
import com.dradetix.android.app.ResponseSubscriber;
import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.app.util.LocationHelper;
import com.dradetix.android.contract.UserInfoModel;
import com.dradetix.android.contract.UserInfoPresenter;
import com.dradetix.android.mvp.model.entity.AppBean;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.mvp.model.entity.DeviceInfoBean;
import com.dradetix.android.mvp.model.entity.UserInfoBean;
import com.dradetix.android.mvp.ui.activity.HomeActivity;
import com.dradetix.baseproject.util.AppComponentHolder;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Home screen: the user, the device state, the payment apps to announce and the notification
 * listener that announces them.
 */
public class HomePresenter extends BasePresenter<UserInfoModel, UserInfoPresenter> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public HomePresenter(UserInfoModel model, UserInfoPresenter rootView) {
        super(model, rootView);
    }

    /**
     * Loads the payment apps; switches the user set on an app are kept.
     */
    public void loadAppNotifyList() {
        mModel.getAppList()
                .doOnSubscribe(this::addDispose)
                .subscribe(new ResponseSubscriber<BaseResponse<List<AppBean>>>(errorHandler) {
                    @Override
                    protected void onSuccess(BaseResponse<List<AppBean>> response) {
                        if (response.getData() == null) {
                            return;
                        }
                        List<AppBean> saved = AppHelper.getPayApps();
                        for (AppBean app : response.getData()) {
                            for (AppBean old : saved) {
                                if (TextUtils.equals(old.getApp_package(), app.getApp_package())) {
                                    app.setNotify(old.isNotify());
                                }
                            }
                        }
                        AppComponentHolder.getInstance().put("sp_app_notify_list", response.getData());
                    }
                });
    }

    /**
     * Turns the notification listener off and on, so the system binds it again.
     */
    public void startNotificationMonitor() {
        PackageManager pm = application.getPackageManager();
        ComponentName listener = new ComponentName(application, NotifyListenerService.class);
        pm.setComponentEnabledSetting(listener, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(listener, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    public void loadUserInfo() {
        if (TextUtils.isEmpty(AppHelper.getUserToken())) {
            return;
        }
        mModel.getUserInfo()
                .doOnSubscribe(this::addDispose)
                .subscribe(new ResponseSubscriber<BaseResponse<UserInfoBean>>(errorHandler) {
                    @Override
                    protected void onSuccess(BaseResponse<UserInfoBean> response) {
                        mRootView.showUserInfo(response.getData());
                    }
                });
    }

    /**
     * Refreshes the speech service token used for spoken amounts, and the city whose weather the
     * device is sent.
     */
    public void loadSettings() {
        LocationHelper.getInstance().requestLocation();
        mModel.getAppConfig()
                .doOnSubscribe(this::addDispose)
                .subscribe(new ResponseSubscriber<Map<String, String>>(errorHandler) {
                });
    }

    /**
     * Asks the server for the device state and warns when the device is offline.
     */
    public void loadDeviceState() {
        if (!AppHelper.hasBoundDevice(application)) {
            return;
        }
        mModel.getDeviceInfo()
                .doOnSubscribe(this::addDispose)
                .subscribe(new ResponseSubscriber<BaseResponse<DeviceInfoBean>>(errorHandler) {
                    @Override
                    protected void onSuccess(BaseResponse<DeviceInfoBean> response) {
                        if (response.getData() != null && !response.getData().isDeviceOnline()
                                && mRootView instanceof HomeActivity) {
                            ((HomeActivity) mRootView).showDeviceOfflineDialog();
                        }
                    }
                });
    }
}
