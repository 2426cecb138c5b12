/*
 * Sends control commands and status queries for the stored device through ApiService and turns the
 * replies into BaseResponse values. Each method reads the device id from ContextPrefs and builds
 * its request, either as a JSON action string parsed into a JsonObject with the app component's
 * Gson, or as a parameter map. Each returns an Observable that subscribes on the io scheduler and
 * delivers on the Android main thread. setVolume and getPlayState call getLotResult and map the
 * reply by parsing its payload into LotPayloadBean. getDeviceInfo caches its result in prefs and
 * posts it on EventBus.
 */
package com.dradetix.android.mvp.model.base;

import android.content.Context;

import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.app.util.DeviceIdEncoder;
import com.dradetix.android.mvp.model.CommonModel;
import com.dradetix.android.mvp.model.api.ApiService;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.mvp.model.entity.DeviceInfoBean;
import com.dradetix.android.mvp.model.entity.LotPayloadBean;
import com.dradetix.android.mvp.model.entity.LotResponseBean;
import com.dradetix.baseproject.util.ContextPrefs;
import com.google.gson.JsonObject;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * All requests and context lookups go through mRepositoryManager, which is inherited from
 * CommonModel.
 */
public class BaseDeviceModel extends CommonModel implements DeviceApi {

    public BaseDeviceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> updateTime() {
        // The id is stored raw under sp_device_id and passed through DeviceIdEncoder before it
        // addresses a control call. getDeviceInfo uses AppHelper.encryptWithRsa instead.
        String deviceId = DeviceIdEncoder
                .encode(ContextPrefs.getInstance(mRepositoryManager.getContext())
                        .getString("sp_device_id"));
        // Integer division of the epoch milliseconds by 1000 sends whole seconds as a quoted
        // string; for example, 5999 ms would be sent as "5".
        String json = "{\"action\":\"updateTime\", \"params\":{\"time\":\"" + System.currentTimeMillis() / 1000 + "\"}}";
        // The body is the JsonObject parsed from the string above. sendControl's reply passes
        // through without mapping; only the subscribe and observe threads are set.
        return this.mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .sendControl(deviceId, ArmsUtils.obtainAppComponentFromContext(mRepositoryManager.getContext()).gson().fromJson(json, JsonObject.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> setVolume(int level) {
        String deviceId = DeviceIdEncoder
                .encode(ContextPrefs.getInstance(mRepositoryManager.getContext())
                        .getString("sp_device_id"));
        // The level is concatenated between quotes, so level 7 is sent as the string "7" under
        // DesiredVolume.
        String json = "{\"action\":\"volume\", \"params\":{\"DesiredVolume\":\"" + level + "\"}}";
        return this.mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getLotResult(deviceId, ArmsUtils.obtainAppComponentFromContext(mRepositoryManager.getContext()).gson().fromJson(json, JsonObject.class))
                .map(new Function<BaseResponse<LotResponseBean>, BaseResponse>() {
                    @Override
                    public BaseResponse apply(@NonNull BaseResponse<LotResponseBean> baseResponse) throws Exception {
                        BaseResponse baseResponse1 = new BaseResponse();
                        // The reply's payload is parsed with Gson into LotPayloadBean. When that
                        // parse yields null, the else branch takes status and message from the
                        // outer reply's rrpc code and error message instead.
                        LotPayloadBean payloadBean = ArmsUtils.obtainAppComponentFromContext(mRepositoryManager.getContext()).gson().fromJson(baseResponse.getData().getPayload(), LotPayloadBean.class);
                        if (payloadBean != null) {
                            // The status is the device's Result as text, so Result 0 gives "0" and
                            // Result 3 gives "3". The message is the payload's ErrMsg.
                            baseResponse1.setStatus("0".equals(String.valueOf(payloadBean.getResult())) ? "0" : String.valueOf(payloadBean.getResult()));
                            baseResponse1.setMsg(payloadBean.getErrMsg());
                        } else {
                            baseResponse1.setStatus(baseResponse.getData().getRrpcCode());
                            baseResponse1.setMsg(baseResponse.getData().getErrorMessage());
                        }
                        return baseResponse1;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> updateScreen(String token) {
        String deviceId = DeviceIdEncoder
                .encode(ContextPrefs.getInstance(mRepositoryManager.getContext())
                        .getString("sp_device_id"));
        // The token is spliced into the JSON text between quotes as the data parameter before
        // parsing.
        String json = "{\"action\":\"updateScreen\", \"params\":{\"data\":\"" + token + "\"}}";
        return this.mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .sendControl(deviceId, ArmsUtils.obtainAppComponentFromContext(mRepositoryManager.getContext()).gson().fromJson(json, JsonObject.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<Integer>> sendTestNotify() {
        // This request sends the raw device id in a parameter map through uploadData, not an
        // encoded id with a JSON action.
        Context context = this.mRepositoryManager.getContext();
        ContextPrefs.getInstance(context).getString("sp_personal_sign");
        // The stored TTS type, default 0, is formatted into the audio file name, so type 2 selects
        // the file ending in 2.mp3.
        int mode = ContextPrefs.getInstance(context).getInt("sp_audio_tts_type", 0);
        String ttsUrl = String.format(Locale.getDefault(), "http://voice.audio-host.example/shebeiceshixiaoxi%d.mp3", mode);
        Map params = new HashMap();
        params.put("deviceId", ContextPrefs.getInstance(context).getString("sp_device_id"));
        params.put("money", "-1");
        // Scan-type devices get an empty playUrl instead of the test audio URL.
        params.put("playUrl", AppHelper.isScanDeviceType() ? "" : ttsUrl);
        params.put("source", "ZFB");
        params.put("userToken", ContextPrefs.getInstance(context).getString("sp_user_token"));
        return this.mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .uploadData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<DeviceInfoBean>> getDeviceInfo() {
        // The raw id is RSA-encrypted through AppHelper for this query, unlike the DeviceIdEncoder
        // used by the command methods.
        String deviceId = ContextPrefs.getInstance(mRepositoryManager.getContext())
                .getString("sp_device_id");
        return this.mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getDeviceInfo(AppHelper.encryptWithRsa(deviceId))
                .map(new Function<BaseResponse<DeviceInfoBean>, BaseResponse<DeviceInfoBean>>() {
                    @Override
                    public BaseResponse<DeviceInfoBean> apply(@NonNull BaseResponse<DeviceInfoBean> baseResponse) throws Exception {
                        // The data is stored under sp_device_info and posted with tag
                        // device_info_update before the response reaches the subscriber. Other
                        // listeners therefore see the update whatever the subscriber does with it.
                        ContextPrefs.getInstance(mRepositoryManager.getContext()).put("sp_device_info", baseResponse.getData());
                        EventBus.getDefault().post(baseResponse.getData(), "device_info_update");
                        return baseResponse;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<Integer>> getPlayState() {
        String deviceId = DeviceIdEncoder
                .encode(ContextPrefs.getInstance(mRepositoryManager.getContext())
                        .getString("sp_device_id"));
        // The action carries an empty params object; the answer's payload body holds the current
        // volume.
        String json = "{\"action\":\"getPlayState\", \"params\":{}}";
        return this.mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getLotResult(deviceId, ArmsUtils.obtainAppComponentFromContext(mRepositoryManager.getContext()).gson().fromJson(json, JsonObject.class))
                .map(new Function<BaseResponse<LotResponseBean>, BaseResponse<Integer>>() {
                    @Override
                    public BaseResponse<Integer> apply(@NonNull BaseResponse<LotResponseBean> baseResponse) throws Exception {
                        // This uses the same payload parsing and fallback as setVolume, but the
                        // result is typed with Integer data.
                        LotPayloadBean payloadBean = ArmsUtils.obtainAppComponentFromContext(mRepositoryManager.getContext()).gson().fromJson(baseResponse.getData().getPayload(), LotPayloadBean.class);
                        BaseResponse baseResponse1 = new BaseResponse();
                        if (payloadBean != null) {
                            baseResponse1.setStatus("0".equals(String.valueOf(payloadBean.getResult())) ? "0" : String.valueOf(payloadBean.getResult()));
                            baseResponse1.setMsg(payloadBean.getErrMsg());
                            // Data is set only when the payload and its Body are both present.
                            // Otherwise data stays unset, while status and message still come from
                            // the payload.
                            if (baseResponse.getData().getPayload() != null && payloadBean.getBody() != null) {
                                baseResponse1.setData(payloadBean.getBody().getCurrentVolume());
                            }
                        } else {
                            baseResponse1.setStatus(baseResponse.getData().getRrpcCode());
                            baseResponse1.setMsg(baseResponse.getData().getErrorMessage());
                        }
                        return baseResponse1;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
