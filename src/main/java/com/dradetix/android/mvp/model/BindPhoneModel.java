/*
 * Wraps user-service calls that bind a phone, send an SMS code and check the token. Each call
 * returns an Observable that is subscribed on the IO scheduler and observed on the Android main
 * thread. Request values come from the device id and user token stored in ContextPrefs. Phone
 * numbers are RSA-encrypted with an embedded public key before they are sent. A successful bind
 * also updates the cached user info and waits on a withdraw-status request before emitting.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;
import android.util.Base64;

import com.dradetix.android.app.ServerCodeErrorException;
import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.contract.DeviceModel2;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneModel extends BaseModel implements DeviceModel2 {

    Gson gson;
    Application application;

    public BindPhoneModel(IRepositoryManager repositoryManager) {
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

        // A null phone or a rejected key throws inside this block, so every failure is printed and
        // turned into a null result.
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
     * A non-success status is thrown as ServerCodeErrorException and reaches subscribers as
     * onError. On success, the original bind response is what gets emitted.
     */
    @Override
    public Observable<BaseResponse> bindPhone(String phone, String code) {
        String deviceId = com.dradetix.baseproject.util.ContextPrefs.getInstance(application).getString("sp_device_id");
        Map<String,String> params = new HashMap<>();
        params.put("deviceId",deviceId);
        params.put("userToken",com.dradetix.baseproject.util.ContextPrefs.getInstance(application).getString("sp_user_token"));
        params.put("custCode","XHK");
        return mRepositoryManager.obtainRetrofitService(UserService.class).bindPhone(params).flatMap(baseResponse -> {
            if (!baseResponse.isSuccess()) {
                throw new ServerCodeErrorException(baseResponse.getStatus(), baseResponse.getMsg());
            } else {
                // Scan-type devices stop here, without touching the cached user info or asking for
                // the withdraw status.
                if (AppHelper.isScanDeviceType()) {
                    return Observable.just(baseResponse);
                }

                // The stored user info gets the device id that was just bound and is put back
                // under the same key.
                UserInfoBean userInfo = AppHelper.getUserInfo();
                userInfo.setDeviceId(deviceId);
                AppComponentHolder.getInstance().put("sp_user_info",userInfo);

                // The withdraw reply is swapped for the bind response, so it only delays emission.
                // An error from this call fails the whole bind.
                return ServiceCache.getInstance(ProfitService.class).getWithdrawStatus(deviceId)
                        .map(withdrawResponse -> baseResponse);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * If encryption returns null, no request is sent and a local response with status -1 is
     * emitted. That path sets no schedulers, so it emits on the subscribing thread.
     */
    @Override
    public Observable<BaseResponse> sendSmsCode(String phone) {
        String ciphertextPhone = encryptPhone(phone);
        if (encryptPhone(phone)!=null){
            return mRepositoryManager.obtainRetrofitService(UserService.class).sendVerifyCode(ciphertextPhone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.setStatus("-1");
        baseResponse.setMsg("手机号加密失败！");
        return Observable.just(baseResponse);
    }

    /**
     * The request map holds the stored user token under the key token.
     */
    @Override
    public Observable<BaseResponse> checkCode(String token) {
        Map<String,String> params = new HashMap<>();
        params.put("token", com.dradetix.baseproject.util.ContextPrefs.getInstance(application).getString("sp_user_token"));
        return mRepositoryManager.obtainRetrofitService(UserService.class).checkToken(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards to LoginModel.handleResponse, which copies the status, message and data from reply
     * into response.
     */
    static void handleResponse(BaseResponse response, BaseResponse reply) {
        LoginModel.handleResponse(response, reply);
    }

    /**
     * Drops the Application reference after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        application = null;
    }
}
