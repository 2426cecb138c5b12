package com.dradetix.android.mvp.ui.activity;

import com.dradetix.baseproject.contract.BaseTitleActivity;
import com.dradetix.baseproject.util.AppPrefs;
import com.collecting.audiohelper.R;

/**
 * Lets the user say which kind of device they have: type 0 is the Wi-Fi device, type 1 the 4G
 * device. The device tab then shows the tools for that type.
 */
public class DeviceTypeActivity extends BaseTitleActivity {

    @Override
    public String getTitleText() {
        return "选择设备类型";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_type;
    }

    @Override
    protected void initView() {
        // 0 and 1 are the only values this screen writes.
        findViewById(R.id.bt_wifi).setOnClickListener(view -> selectType(0));
        findViewById(R.id.bt_4g).setOnClickListener(view -> selectType(1));
    }

    @Override
    protected void initData() {
    }

    private void selectType(int type) {
        // Saved before finish, so the value is in place once the screen closes; leaving with back
        // stores nothing.
        AppPrefs.getInstance().putInt("sp_device_type", type);
        finish();
    }
}
