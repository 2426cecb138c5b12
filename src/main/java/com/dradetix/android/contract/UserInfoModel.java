/*
 * Model contract that adds to DeviceApi one call fetching the user info bean wrapped in a base
 * response.
 */
package com.dradetix.android.contract;

import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.mvp.model.entity.UserInfoBean;
import com.dradetix.android.mvp.model.base.DeviceApi;

import io.reactivex.Observable;

public interface UserInfoModel extends DeviceApi {

    Observable<BaseResponse<UserInfoBean>> getUserInfo();
}
