package com.dradetix.android.mvp.model.api;

import com.dradetix.android.mvp.model.entity.AppBean;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.mvp.model.entity.DeviceInfoBean;
import com.dradetix.android.mvp.model.entity.LotResponseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Device and app calls on the main server; a device is named by its encoded id (cipher).
 */
public interface ApiService {

    /**
     * Sends a command to the device without waiting for its answer.
     */
    @POST("/d/control")
    Observable<BaseResponse> sendControl(@Query("cipher") String cipher, @Body Object action);

    /**
     * Sends a command to the device and returns the device's answer.
     */
    @POST("/d/rrpc")
    Observable<BaseResponse<LotResponseBean>> getLotResult(@Query("cipher") String cipher, @Body Object action);

    /**
     * Reports a payment notice; the server has the device announce it.
     */
    @POST("/notify/upload")
    Observable<BaseResponse<Integer>> uploadData(@Body Map params);

    /**
     * cipher names the device, as in the other device calls.
     */
    @GET("/d/info")
    Observable<BaseResponse<DeviceInfoBean>> getDeviceInfo(@Query("cipher") String cipher);

    /**
     * Takes a full URL at call time; the reply is a flat string map, not wrapped in BaseResponse.
     */
    @GET
    Observable<Map<String, String>> getBaiduToken(@Url String url);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * Payment apps whose notifications the given customer announces.
     */
    @GET("/app/list")
    Observable<BaseResponse<List<AppBean>>> getAppList(@Query("custCode") String custCode);
}
