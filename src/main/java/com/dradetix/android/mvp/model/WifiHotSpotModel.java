/*
 * Sends two requests through Retrofit services obtained from the repository manager, each
 * subscribed on the io scheduler and observed on the Android main thread. loginByCode posts a
 * wifiSetup device action that carries its two arguments as ssid and password, then turns the
 * device's reply payload into a BaseResponse. sendCode posts a bindPhone request that includes the
 * stored user token. Both methods read stored values through ContextPrefs using the injected
 * application, which onDestroy clears.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.dradetix.android.app.util.DeviceIdEncoder;
import com.dradetix.android.contract.AccountModel;
import com.dradetix.android.mvp.model.api.ApiService;
import com.dradetix.android.mvp.model.api.UserService;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.mvp.model.entity.DeviceActionBean;
import com.dradetix.android.mvp.model.entity.LotPayloadBean;
import com.dradetix.android.mvp.model.entity.LotResponseBean;
import com.dradetix.baseproject.util.ContextPrefs;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WifiHotSpotModel extends BaseModel implements AccountModel {
    Gson gson;
    Application application;

    public WifiHotSpotModel(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> loginByCode(String code, String username) {
        // The device id sent with the action is the stored sp_device_id value after it has been
        // passed through DeviceIdEncoder.
        String deviceId = DeviceIdEncoder.encode(ContextPrefs
                .getInstance(application)
                .getString("sp_device_id"));
        DeviceActionBean action = new DeviceActionBean();
        action.setAction("wifiSetup");
        Map<String, String> params = new HashMap<>();
        params.put("ssid", code);
        params.put("password", username);
        action.setParams(params);
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getLotResult(deviceId, action)
                .map(lotResponse -> {
                    BaseResponse response = new BaseResponse();
                    // The payload is parsed with the app component's Gson; when parsing yields
                    // null, the status and message come from the rrpc code and the error message
                    // instead.
                    LotPayloadBean bean = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(application)
                            .gson()
                            .fromJson(lotResponse.getData().getPayload(), LotPayloadBean.class);
                    if (bean != null) {
                        // Either branch yields the result's string form, for example result 3
                        // gives "3" and result 0 gives "0".
                        response.setStatus(!"0".equals(String.valueOf(bean.getResult())) ? String.valueOf(bean.getResult()) : "0");
                        response.setMsg(bean.getErrMsg());
                    } else {
                        response.setStatus(lotResponse.getData().getRrpcCode());
                        response.setMsg(lotResponse.getData().getErrorMessage());
                    }
                    return response;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<BaseResponse> sendCode(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", mobile);
        params.put("userToken", ContextPrefs
                .getInstance(application)
                .getString("sp_user_token"));
        params.put("custCode", "XHK");
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .bindPhone(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both request methods read preferences through this field, so they depend on being called
        // before onDestroy.
        this.application = null;
    }
}
