/*
 * Declares a single Retrofit call that fetches Android version info.
 */
package com.dradetix.android.api;

import com.dradetix.android.entity.AndroidVersionBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface VersionApi {

    /**
     * The absolute URL bypasses Retrofit's base URL.
     */
    @GET("http://version.app-host.example/system/version/shoukuantishiqi")
    Observable<AndroidVersionBean> getAndroidVersion();
}
