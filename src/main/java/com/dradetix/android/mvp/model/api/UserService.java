package com.dradetix.android.mvp.model.api;

import com.dradetix.android.mvp.model.entity.BaseListResponse;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.mvp.model.entity.IncomeListBean;
import com.dradetix.android.mvp.model.entity.User;
import com.dradetix.android.mvp.model.entity.UserInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Account calls on the main server; the user is named by the token from login.
 */
public interface UserService {

    /**
     * Logs in with phoneNum, code and custCode; the reply's code is the user token.
     */
    @POST("/user/login")
    Observable<BaseResponse<UserInfoBean>> login(@Body Map<String, String> params);

    /**
     * mobile is the RSA-encrypted phone number.
     */
    @POST("/user/sendCode")
    Observable<BaseResponse> sendVerifyCode(@Query("mobile") String mobile);

    /**
     * Binds deviceId to the user of userToken.
     */
    @POST("/user/bindDevice")
    Observable<BaseResponse> bindPhone(@Body Map<String, String> params);

    /**
     * Replies carry no data payload; only status and msg are available.
     */
    @POST("/user/checkToken")
    Observable<BaseResponse> checkToken(@Body Map<String, String> params);

    /**
     * token is the user token returned by login.
     */
    @GET("/user/info")
    Observable<BaseResponse<UserInfoBean>> getUserInfo(@Query("token") String token);

    /**
     * page and size are sent as query integers; the list comes inside BaseListResponse.
     */
    @GET("/notify/list")
    Observable<BaseResponse<BaseListResponse<IncomeListBean>>> getIncomeList(@Query("page") int page, @Query("size") int size, @Query("token") String token);

    /**
     * The reply is a bare list, not a BaseResponse; since is the starting user id and per_page the
     * page size.
     */
    @GET("/users")
    Observable<List<User>> getUsers(@Query("since") int since, @Query("per_page") int perPage);
}
