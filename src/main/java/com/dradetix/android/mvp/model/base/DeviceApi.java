/*
 * The contract for the device requests that BaseDeviceModel implements. Each call returns an
 * Observable of BaseResponse: Integer data for the test notification and play state,
 * DeviceInfoBean for the info query. It also inherits AppListModel.
 */
package com.dradetix.android.mvp.model.base;

import com.dradetix.android.contract.AppListModel;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.mvp.model.entity.DeviceInfoBean;

import io.reactivex.Observable;

public interface DeviceApi extends AppListModel {

    Observable<BaseResponse> updateTime();

    Observable<BaseResponse> setVolume(int level);

    Observable<BaseResponse> updateScreen(String token);

    Observable<BaseResponse<Integer>> sendTestNotify();

    Observable<BaseResponse<DeviceInfoBean>> getDeviceInfo();

    Observable<BaseResponse<Integer>> getPlayState();

}
