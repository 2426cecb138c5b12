package com.dradetix.android.mvp.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradetix.android.app.net.ResponseSubscriber;
import com.dradetix.android.app.utils.AppUtils;
import com.dradetix.android.app.utils.ScanUtils;
import com.dradetix.android.data.api.DeviceService;
import com.dradetix.android.data.api.client.ServiceFactory;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.baseproject.contract.BaseTitleActivity;
import com.collecting.audiohelper.R;
import com.jess.arms.utils.ArmsUtils;

/**
 * Screen that scans a device QR code, shows the device number taken from it, and binds that number
 * to the account.
 */
public class FindDeviceActivity extends BaseTitleActivity {
    @BindView(R.id.tv_device)
    TextView mTvDevice;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_find_device;
    }

    @Override
    public String getTitleText() {
        return "扫描设备";
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Scanning starts as soon as the screen opens, so the user lands straight in the scanner.
        ScanUtils.startScan(this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty result, such as a cancelled scan, leaves the shown device number unchanged.
        String result = ScanUtils.parseResult(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(result)) {
            // A valid code holds ":::" and the device number is everything after its first
            // occurrence; "abc:::123" yields "123".
            int index = result.indexOf(":::");
            if (-1 == index) {
                AppUtils.showToast("二维码不合法");
                return;
            }
            // 取 ":::" 之后的部分作为设备编号
            result = result.substring(index + 3);
            mTvDevice.setText(result);
        }
    }

    @OnClick({R.id.bt_action, R.id.tv_device})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_device:
                ScanUtils.startScan(this, null);
                break;
            case R.id.bt_action:
                // The text view is the only holder of the scanned number, so an empty view means
                // no valid scan has happened yet.
                String deviceCode = mTvDevice.getText().toString();
                if (TextUtils.isEmpty(deviceCode)) {
                    AppUtils.showToast("请先获取设备编号");
                    return;
                }
                bindDevice(deviceCode);
                break;
        }
    }

    private void bindDevice(String deviceCode) {
        ServiceFactory.create(DeviceService.class).uploadDeviceInfo(deviceCode)
                .subscribe(new ResponseSubscriber<BaseResponse>(this, this) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        // Only a successful upload moves on to the home screen; failures are left
                        // to ResponseSubscriber.
                        ArmsUtils.startActivity(HomeActivity.class);
                    }
                });
    }
}
