/*
 * Runs a timed device scan. When GPS is on, initData registers a status listener on the
 * BleNetConfig singleton and starts a one-second ticker that drives a percent label and circle
 * over 20 seconds. A listener message carrying a device id stops the ticker, saves the id to
 * preferences and moves on to BindPhoneActivity; reaching the last tick reports that no device was
 * found. With GPS off, a dialog sends the user to location settings, and the result reruns
 * initData.
 */
package com.dradetix.android.mvp.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dradetix.android.app.observer.ResponseObserver;
import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.bluetooth.netconfig.BleNetConfig;
import com.dradetix.android.bluetooth.netconfig.socket.ConnectionManager;
import com.dradetix.android.ui.widget.CircleProgressView;
import com.dradetix.baseproject.contract.BaseTitleActivity;
import com.dradetix.baseproject.util.AppComponentHolder;
import com.collecting.audiohelper.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ScanDeviceActivity extends BaseTitleActivity {

    @BindView(R.id.progress)
    CircleProgressView mProgressView;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.tv_log)
    TextView mTvLog;

    /**
     * Captured in doOnSubscribe so saveDeviceId can stop the ticker before the not-found path
     * runs.
     */
    private Disposable mScanDisposable;

    private BleNetConfig.StatusListener listener = new BleNetConfig.StatusListener() {
        @Override
        public void onMessage(String msg) {
            // The view field can be null, for example after the bindings are cleared; a message
            // arriving then is dropped.
            if (mTvLog == null) return;
            mTvLog.setText(msg);
            if (msg.startsWith("获取设备id成功:")) {
                // The id is everything after the first colon, which ends the prefix. For example,
                // the prefix followed by "A1B2" yields "A1B2".
                String deviceId = msg.substring(msg.indexOf(":") + 1);
                saveDeviceId(deviceId);
            }
        }
    };

    private void saveDeviceId(String deviceId) {
        // Disposing first keeps the ticker from reaching tick 20 and calling showDeviceNotFound
        // after this screen has moved on.
        if (mScanDisposable != null) {
            mScanDisposable.dispose();
        }
        AppComponentHolder.getInstance().putString("sp_device_id", deviceId);
        BindPhoneActivity.start(this, true);
        finish();
    }

    private void showDeviceNotFound() {
        Toast.makeText(this, "未找到设备", Toast.LENGTH_LONG).show();
        BleNetConfig.getInstance().reset();
        finish();
    }

    private void showGpsDialog() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("为确保扫描设备的稳定性，请先打开GPS").setPositiveButton("去打开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Request code 100 is the code onActivityResult checks before restarting the scan.
                startActivityForResult(intent, 100);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).create().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_device;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        if (AppHelper.isGpsEnabled(this)) {
            BleNetConfig.getInstance().setStatusListener(listener);
            // Progress runs for 20 seconds; reaching the end means no device was found.
            Observable.intervalRange(1, 20, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) {
                            mScanDisposable = disposable;
                        }
                    })
                    .subscribe(new ResponseObserver<Long>(this) {
                        @Override
                        protected void onSuccess(Long response) {
                            // Ticks run from 1 to 20, so progress goes 5, 10, … 100, and the label
                            // reads, for example, "35 %" at tick 7.
                            int progress = (int) (response * 5);
                            mTvProgress.setText(String.format(Locale.getDefault(), "%d %s", progress, "%"));
                            mProgressView.setProgress(progress, 100L);
                            if (response == 20) {
                                showDeviceNotFound();
                            }
                        }
                    });
        } else {
            showGpsDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // initData checks GPS again, so if it is still off the dialog simply appears again.
        if (requestCode == 100) {
            initData();
        }
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Both the title bar back button and the system back go through here, so BleNetConfig is
        // reset on either path.
        BleNetConfig.getInstance().reset();
        super.onBackPressed();
    }

    @Override
    public String getTitleText() {
        return "扫描设备";
    }

    @Override
    protected void onDestroy() {
        listener = null;
        // ConnectionManager is a singleton, so it is closed explicitly when this screen goes away.
        ConnectionManager.getInstance().close();
        super.onDestroy();
    }
}
