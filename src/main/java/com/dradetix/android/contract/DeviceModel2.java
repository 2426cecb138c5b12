/*
 * Model contract for checking a code, sending an SMS code to a mobile number, and binding that
 * number with a code.
 */
package com.dradetix.android.contract;

import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface DeviceModel2 extends IModel {
    Observable<BaseResponse> checkCode(String code);

    Observable<BaseResponse> sendSmsCode(String mobile);

    Observable<BaseResponse> bindPhone(String mobile, String code);
}
