package com.dradetix.android.mvp.ui.activity;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.dradetix.android.contract.DeviceInfoView;
import com.dradetix.android.di.DaggerDeviceInfoComponent;
import com.dradetix.android.mvp.model.entity.DeviceInfoBean;
import com.dradetix.android.mvp.presenter.DeviceInfoPresenter;
import com.dradetix.baseproject.base.BaseActivity;
import com.collecting.audiohelper.R;

/**
 * Status of the bound device: its number, whether it is online, and since when.
 */
public class DeviceInfoActivity extends BaseActivity<DeviceInfoPresenter> implements DeviceInfoView {

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerDeviceInfoComponent.builder()
                .appComponent(appComponent)
                .module(this)
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_info;
    }

    @Override
    protected int getTitleResId() {
        return R.string.device_info;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        mPresenter.loadDeviceInfo();
    }

    @Override
    public void showDeviceInfo(DeviceInfoBean bean) {
        ((TextView) findViewById(R.id.tv_device)).setText("设备编号：" + bean.getDeviceId());
        ((TextView) findViewById(R.id.tv_state)).setText(bean.isDeviceOnline() ? "在线" : "离线");
        ((TextView) findViewById(R.id.tv_time)).setText(bean.isDeviceOnline()
                ? "上线时间：" + bean.getLastOnline() : "下线时间：" + bean.getLastOffline());
    }
}
