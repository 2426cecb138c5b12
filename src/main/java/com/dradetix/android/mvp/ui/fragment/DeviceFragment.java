package com.dradetix.android.mvp.ui.fragment;

import android.support.annotation.NonNull;
import android.view.View;

import com.dradetix.android.contract.ActivityPresenter;
import com.dradetix.android.di.DaggerDeviceComponent;
import com.dradetix.android.mvp.model.entity.ClockOnTimeBean;
import com.dradetix.android.mvp.presenter.DevicePresenter;
import com.dradetix.android.mvp.ui.activity.AboutActivity;
import com.dradetix.android.mvp.ui.activity.AlarmListActivity;
import com.dradetix.android.mvp.ui.activity.BluetoothListActivity;
import com.dradetix.android.mvp.ui.activity.DeviceInfoActivity;
import com.dradetix.android.mvp.ui.activity.FindDeviceActivity;
import com.dradetix.android.mvp.ui.activity.ScanDeviceActivity;
import com.dradetix.android.mvp.ui.activity.WifiHotSpotActivity;
import com.dradetix.android.mvp.ui.activity.sim.DeviceFlowActivity;
import com.dradetix.android.ui.dialog.SelectTimeDialog;
import com.dradetix.android.ui.dialog.VolumeControl4gDialog;
import com.dradetix.android.ui.dialog.VolumeSeekDialog;
import com.dradetix.baseproject.base.BaseFragment;
import com.dradetix.baseproject.util.ContextPrefs;
import com.collecting.audiohelper.R;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Device tab: the tools for the bound device. The bind mode is the device type (0 Wi-Fi, 1 4G),
 * which decides how the device is found and set up and how its volume is changed.
 */
public class DeviceFragment extends BaseFragment<DevicePresenter> implements ActivityPresenter {
    private static final int[] ROW_IDS = {R.id.cb_device_info, R.id.cb_find_device, R.id.cb_wifi_config,
            R.id.cb_lan_device, R.id.cb_scan_device, R.id.cb_sim, R.id.cb_volume, R.id.cb_settings,
            R.id.cb_alarm, R.id.cb_clock, R.id.cb_test, R.id.cb_time};

    private int bindMode = 0;
    private View rootView;

    public static DeviceFragment newInstance() {
        return new DeviceFragment();
    }

    /**
     * May come before the page has views; they take the mode when they are made.
     */
    public void setBindMode(int type) {
        bindMode = type;
        showBindMode();
    }

    private void showBindMode() {
        if (rootView == null) {
            return;
        }
        boolean scanType = bindMode == 1;
        rootView.findViewById(R.id.cb_wifi_config).setVisibility(scanType ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.cb_lan_device).setVisibility(scanType ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.cb_scan_device).setVisibility(scanType ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.cb_sim).setVisibility(scanType ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerDeviceComponent.builder()
                .appComponent(appComponent)
                .module(this)
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device;
    }

    @Override
    protected void initView(View view) {
        rootView = view;
        titleBar.setLeftText("设备");
        titleBar.setLeftTextSize(18);
        titleBar.refresh();
        for (int id : ROW_IDS) {
            view.findViewById(id).setOnClickListener(this::onRowClick);
        }
        showBindMode();
    }

    @Override
    protected void initData() {
    }

    private void onRowClick(View view) {
        switch (view.getId()) {
            case R.id.cb_device_info:
                ArmsUtils.startActivity(DeviceInfoActivity.class);
                break;
            case R.id.cb_find_device:
                ArmsUtils.startActivity(FindDeviceActivity.class);
                break;
            case R.id.cb_wifi_config:
                ArmsUtils.startActivity(WifiHotSpotActivity.class);
                break;
            case R.id.cb_lan_device:
                ArmsUtils.startActivity(BluetoothListActivity.class);
                break;
            case R.id.cb_scan_device:
                ArmsUtils.startActivity(ScanDeviceActivity.class);
                break;
            case R.id.cb_sim:
                ArmsUtils.startActivity(DeviceFlowActivity.class);
                break;
            case R.id.cb_volume:
                if (bindMode == 1) {
                    new VolumeControl4gDialog(activity).show2();
                } else {
                    VolumeSeekDialog dialog = new VolumeSeekDialog(activity, new CompositeDisposable(), true);
                    dialog.setVolumeService(mPresenter.getDeviceApi());
                    dialog.show2();
                }
                break;
            case R.id.cb_settings:
                ArmsUtils.startActivity(AboutActivity.class);
                break;
            case R.id.cb_alarm:
                ArmsUtils.startActivity(AlarmListActivity.class);
                break;
            case R.id.cb_clock:
                showHourlyChimeDialog();
                break;
            case R.id.cb_test:
                mPresenter.sendTestNotify();
                break;
            case R.id.cb_time:
                mPresenter.updateTime();
                break;
        }
    }

    /**
     * The hourly chime sounds from hour1 to hour2; cancelling turns it off. The window is kept in
     * prefs and in the app cache, where the alarm scheduler reads it.
     */
    private void showHourlyChimeDialog() {
        ClockOnTimeBean current = ContextPrefs.getInstance(activity).getObject("sp_clock_on_time", ClockOnTimeBean.class);
        SelectTimeDialog dialog = new SelectTimeDialog(activity);
        dialog.initDialog(true);
        if (current != null) {
            dialog.setSelectedTime(current.getHour1(), current.getHour2());
        }
        dialog.setListener(new SelectTimeDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int hour, int minute, boolean hourMode) {
                ClockOnTimeBean bean = new ClockOnTimeBean();
                bean.setHour1(hour);
                bean.setHour2(minute);
                saveHourlyChime(bean);
            }

            @Override
            public void onCancel(boolean hourMode) {
                saveHourlyChime(null);
            }
        });
        dialog.show2();
    }

    private void saveHourlyChime(ClockOnTimeBean bean) {
        if (bean == null) {
            ContextPrefs.getInstance(activity).remove("sp_clock_on_time");
        } else {
            ContextPrefs.getInstance(activity).put("sp_clock_on_time", bean);
        }
        ArmsUtils.obtainAppComponentFromContext(activity).extras().put("sp_clock_on_time", bean);
    }
}
