/*
 * Guides the user through pairing a device over a phone hotspot as a checklist. The steps are:
 * open the hotspot, scan for the device, bind it, then write the Wi-Fi settings. Each checkbox
 * records one finished step, and the click handler refuses a step until the earlier boxes are
 * checked. The presenter reports progress through three MainView methods: setLoadMoreEnabled marks
 * the hotspot open, showMessage delivers the scanned device number, and setRefreshEnabled marks
 * the binding. deviceNumber is the only state shared between the scan result and the bind request.
 */
package com.dradetix.android.mvp.ui.activity;

import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradetix.android.contract.MainView;
import com.dradetix.android.di.component.DaggerWifiHotSpotComponent;
import com.dradetix.android.di.WifiHotSpotComponent;
import com.dradetix.android.mvp.presenter.WifiHotSpotPresenter;
import com.dradetix.baseproject.base.BaseMvpActivity;
import com.collecting.audiohelper.R;
import com.jess.arms.utils.ArmsUtils;

public class WifiHotSpotActivity extends BaseMvpActivity<WifiHotSpotPresenter> implements MainView {

    @BindView(R.id.bt_setting)
    Button mBtSetting;
    @BindView(R.id.cb_open)
    CheckBox mCbOpen;
    @BindView(R.id.cb_name)
    CheckBox mCbName;
    @BindView(R.id.bt_scan)
    Button mBtScan;
    @BindView(R.id.cb_device)
    CheckBox mCbDevice;
    @BindView(R.id.bt_bind)
    Button mBtBind;
    @BindView(R.id.cb_bind)
    CheckBox mCbBind;
    @BindView(R.id.bt_wifi_write)
    Button mBtWifiWrite;
    @BindView(R.id.tv_step1)
    TextView mTvStep1;
    /**
     * Set only by showMessage and read when binding; bt_bind checks mCbDevice first, so an empty
     * number is not submitted through that path.
     */
    private String deviceNumber;

    @Override
    protected View.OnClickListener getLeftClickListener() {
        // The title-bar back button does the same as the system back key, so both lead to
        // HomeActivity.
        return v -> onBackPressed();
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        WifiHotSpotComponent.Builder builder = DaggerWifiHotSpotComponent.builder();
        builder.setAppComponent(appComponent);
        builder.setWifiHotSpotModule(this);
        builder.build().inject(this);
    }

    @Override
    public void setRefreshEnabled(boolean isEnabled) {
        // Sets both the checkbox and its bound or unbound label; the checked state is what allows
        // bt_wifi_write.
        mCbBind.setChecked(isEnabled);
        mCbBind.setText(isEnabled ? "已绑定" : "未绑定");
    }

    @Override
    protected boolean isPermissionsRequired() {
        return true;
    }

    @Override
    protected int getRightText() {
        return R.string.配网说明;
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        return v -> ArmsUtils.startActivity(PlayQaActivity.class);
    }

    @Override
    protected void initView() {
        mTvStep1.setText(Html.fromHtml("第一步：开启热点，并将热点名称设置为<font color=\"#C42618\">xhkap</font>，密码设置为<font color=\"#C42618\">12345678</font>"));
        mPresenter.registerWifiReceiver();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // Starts HomeActivity instead of calling super, so this override does not finish the
        // activity itself.
        ArmsUtils.startActivity(HomeActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_hot_spot;
    }

    @Override
    protected int getTitleResId() {
        return R.string.wifi_hot_spot_connect;
    }


    /**
     * bt_close_ap, tv_qa and bt_qa have no fields; here and in the view binding they exist only as
     * click targets.
     */
    @OnClick({R.id.bt_bind, R.id.bt_close_ap, R.id.bt_scan, R.id.bt_setting, R.id.bt_wifi_write, R.id.tv_qa, R.id.bt_qa})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_bind:
                // Binding requires the scan step. mCbDevice is checked only after showMessage
                // received a non-empty device number.
                if (!mCbDevice.isChecked()) {
                    ArmsUtils.snackbarText("请先扫描设备！");
                    return;
                }
                mPresenter.submitDevice(deviceNumber);
                break;
            case R.id.bt_close_ap:
                mPresenter.openWifiSettings();
                break;
            case R.id.bt_qa:
            case R.id.tv_qa:
                // tv_qa and bt_qa share this help dialog. The HTML is rendered with Html.fromHtml,
                // and the single button only dismisses the dialog.
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setTitle("问题解答")
                        .setMessage(Html.fromHtml("<br>&nbsp;<br>1、&nbsp; 热点配网还不能成功，请您再开手机热点、机器重新开关机暂时可以用手机4G热点来使用收款播报<br>2、&nbsp; 确认您使用的路由器是不是老型号产品，并已经使用超过3年以上了，为了您稳定的上网环境强烈建议您换一个新的路由器，如换新的路由器不会设置请报网络故障、请专业安装网络技术人员上门服务。<br>3、&nbsp; 您是一台新的路由器，刚好也是一个用路由器的达人，请您按RESET键恢复出厂设置重配置一下路由器，您不会配置路由器或不记得帐号密码了，请报网络故障、请专业安装网络技术人员上门服务。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; 谢谢您使用我们公司产品，给您填麻烦，希望成功配置好后给您带来方便<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;一个开发者的解答!!!"))
                        .setPositiveButton("确定", (di, i) -> di.dismiss())
                        .create()
                        .show();
                break;
            case R.id.bt_scan:
                // Scanning needs both confirmations, hotspot open and name and password set.
                // Otherwise a dialog explains this and no scan is requested.
                if (!mCbOpen.isChecked() || !mCbName.isChecked()) {
                    new android.support.v7.app.AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("请先打开热点，并且已经确认热点名称与密码正确！\n请选中上方勾选框！")
                            .setPositiveButton("确定", (di, i) -> di.dismiss())
                            .create()
                            .show();
                    return;
                }
                mPresenter.showDeviceList();
                break;
            case R.id.bt_setting:
                mPresenter.openHotSpotSettings();
                break;
            case R.id.bt_wifi_write:
                // Writing the Wi-Fi settings needs a completed binding, which
                // setRefreshEnabled(true) records.
                if (!mCbBind.isChecked()) {
                    ArmsUtils.snackbarText("请先绑定设备！");
                    return;
                }
                mPresenter.connectDevice();
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String deviceNumber) {
        this.deviceNumber = deviceNumber;
        // An empty or null number leaves the box unchecked: showMessage(null) shows the not-found
        // label, and bt_bind then stays blocked.
        mCbDevice.setChecked(!TextUtils.isEmpty(deviceNumber));
        // The label reads the checkbox state set just above, so the two always agree.
        mCbDevice.setText(mCbDevice.isChecked() ? "获取到设备号：" + deviceNumber : "未获取到设备号");
    }

    @Override
    public void setLoadMoreEnabled(boolean isEnabled) {
        // Changes only the checked state, whereas setRefreshEnabled also changes the label.
        mCbOpen.setChecked(isEnabled);
    }

    @Override
    public void hideLoadingDialog() {

    }
}
