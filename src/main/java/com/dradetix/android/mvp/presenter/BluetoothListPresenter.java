package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.app.device.DeviceDiscovery;
import com.dradetix.android.contract.BluetoothPresenter;
import com.dradetix.android.contract.TaskModel;
import com.dradetix.baseproject.util.AppComponentHolder;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Finds the device on the local network at the stored device address and reports its answer.
 */
public class BluetoothListPresenter extends BasePresenter<TaskModel, BluetoothPresenter> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public BluetoothListPresenter(TaskModel model, BluetoothPresenter rootView) {
        super(model, rootView);
    }

    /**
     * Asks the device at sp_hardware_ip for its id; an empty answer means none was found.
     */
    public void scanDevice() {
        mRootView.showLoading();
        Observable.just(AppComponentHolder.getInstance().getString("sp_hardware_ip"))
                .observeOn(Schedulers.io())
                .map(ip -> {
                    String answer = DeviceDiscovery.getInstance(application).scanDevice(ip);
                    return answer == null ? "" : answer;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::addDispose)
                .subscribe(new BluetoothListScanSubscriber(this, errorHandler));
    }

    void hideLoading() {
        mRootView.hideLoading();
    }

    /**
     * Passes the device's answer on with state 1, found.
     */
    void showScanResult(String result) {
        mRootView.showBluetoothState(1, result);
    }
}
