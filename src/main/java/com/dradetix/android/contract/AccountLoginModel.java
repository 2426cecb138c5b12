/*
 * Model contract for requesting a verification code by mobile number and registering an account,
 * both returned as Observables.
 */
package com.dradetix.android.contract;

import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.mvp.model.entity.UserInfoBean;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface AccountLoginModel extends IModel {




    Observable<BaseResponse> getVerifyCode(String mobile);

    Observable<BaseResponse<UserInfoBean>> registerAccount(String mobile, String code,String ivCode);
}
