/*
 * Declares Retrofit endpoints as RxJava Observables: one weather query sent to an absolute
 * external URL, and two control posts sent to the app's own server.
 */
package com.dradetix.android.api;

import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.mvp.model.entity.WeatherResponseBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 控制类接口
 */
public interface ControlApi {

    /**
     * The absolute URL overrides Retrofit's base URL. Each of the five arguments becomes a query
     * parameter, and a null argument is left out of the query.
     */
    @GET("https://restapi.amap.com/v3/weather/weatherInfo")
    Observable<WeatherResponseBean> getWeather(@Query("key") String key,
                                               @Query("city") String city,
                                               @Query("extensions") String extensions,
                                               @Query("output") String output,
                                               @Query("sig") String sig);

    /**
     * The leading slash resolves against the base URL's host. The converter serializes partParams
     * as the body.
     */
    @POST("/d/control")
    Observable<BaseResponse> postControl(@Query("cipher") String cipher,
                                         @Body Object partParams);

    /**
     * Same path, query and body shape as postControl.
     */
    @POST("/d/control")
    Observable<BaseResponse> postControlBackup(@Query("cipher") String cipher,
                                         @Body Object partParams);
}
