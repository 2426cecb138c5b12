package com.dradetix.android.mvp.ui.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.dradetix.android.contract.BluetoothPresenter;
import com.dradetix.android.di.BluetoothListActivityComponent;
import com.dradetix.android.di.DaggerBluetoothListComponent;
import com.dradetix.android.mvp.model.entity.BluetoothBean;
import com.dradetix.android.mvp.presenter.BluetoothListPresenter;
import com.dradetix.baseproject.base.BaseActivity;
import com.collecting.audiohelper.R;

import java.util.List;

/**
 * Looks for the device on the local network and shows its answer; the scan can be repeated.
 */
public class BluetoothListActivity extends BaseActivity<BluetoothListPresenter> implements BluetoothPresenter {

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        BluetoothListActivityComponent.Builder builder = DaggerBluetoothListComponent.builder();
        builder.setAppComponent(appComponent);
        builder.setBluetoothListModule(this);
        builder.build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bluetooth_list;
    }

    @Override
    protected int getTitleResId() {
        return R.string.find_device;
    }

    @Override
    protected void initView() {
        findViewById(R.id.bt_scan).setOnClickListener(view -> mPresenter.scanDevice());
    }

    @Override
    protected void initData() {
        mPresenter.scanDevice();
    }

    @Override
    public void showBluetoothState(int state, String message) {
        ((TextView) findViewById(R.id.tv_state)).setText(TextUtils.isEmpty(message) ? "未找到设备" : "已找到设备：" + message);
    }

    @Override
    public void setData(List<BluetoothBean> list, boolean clear) {
    }

    @Override
    public int getPageNumber() {
        return 0;
    }

    @Override
    public int getPageSize() {
        return 0;
    }
}
