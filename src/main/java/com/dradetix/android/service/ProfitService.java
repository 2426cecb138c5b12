package com.dradetix.android.service;

import com.dradetix.android.api.ProfitApi;
import com.dradetix.android.app.ServerCodeErrorException;
import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.cache.ServiceHolder;
import com.dradetix.android.entity.AdvertConfigBean;
import com.dradetix.android.entity.ListResponse;
import com.dradetix.android.entity.ProfitRecordBean;
import com.dradetix.android.entity.SignInfo;
import com.dradetix.android.entity.UserProfitInfo;
import com.dradetix.android.entity.WithdrawReq;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.baseproject.util.AppComponentHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ad switches and the user's coins, cash, sign-in, invite and reward video tasks on the profit
 * server.
 */
public class ProfitService extends ServiceHolder<ProfitApi> {
    private static final String APP_NAME = "收款提示器";

    private AdvertConfigBean advertConfig;

    @Override
    protected Class<ProfitApi> getServiceClass() {
        return ProfitApi.class;
    }

    /**
     * The last fetched ad switches, the defaults before any fetch. When the config forces ads off,
     * or the user turned them off, every placement reads as off.
     */
    public AdvertConfigBean getAdvertConfig() {
        // Before the first fetch a default AdvertConfigBean stands in.
        AdvertConfigBean config = advertConfig == null ? new AdvertConfigBean() : advertConfig;
        // The user's switch counts as on until it is first saved.
        if (!config.isForce() && AppComponentHolder.getInstance().getBoolean("sp_advert_open_state", true)) {
            return config;
        }
        // A new bean is returned so the stored config keeps its own switches; the force flag is
        // copied so callers still see it.
        AdvertConfigBean off = new AdvertConfigBean();
        off.setForce(config.isForce());
        off.setSplash(false);
        off.setProfile(false);
        off.setBanner(false);
        off.setInteraction(false);
        off.setBrand(false);
        off.setNovel(false);
        return off;
    }

    public Observable<AdvertConfigBean> fetchAdvertConfig() {
        return getService().getAdvertConfig()
                .map(config -> {
                    // The raw config is stored and the filtered view is emitted; this runs on the
                    // io thread.
                    advertConfig = config;
                    return getAdvertConfig();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Account of the current user for the given device; the reply is cached under
     * sp_user_profit_info.
     */
    public Observable<BaseResponse<UserProfitInfo>> getWithdrawStatus(String deviceId) {
        return getService().getUserProfit(AppHelper.getUserToken(), AppHelper.getMaskedMobile(false), APP_NAME, deviceId)
                .map(response -> {
                    // Only a successful reply with data replaces the cache; otherwise the value
                    // cached earlier stays.
                    if (response.isSuccess() && response.getData() != null) {
                        AppComponentHolder.getInstance().put("sp_user_profit_info", response.getData());
                    }
                    return response;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse<UserProfitInfo>> getUserProfit() {
        // Uses the device id last stored under sp_device_id.
        return getWithdrawStatus(AppComponentHolder.getInstance().getString("sp_device_id"));
    }

    public Observable<BaseResponse<UserProfitInfo>> getUserProfitInfo() {
        return getUserProfit();
    }

    public Observable<BaseResponse<SignInfo>> sign() {
        return getService().signIn(AppHelper.getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * amount is in fen.
     */
    public Observable<BaseResponse> withdrawCash(String account, String realName, int amount) {
        // WithdrawReq takes account, amount and name, not this method's order; 150 fen is 1.50
        // yuan.
        return getService().withdraw(new WithdrawReq(account, amount, realName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Coin records when coin is true, else cash withdrawal records; newest first.
     */
    public Observable<List<ProfitRecordBean>> getProfitRecords(int page, int size, boolean coin) {
        String token = AppHelper.getUserToken();
        // Both lists are sorted by createTime, newest first; a failure status ends the stream in
        // onError through listOf.
        return (coin ? getService().getProfitRecords(token, page, size, "createTime,desc")
                : getService().getWithdrawRecords(token, page, size, "createTime,desc"))
                .map(ProfitService::listOf)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Records the inviter; data is the reward in coins.
     */
    public Observable<BaseResponse<Integer>> bindInviteCode(String inviteCode) {
        Map<String, Object> params = new HashMap<>();
        // The server reads the current user from "code" and the inviter from "referrer".
        params.put("code", AppHelper.getUserToken());
        params.put("referrer", inviteCode);
        return getService().submitRecommend(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Whether reward video task tag may be watched now; a non-zero data means not yet.
     */
    public Observable<BaseResponse<Integer>> checkRewardVideo(int tag) {
        // The tag goes to the server as decimal text, for example 3 as "3".
        return getService().getTaskLimit(AppHelper.getUserToken(), String.valueOf(tag))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reserves reward video task tag and claims its gain; data is the coins gained.
     */
    public Observable<BaseResponse<Integer>> claimRewardVideo(int tag) {
        String token = AppHelper.getUserToken();
        String code = String.valueOf(tag);
        return getService().reserveVideoTask(token, code)
                .flatMap(task -> {
                    // The claim is sent only after a successful reservation with data; otherwise
                    // the exception ends the stream in onError and nothing is claimed.
                    if (!task.isSuccess() || task.getData() == null) {
                        throw new ServerCodeErrorException(task.getStatus(), task.getMsg());
                    }
                    return getService().claimTaskGain(token, code, task.getData().taskId);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static <T> List<T> listOf(ListResponse<T> response) {
        // Turns a failure status into ServerCodeErrorException with the server's status and
        // message, so it arrives in onError.
        if (!response.isSuccess()) {
            throw new ServerCodeErrorException(response.getStatus(), response.getMsg());
        }
        return response.getListData();
    }
}
