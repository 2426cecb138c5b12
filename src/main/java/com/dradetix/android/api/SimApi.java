/*
 * Declares SIM card endpoints as RxJava Observables: listing plans, activating a plan, creating a
 * payment order, reading card info and polling an order's result.
 */
package com.dradetix.android.api;

import com.dradetix.android.entity.sim.SimCardPlan;
import com.dradetix.android.entity.sim.SimPayOrderInfo;
import com.dradetix.android.mvp.model.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every path starts with a slash, so it resolves against the base URL's host. The two POST calls
 * carry all their data as query parameters.
 */
public interface SimApi {

    /**
     * 获取卡的所有可用套餐
     */
    @GET("/card/plan")
    Observable<BaseResponse<List<SimCardPlan>>> getCardPlans();

    /**
     * 激活并创建新套餐
     */
    @POST("/card/activatePlan")
    Observable<BaseResponse> activatePlan(@Query("userToken") String userToken,
                                          @Query("channel") String channel);

    /**
     * 创建支付宝订单
     */
    @POST("/card/orderByAlipay")
    Observable<BaseResponse<String>> createAlipayOrder(@Query("channel") String channel, @Query("planNo") String planNo, @Query("planId") String planId);

    /**
     * 获取当前卡信息
     */
    @GET("/card/info")
    Observable<BaseResponse<String>> getCardInfo();

    /**
     * 获取支付订单结果
     */
    @GET("/card/order")
    Observable<BaseResponse<SimPayOrderInfo>> getCardOrder(@Query("orderNo") String orderNo);

}
