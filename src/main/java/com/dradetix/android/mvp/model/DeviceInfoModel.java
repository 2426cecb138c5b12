/*
 * Extends HomeModel, so it keeps the user-info request. It adds a device-info request that sends
 * the stored device id after AppHelper RSA-encrypts it. Results arrive on the main thread.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.contract.UserInfoExtendedModel;
import com.dradetix.android.mvp.model.api.ApiService;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.mvp.model.entity.DeviceInfoBean;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeviceInfoModel extends HomeModel implements UserInfoExtendedModel {

    /**
     * These fields are separate from the gson and application fields inherited from HomeModel.
     */
    Gson gson2;

    Application application2;

    public DeviceInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<DeviceInfoBean>> getDeviceInfo() {
        String deviceId = com.dradetix.baseproject.util.ContextPrefs.getInstance(application2).getString("sp_device_id");
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getDeviceInfo(AppHelper.encryptWithRsa(deviceId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Clears application2 here, while super.onDestroy clears HomeModel's own application field.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        application2 = null;
    }
}
