/*
 * Model contract for sending a code to a mobile number and logging in with that number and code.
 */
package com.dradetix.android.contract;

import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface AccountModel extends IModel {
    Observable<BaseResponse> sendCode(String mobile);

    Observable<BaseResponse> loginByCode(String mobile, String code);
}
