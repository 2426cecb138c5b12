/*
 * Declares the Retrofit endpoints of an earnings service as RxJava Observables. They cover advert
 * config, user registration and account lookup, earning and withdrawal records, referrer
 * submission, daily sign-in, cash withdrawal, and video task reservation, claiming and daily
 * counts. Every call uses an absolute URL, so Retrofit's configured base URL is never used here.
 * Most calls identify the user by a token placed in the URL path.
 */
package com.dradetix.android.api;

import com.dradetix.android.entity.AdvertConfigBean;
import com.dradetix.android.entity.ListResponse;
import com.dradetix.android.entity.ProfitRecordBean;
import com.dradetix.android.entity.SignInfo;
import com.dradetix.android.entity.UserProfitInfo;
import com.dradetix.android.entity.VideoTaskInfo;
import com.dradetix.android.entity.WithdrawReq;
import com.dradetix.android.mvp.model.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The two paged record calls take page, size and sort as query parameters and return a
 * ListResponse. Most other calls return a BaseResponse, while the advert config comes back as a
 * bare bean. signIn and getSignInfo share one URL and differ only in POST versus GET.
 * claimTaskGain and getTaskGain share the getGain prefix; the claim adds a taskId path segment.
 * submitRecommend sends its map as a PUT body through the converter. registerUser posts with no
 * body parameter.
 */
public interface ProfitApi {
    /**
     * 获取广告配置
     */
    @GET("http://config.app-host.example/advert/shoukuantishiqi.json")
    Observable<AdvertConfigBean> getAdvertConfig();


    /**
     * 一. 注册指定渠道的用户 =====
     */
    @POST("https://profit.service-host.example/api/user/{token}/{deviceId}")
    Observable<BaseResponse> registerUser(@Path("token") String token, @Path("deviceId") String deviceId);



    /**
     * 二. 获取用户在渠道的的账户信息 =====
     */
    @GET("https://profit.service-host.example/api/user/{token}/{mobile}/{appName}/{deviceId}")
    Observable<BaseResponse<UserProfitInfo>> getUserProfit(
            @Path("token") String token, @Path("mobile") String mobile,
            @Path("appName") String appName, @Path("deviceId") String deviceId);

    /**
     * 三. 查询用户收益记录（收益明细） =====
     */
    @GET("https://profit.service-host.example/api/coin/{token}")
    Observable<ListResponse<ProfitRecordBean>> getProfitRecords(
            @Path("token") String token, @Query("page") int page,
            @Query("size") int size, @Query("sort") String sort);


    /**
     * 四. 填写推荐人 =====
     */
    @PUT("https://profit.service-host.example/api/user/recommend")
    Observable<BaseResponse<Integer>> submitRecommend(@Body Map<String,Object> map);



    /**
     * 五. 每日签到 =====
     */
    @POST("https://profit.service-host.example/api/sign/{token}")
    Observable<BaseResponse<SignInfo>> signIn(@Path("token") String token);

    /**
     * 六. 查询签到记录 =====
     */
    @GET("https://profit.service-host.example/api/sign/{token}")
    Observable<BaseResponse<SignInfo>> getSignInfo(@Path("token") String token);


    /**
     * 七. 现金兑换 =====
     */
    @POST("https://profit.service-host.example/api/cash/withdrawal")
    Observable<BaseResponse> withdraw(@Body WithdrawReq withdrawReq);

    /**
     * 八. 查询提现记录 =====
     */
    @GET("https://profit.service-host.example/api/cash/{token}")
    Observable<ListResponse<ProfitRecordBean>> getWithdrawRecords(
            @Path("token") String token, @Query("page") int page,
            @Query("size") int size, @Query("sort") String sort);


    /**
     * 九. 预约视频任务 =====
     */
    @GET("https://profit.service-host.example/api/task/reserve/{token}/{code}")
    Observable<BaseResponse<VideoTaskInfo>> reserveVideoTask(
            @Path("token") String token, @Path("code") String code);


    /**
     * 十. 任务领取记录 =====
     */
    @GET("https://profit.service-host.example/api/task/getGain/{token}/{code}/{taskId}")
    Observable<BaseResponse<Integer>> claimTaskGain(@Path("token") String token,
                                                    @Path("code") String code,
                                                    @Path("taskId") String taskId);


    /**
     * 十一. 查询任务当天领取次数 =====
     */
    @GET("https://profit.service-host.example/api/task/getLimited/{token}/{code}")
    Observable<BaseResponse<Integer>> getTaskLimit(@Path("token") String token,
                                                    @Path("code") String code);


    /**
     * 十二. 查询任务当天可领取次数 =====
     */
    @GET("https://profit.service-host.example/api/task/getGain/{token}/{code}")
    Observable<BaseResponse<Integer>> getTaskGain(@Path("token") String token,
                                                   @Path("code") String code);

}
