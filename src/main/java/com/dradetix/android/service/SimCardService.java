package com.dradetix.android.service;

import com.dradetix.android.api.SimApi;
import com.dradetix.android.app.ServerCodeErrorException;
import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.cache.ServiceHolder;
import com.dradetix.android.entity.sim.SimCardInfo;
import com.dradetix.android.entity.sim.SimCardPlan;
import com.dradetix.android.entity.sim.SimPayOrderInfo;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Data plans of the device's SIM card: card state, plans, activation and Alipay orders.
 */
public class SimCardService extends ServiceHolder<SimApi> {
    /**
     * Sent both when creating an order and when activating a plan.
     */
    private static final String CHANNEL = "XHK";

    @Override
    protected Class<SimApi> getServiceClass() {
        return SimApi.class;
    }

    /**
     * The card info arrives as a JSON text inside data.
     */
    public Observable<SimCardInfo> getSimCardInfo() {
        // A failure status ends in onError through dataOf; a null data gives null from Gson, which
        // RxJava 2's map rejects with a NullPointerException.
        return getService().getCardInfo()
                .map(response -> new Gson().fromJson(dataOf(response), SimCardInfo.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<SimCardPlan>> getSimCardPlans() {
        return getService().getCardPlans()
                .map(SimCardService::dataOf)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Creates an Alipay order for the plan and emits its order string on an io thread, where the
     * payment itself may then run.
     */
    public Observable<String> querySimCard(String planNo, String planId) {
        // No observeOn: the subscriber runs on the io thread and must switch to the main thread
        // before touching views.
        return getService().createAlipayOrder(CHANNEL, planNo, planId)
                .map(SimCardService::dataOf)
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<SimPayOrderInfo>> getSimPayOrder(String orderNo) {
        return getService().getCardOrder(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the card's state; a failed status ends the stream in the observer's error.
     */
    public Observable<BaseResponse<String>> getSimStatus() {
        return getService().getCardInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks the server to activate the free plan of the card.
     */
    public Observable<BaseResponse> activatePlan() {
        return getService().activatePlan(AppHelper.getUserToken(), CHANNEL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static <T> T dataOf(BaseResponse<T> response) {
        // Any non-success status becomes ServerCodeErrorException carrying the server's status and
        // message, so callers get it in onError instead of data.
        if (!response.isSuccess()) {
            throw new ServerCodeErrorException(response.getStatus(), response.getMsg());
        }
        return response.getData();
    }
}
