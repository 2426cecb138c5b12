/*
 * Screen for binding or unbinding a device, with the mode taken from the is_bind extra that start
 * sets. initView reads the mode, attaches this as the click listener, fills in the stored device
 * id and shows the device section with either the bind or the unbind button. initData prefills the
 * stored phone number and locks it. Back navigation is guarded while binding. Taps on send code,
 * bind, unbind and device search go through onClick to the presenter or to device discovery.
 */
package com.dradetix.android.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dradetix.android.app.device.DeviceDiscovery;
import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.app.util.NeighborMacLoader;
import com.dradetix.android.bluetooth.netconfig.BleNetConfig;
import com.dradetix.android.contract.TaskView;
import com.dradetix.android.di.BindPhoneActivityComponent;
import com.dradetix.android.di.DaggerBindPhoneComponent;
import com.dradetix.android.mvp.model.entity.UserInfoBean;
import com.dradetix.android.mvp.presenter.BindPhonePresenter;
import com.dradetix.baseproject.base.BaseActivity;
import com.dradetix.baseproject.util.ContextPrefs;
import com.clj.fastble.exception.BleException;
import com.collecting.audiohelper.R;

import com.clj.fastble.callback.BleWriteCallback;

import java.util.Map;

/**
 * description:绑定手机号
 */
public class BindPhoneActivity extends BaseActivity<BindPhonePresenter>
        implements TaskView, View.OnClickListener {

    @BindView(R.id.bt_unbind)
    Button mBtUnbind;
    @BindView(R.id.bt_bind)
    Button mBtBind;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_device)
    EditText mEtDevice;
    @BindView(R.id.bt_device)
    Button mBtDevice;
    @BindView(R.id.ll_device)
    LinearLayout mLlDevice;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;

    /**
     * Defaults to bind mode; initView replaces it with the intent extra, which also defaults to
     * true when absent.
     */
    private boolean isBind = true;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        BindPhoneActivityComponent.Builder builder = DaggerBindPhoneComponent.builder();
        builder.setAppComponent(appComponent);
        builder.setBindPhoneModule(this);
        builder.build().inject(this);
    }

    @Override
    protected int getTitleResId() {
        return R.string.bind_device;
    }

    @Override
    protected View.OnClickListener getLeftClickListener() {
        // The title bar's back arrow goes through onBackPressed, so it follows the same guard as
        // the system back key.
        return view -> onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initData() {
        mTvSendCode.setEnabled(true);

        UserInfoBean user = ContextPrefs.of(this).getObject("sp_user_info", UserInfoBean.class);
        // With no stored user the phone field stays empty and editable.
        if (user != null) {
            String mobile = user.getMobile();
            mobile = mobile.replaceAll("", "$1****$2");
            mEtPhone.setText(mobile);
            // Disabled so the prefilled number cannot be edited.
            mEtPhone.setEnabled(false);
        }
    }

    @Override
    protected void initView() {
        isBind = getIntent().getBooleanExtra("is_bind", true);
        mTvSendCode.setOnClickListener(this);
        mBtBind.setOnClickListener(this);
        mBtUnbind.setOnClickListener(this);
        mBtDevice.setOnClickListener(this);

        // The stored device id is loaded before visibility is set; the phone section is hidden
        // here in both modes.
        loadDeviceId();

        mLlPhone.setVisibility(View.GONE);
        mLlDevice.setVisibility(View.VISIBLE);
        if(isBind){
            mBtBind.setVisibility(View.VISIBLE);
            mBtUnbind.setVisibility(View.GONE);
            titleBar.setTitleText("");
        } else {
            mBtBind.setVisibility(View.GONE);
            mBtUnbind.setVisibility(View.VISIBLE);
            titleBar.setTitleText("");
        }

    }

    @Override
    public void onBackPressed() {
        // In bind mode, back never reaches super.onBackPressed. Either a confirmation dialog
        // handles leaving, or a message is shown and the screen stays.
        if(isBind){
            if(AppHelper.isScanDeviceType()){
                new android.app.AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("确定退出绑定吗？")
                        .setNegativeButton( "", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setPositiveButton( "", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // switchMode writes to the connected BLE device, and reset follows
                                // the final packet or any failure. For a write sent in three
                                // packets, progress reports 1, 2, then 3 of 3, and only the third
                                // triggers reset.
                                BleNetConfig.getInstance().switchMode(new BleWriteCallback() {
                                    @Override
                                    public void onWriteSuccess(int progress, int total, byte[] justWrite) {
                                        if (progress == total) BleNetConfig.getInstance().reset();
                                    }

                                    @Override
                                    public void onWriteFailure(BleException exception) {
                                        BleNetConfig.getInstance().reset();
                                    }
                                });
                                // finish runs right after the write is started, without waiting
                                // for its callbacks.
                                BindPhoneActivity.this.finish();
                            }
                        })
                        .create().show();
            }else {
                showMessage("");
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                // The number comes from the stored user info, not from the phone field.
                UserInfoBean user = ContextPrefs.of(this).getObject("sp_user_info", UserInfoBean.class);
                String mobile = user.getMobile();
                // The send-code view itself is passed to the presenter together with the number.
                mPresenter.sendVerifyCode(mobile, (TextView) view);
                mEtCode.requestFocus();
                break;
            case R.id.bt_bind:
                // Bind sends whatever the phone and code fields hold at tap time.
                mPresenter.bindPhone(mEtPhone.getText().toString(), mEtCode.getText().toString());
                break;
            case R.id.bt_unbind:
                //解绑
                showUnbindDialog();
                break;
            case R.id.bt_device:
                // The loading indicator is hidden only when discovery reports a device.
                showLoading();
                DeviceDiscovery.getInstance(this).listenMulticast(new DeviceDiscovery.DiscoveryDeviceListener() {
                    @Override
                    public void onFindDevice(String s) {
                        hideLoading();
                        // The reported value s is not used; the id is read again from stored
                        // preferences.
                        loadDeviceId();
                    }
                });
                NeighborMacLoader.load(this, new NeighborMacLoader.ParseCallback() {
                    @Override
                    public void success(Map<String, String> map) {

                    }
                });
                break;
        }
    }

    /**
     * 读取本地存储的设备id
     */
    private void loadDeviceId() {
        // The field is set only when a non-empty id is stored; otherwise its existing text
        // remains.
        String deviceId = ContextPrefs.of(this).getString("sp_device_id");
        if (!TextUtils.isEmpty(deviceId)) {
            mEtDevice.setText(deviceId);
        }
    }

    private void showUnbindDialog() {
        // Unbinding happens only from the positive button and sends the code field's text. The
        // dialog has no cancel button, so back closes it.
        new AlertDialog.Builder(this)
                .setTitle( "")
                .setMessage( "确定解绑？解绑后就不会播放收款消息哦！！！")
                .setPositiveButton( "", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        mPresenter.unbindDevice(mEtCode.getText().toString());
                    }
                })
                .create().show();
    }

    /**
     * Entry point for other screens; isBind selects bind or unbind mode through the is_bind extra.
     */
    public static void start(Context context, boolean isBind) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("is_bind", isBind);
        context.startActivity(intent);
    }

}
