/*
 * Receives the string result of a Bluetooth scan call and forwards it to BluetoothListPresenter.
 */
package com.dradetix.android.mvp.presenter;

import android.text.TextUtils;

import com.dradetix.android.app.ResponseSubscriber;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.utils.ArmsUtils;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

class BluetoothListScanSubscriber extends ResponseSubscriber<String> {

    final BluetoothListPresenter presenter;

    BluetoothListScanSubscriber(BluetoothListPresenter presenter, RxErrorHandler errorHandler) {
        super(errorHandler);
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(String result) {
        // Runs before any check, so loading ends on both the failure path and the success path.
        presenter.hideLoading();
        // True for null as well as "", so both show the snackbar and stop here.
        if (TextUtils.isEmpty(result)) {
            ArmsUtils.snackbarText("扫描设备失败！");
            return;
        }
        Gson gson = new Gson();
        JsonObject jsonObject = gson.fromJson(result, JsonObject.class);
        // 解析 Body.deviceId，结果未使用
        jsonObject.getAsJsonObject("Body").get("deviceId").getAsString();
        // Reached only if the parse and the Body.deviceId read above did not throw. The presenter
        // receives the whole raw string.
        presenter.showScanResult(result);
    }
}
