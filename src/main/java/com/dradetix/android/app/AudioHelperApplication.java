package com.dradetix.android.app;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dradetix.android.app.util.AlarmScheduler;
import com.dradetix.android.mvp.model.api.ApiService;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.mvp.model.entity.NotifyChargeBean;
import com.dradetix.baseproject.base.BaseApplication;
import com.dradetix.baseproject.util.ContextPrefs;
import com.draralio.sdk.YLInit;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The app: starts the alarm clock check, has each payment or time announcement played on the
 * bound device, and hosts the video SDK.
 */
public class AudioHelperApplication extends BaseApplication {
    private final SharedPreferences.OnSharedPreferenceChangeListener agreementListener = (prefs, key) -> {
        if ("sp_agreed_agreement".equals(key) && prefs.getBoolean(key, false)) {
            initVideoSdk();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        AlarmScheduler.startAlarmCheck(this);
        if (ContextPrefs.getInstance(this).getBoolean("sp_agreed_agreement")) {
            initVideoSdk();
        } else {
            PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(agreementListener);
        }
    }

    /**
     * Like the other SDKs, the video SDK starts only once the user has accepted the agreement.
     */
    private void initVideoSdk() {
        if (!YLInit.hasInit) {
            YLInit.getInstance().setAccessKey("YOUR_YL_ACCESS_KEY").setAppId(0L).setAppKey("YOUR_YL_APP_KEY").build(this);
        }
    }

    /**
     * Reports the announcement to the server, which has the device play it, like a test notice.
     */
    @Subscriber(tag = "new_notify_charge_data")
    public void onNotifyCharge(NotifyChargeBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", bean.getDeviceId());
        params.put("money", bean.getMoney());
        params.put("playUrl", bean.getPlayUrl());
        params.put("playUrl2", bean.getPlayUrl2());
        params.put("source", bean.getSource());
        params.put("userToken", bean.getUserToken());
        getAppComponent().repositoryManager().obtainRetrofitService(ApiService.class)
                .uploadData(params)
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseSubscriber<BaseResponse<Integer>>(getAppComponent().rxErrorHandler()) {
                });
    }
}
