/*
 * Handles phone-number login and verification-code requests against the user service. Each returns
 * an Observable subscribed on IO and observed on the main thread. Phone numbers are RSA-encrypted
 * with an embedded public key before the code request. A successful login writes the user info,
 * token and device id into AppComponentHolder, then waits on a profit request before emitting the
 * login response. handleResponse is a shared helper that BindPhoneModel also calls.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;
import android.util.Base64;

import com.dradetix.android.app.ServerCodeErrorException;
import com.dradetix.android.contract.AccountLoginModel;
import com.dradetix.android.mvp.model.api.UserService;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.mvp.model.entity.UserInfoBean;
import com.dradetix.android.service.ProfitService;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.baseproject.util.AppComponentHolder;
import com.dradetix.baseproject.util.RsaCipher;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.umeng.commonsdk.statistics.common.DataHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginModel extends BaseModel implements AccountLoginModel {

    Gson gson;
    Application application;

    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * RSA加密手机号
     * @param phone 手机号
     * @return 加密后的Base64字符串，失败时为null
     */
    private String encryptPhone(String phone){
        //RSA公钥，Base64编码
        String key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC1h9BjHz60Cyl/4EuWDVS1PTncr4sg7tn5Lrry0l6iZxokH43TPxEGI211vRQMptAfNn7oRYVGxuwJ4FfIvLwmpAT9Rq35JkkYoCvRpCbFljzKsSIg1sDw3+fxt6BYPMm/qLS3jW58XzPCYB8lY/OAoV7xWumxEibfyZ1VPMypmwIDAQAB";
        //Base64解码得到公钥字节
        byte[] publicKeyBytes = Base64.decode(key, Base64.DEFAULT);

        // A null phone or a rejected key throws inside this block, so failures are printed and the
        // method returns null.
        try {
            //用公钥加密
            byte[] encryptedByte = RsaCipher.encryptByPublicKey(phone.getBytes(),publicKeyBytes);
            //加密后的内容Base64编码
            String encryptByteStr = Base64.encodeToString(encryptedByte, Base64.DEFAULT);
            return encryptByteStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Server errors and empty user data are thrown as ServerCodeErrorException, so nothing is
     * stored for them.
     */
    @Override
    public Observable<BaseResponse<UserInfoBean>> registerAccount(String phoneNum, String code, String custCode) {
        Map<String, String> pairs = new HashMap<>();
        pairs.put("code", code);
        pairs.put("custCode", custCode);
        pairs.put("phoneNum", phoneNum);
        return mRepositoryManager.obtainRetrofitService(UserService.class).login(pairs).flatMap(userInfoBeanBaseResponse -> {
            if (!userInfoBeanBaseResponse.isSuccess()) {
                throw new ServerCodeErrorException(userInfoBeanBaseResponse.getStatus(), userInfoBeanBaseResponse.getMsg());
            }
            if (userInfoBeanBaseResponse.getData() == null) {
                throw new ServerCodeErrorException("用户信息为空");
            }

            AppComponentHolder.getInstance().put("sp_user_info", userInfoBeanBaseResponse.getData());
            // The token stored for later calls is the code field of the returned user info.
            AppComponentHolder.getInstance().put("sp_user_token", userInfoBeanBaseResponse.getData().getCode());
            AppComponentHolder.getInstance().put("sp_device_id", userInfoBeanBaseResponse.getData().getDeviceId());

            // A profit failure is turned into a response with status 100 and the exception text,
            // so it never fails the login. The profit result itself is dropped.
            return ServiceCache.getInstance(ProfitService.class).getUserProfit()
                    .onErrorReturn(throwable -> {
                        BaseResponse baseResponse = new BaseResponse();
                        baseResponse.setStatus("100");
                        baseResponse.setMsg(DataHelper.convertExceptionToString(throwable));
                        return baseResponse;
                    }).map(profitResponse -> userInfoBeanBaseResponse);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * If encryption returns null, no request is sent and a local response with status -1 is
     * emitted. That path sets no schedulers, so it emits on the subscribing thread.
     */
    @Override
    public Observable<BaseResponse> getVerifyCode(String phoneNum) {
        String ciphertextPhone = encryptPhone(phoneNum);
        if (encryptPhone(phoneNum)!=null){
            return mRepositoryManager.obtainRetrofitService(UserService.class).sendVerifyCode(ciphertextPhone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.setStatus("-1");
        baseResponse.setMsg("手机号加密失败！");
        return Observable.just(baseResponse);
    }

    /**
     * Copies the status, message and data of reply into response.
     */
    static void handleResponse(BaseResponse response, BaseResponse reply) {
        // Overwrites all three fields, with nulls if that is what reply holds, and needs both
        // arguments to be non-null.
        response.setStatus(reply.getStatus());
        response.setMsg(reply.getMsg());
        response.setData(reply.getData());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
