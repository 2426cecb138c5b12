/*
 * Fetches the current user's info with the token stored in ContextPrefs. When the server returns
 * data, the info is cached and broadcast on EventBus. DeviceInfoModel builds on this class.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.dradetix.android.contract.UserInfoModel;
import com.dradetix.android.mvp.model.api.UserService;
import com.dradetix.android.mvp.model.base.BaseDeviceModel;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.mvp.model.entity.UserInfoBean;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

public class HomeModel extends BaseDeviceModel implements UserInfoModel {

    Gson gson;
    Application application;

    public HomeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Only a success status with non-null data triggers the cache writes and the event. Any other
     * response passes through unchanged.
     */
    @Override
    public Observable<BaseResponse<UserInfoBean>> getUserInfo() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getUserInfo(
                com.dradetix.baseproject.util.ContextPrefs.getInstance(application).getString("sp_user_token")
        ).map(response -> {
            if (response.isSuccess() && response.getData() != null) {
                // The user info and its device id are saved before the event is posted, so
                // subscribers can already read them back from preferences.
                com.dradetix.baseproject.util.ContextPrefs.getInstance(application).put("sp_user_info", response.getData());
                com.dradetix.baseproject.util.ContextPrefs.getInstance(application).put("sp_device_id", response.getData() == null ? null : response.getData().getDeviceId());

                // Posted with the tag user_info_update from inside map, which runs on the IO
                // scheduler.
                EventBus.getDefault().post(response.getData(), "user_info_update");
            }
            return response;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        application = null;
    }
}
