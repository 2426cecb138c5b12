package com.dradetix.android.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import com.dradetix.android.app.ResponseSubscriber;
import com.dradetix.android.app.device.DeviceDiscovery;
import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.app.util.NeighborMacLoader;
import com.dradetix.android.contract.AccountModel;
import com.dradetix.android.contract.MainView;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.mvp.model.entity.WifiBean;
import com.dradetix.android.ui.dialog.WifiConfigDialog;
import com.dradetix.baseproject.util.AppComponentHolder;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Hotspot pairing: the device joins the phone's hotspot, is found on it, bound to the account and
 * then given the home Wi-Fi through the server.
 */
public class WifiHotSpotPresenter extends BasePresenter<AccountModel, MainView> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    private BroadcastReceiver hotSpotReceiver;

    public WifiHotSpotPresenter(AccountModel model, MainView rootView) {
        super(model, rootView);
    }

    /**
     * Ticks the hotspot-open step while the phone's hotspot is on (state 13).
     */
    public void registerWifiReceiver() {
        hotSpotReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mRootView.setLoadMoreEnabled(intent.getIntExtra("wifi_state", 0) == 13);
            }
        };
        application.registerReceiver(hotSpotReceiver, new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED"));
    }

    public void openHotSpotSettings() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
        ((Activity) mRootView).startActivity(intent);
    }

    public void openWifiSettings() {
        ((Activity) mRootView).startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * Asks each neighbour on the hotspot for its device id; the first answer is shown.
     */
    public void showDeviceList() {
        Observable.fromCallable(NeighborMacLoader::scanLanDevices)
                .subscribeOn(Schedulers.io())
                .map(devices -> {
                    for (String ip : devices.values()) {
                        if (DeviceDiscovery.getInstance(application).scanDevice(ip) != null) {
                            return AppComponentHolder.getInstance().getString("sp_device_id");
                        }
                    }
                    return "";
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::addDispose)
                .subscribe(new ResponseSubscriber<String>(errorHandler) {
                    @Override
                    protected void onSuccess(String deviceId) {
                        mRootView.showMessage(deviceId);
                    }
                });
    }

    public void submitDevice(String deviceNumber) {
        mModel.sendCode(deviceNumber)
                .doOnSubscribe(this::addDispose)
                .subscribe(new ResponseSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        AppComponentHolder.getInstance().putString("sp_device_id", deviceNumber);
                        mRootView.setRefreshEnabled(true);
                    }
                });
    }

    /**
     * Asks for the home Wi-Fi and has the server send it to the bound device.
     */
    public void connectDevice() {
        new WifiConfigDialog((Activity) mRootView, (ssid, password) -> {
            AppComponentHolder.getInstance().put("sp_wifi_config", new WifiBean(ssid, password));
            mModel.loginByCode(ssid, password)
                    .doOnSubscribe(this::addDispose)
                    .subscribe(new ResponseSubscriber<BaseResponse>(errorHandler) {
                        @Override
                        protected void onSuccess(BaseResponse response) {
                            AppHelper.showToast("配网成功");
                        }
                    });
        }).show2();
    }

    @Override
    public void onDestroy() {
        if (hotSpotReceiver != null) {
            application.unregisterReceiver(hotSpotReceiver);
        }
        super.onDestroy();
    }
}
