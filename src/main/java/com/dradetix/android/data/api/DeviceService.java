package com.dradetix.android.data.api;

import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.cache.ServiceHolder;
import com.dradetix.android.mvp.model.api.UserService;
import com.dradetix.android.mvp.model.entity.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds a device, known by the number on its QR code, to the logged-in user.
 */
public class DeviceService extends ServiceHolder<UserService> {

    @Override
    protected Class<UserService> getServiceClass() {
        return UserService.class;
    }

    public Observable<BaseResponse> uploadDeviceInfo(String deviceCode) {
        Map<String, String> params = new HashMap<>();
        // The scanned QR number goes out as deviceId with the stored token; custCode is the same
        // for every bind.
        params.put("deviceId", deviceCode);
        params.put("userToken", AppHelper.getUserToken());
        params.put("custCode", "XHK");
        // Network work runs on io and results arrive on the main thread, so subscribers may update
        // views.
        return getService().bindPhone(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
