/*
 * "Me" tab that shows cached user and device details, links to the income, help, device type,
 * privacy, agreement and about screens, and has a hidden logout button. initData loads the cached
 * user and device objects from ContextPrefs and passes them through the same methods that EventBus
 * calls for the "user_info_update" and "device_info_update" tags, so startup and later updates are
 * drawn the same way. onResume and onHiddenChanged(false) both hide the logout button, reset the
 * tap counter and decide again whether the personalization entry shows. That decision reads the
 * tts type and sign values in AppComponentHolder, which the confirm dialog also resets.
 */
package com.dradetix.android.mvp.ui.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.contract.InvitePresenter;
import com.dradetix.android.di.DaggerMineComponent;
import com.dradetix.android.mvp.model.entity.DeviceInfoBean;
import com.dradetix.android.mvp.model.entity.UserInfoBean;
import com.dradetix.android.mvp.presenter.MinePresenter;
import com.dradetix.android.mvp.ui.activity.AboutVersionActivity;
import com.dradetix.android.mvp.ui.activity.AgreementActivity;
import com.dradetix.android.mvp.ui.activity.DeviceTypeActivity;
import com.dradetix.android.mvp.ui.activity.IncomeDetailActivity;
import com.dradetix.android.mvp.ui.activity.LoginActivity;
import com.dradetix.android.mvp.ui.activity.PlayQaActivity;
import com.dradetix.android.mvp.ui.activity.PrivacyActivity;
import com.dradetix.android.mvp.ui.activity.QaActivity;
import com.dradetix.baseproject.util.AppComponentHolder;
import com.dradetix.baseproject.util.ContextPrefs;
import com.dradetix.baseproject.base.BaseFragment;
import com.dradetix.baseproject.widget.CombinationButton;
import com.collecting.audiohelper.R;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<MinePresenter>
        implements InvitePresenter {
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_device)
    TextView mTvDevice;
    @BindView(R.id.tv_device_time)
    TextView mTvDeviceTime;
    @BindView(R.id.tv_user)
    TextView mTvUser;
    @BindView(R.id.cb_personal_setting)
    CombinationButton mCbPersonalSetting;
    @BindView(R.id.cb_exit)
    CombinationButton mCbExit;
    @BindView(R.id.cb_phone)
    CombinationButton mCbPhone;
    @BindView(R.id.cb_company)
    CombinationButton mCbCompany;
    @BindView(R.id.cb_about)
    CombinationButton mCbAbout;
    /**
     * Counts taps on the status icon since the screen last became visible; at 10 the logout button
     * appears.
     */
    private int clickCount = 0;

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    /**
     * 刷新个性化入口的可见性。
     * 条件：仅扫码设备显示；播报类型开（非0）或文本开（sp_personal_sign 非空）任一成立即显示。
     */
    private void refreshPersonalSettingVisibility() {
        boolean isScanDevice = AppHelper.isScanDeviceType();
        // Reads the same two keys the confirm dialog resets, so after confirming both checks fail
        // and the entry stays hidden on later refreshes.
        boolean ttsOn = AppComponentHolder.getInstance().getInt("sp_audio_tts_type", 0) != 0;
        boolean content = !TextUtils.isEmpty(AppComponentHolder.getInstance().getString("sp_personal_sign"));
        mCbPersonalSetting.setVisibility(isScanDevice && (ttsOn || content) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the MineComponent graph from the app-wide component and this fragment as module
        // input, then injects mPresenter.
        DaggerMineComponent
                .builder()
                .appComponent(appComponent)
                .mineModule(this)
                .build()
                .inject(this);

    }

    @Override
    protected void initData() {

        // Either cached object may be null when nothing was stored; both update methods handle a
        // null bean.
        UserInfoBean userInfoBean = ContextPrefs.getInstance(activity).getObject("sp_user_info", UserInfoBean.class);
        DeviceInfoBean deviceBean = ContextPrefs.getInstance(activity).getObject("sp_device_info", DeviceInfoBean.class);
        updateUserInfo(userInfoBean);
        updateDeviceInfo(deviceBean);
        //显示版本
        mCbAbout.setRightText("v3.2.8");
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        // The title bar's right-hand text opens the usage help screen, as the cb_use row does.
        return view -> {
            ArmsUtils.startActivity(PlayQaActivity.class);
        };
    }

    /**
     * Called when the hidden state (as returned by {@link #isHidden()} of
     * the fragment has changed.  Fragments start out not hidden; this will
     * be called whenever the fragment changes state from that.
     *
     * @param hidden True if the fragment is now hidden, false if it is not
     *               visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not trigger onResume, so this repeats onResume's reset
        // for that path.
        if (!hidden) {
            // INVISIBLE hides the logout button but keeps its space in the layout, unlike GONE.
            mCbExit.setVisibility(View.INVISIBLE);
            clickCount = 0;
            refreshPersonalSettingVisibility();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mCbExit.setVisibility(View.INVISIBLE);
        clickCount = 0;
        refreshPersonalSettingVisibility();
    }

    @OnClick({R.id.cb_money, R.id.cb_use,
            R.id.cb_about, R.id.cb_switch, R.id.iv_status, R.id.cb_exit,
            R.id.cb_privacy, R.id.cb_agreement,R.id.cb_qa,R.id.cb_personal_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_money:
                ArmsUtils.startActivity(IncomeDetailActivity.class);
                break;
            case R.id.cb_about:
                ArmsUtils.startActivity(AboutVersionActivity.class);
                break;
            case R.id.cb_use:
                ArmsUtils.startActivity(PlayQaActivity.class);
                break;
            case R.id.cb_switch:
                ArmsUtils.startActivity(DeviceTypeActivity.class);
                break;
            case R.id.iv_status:
                // Taps 1 to 7 do nothing visible, tap 8 shows the two-more-taps snackbar, tap 9
                // the one-more-tap snackbar, and tap 10 resets the count to 0 and shows the logout
                // button; leaving and coming back also resets the count.
                clickCount++;
                if (clickCount == 8) {
                    ArmsUtils.snackbarTextWithLong("再点击2次即可打开退出登录选项！");
                } else if (clickCount == 9) {
                    ArmsUtils.snackbarTextWithLong("再点击1次即可打开退出登录选项！");
                } else if (clickCount == 10) {
                    clickCount = 0;
                    mCbExit.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.cb_exit:
                // Starts the login screen, then clears the stored session and finishes the host
                // activity, so this screen leaves the back stack.
                ArmsUtils.startActivity(LoginActivity.class);
                AppHelper.clearUserSession(activity);
                activity.finish();
                break;
            case R.id.cb_privacy:
                ArmsUtils.startActivity(PrivacyActivity.class);
                break;
            case R.id.cb_agreement:
                ArmsUtils.startActivity(AgreementActivity.class);
                break;
            case R.id.cb_qa:
                ArmsUtils.startActivity(QaActivity.class);
                break;
            case R.id.cb_personal_setting:
                // 弹确认对话框，取消/确定二选一
                new android.support.v7.app.AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("是否关闭个性化功能？")
                        .setNegativeButton("取消", (dialog, which) -> {
                            // 不做事，关闭对话框即可
                        })
                        .setPositiveButton("确定", (dialog, which) -> {
                            // 同时关闭两个开关：播报类型 + 文本内容
                            AppComponentHolder.getInstance().putInt("sp_audio_tts_type", 0);
                            // Writes exactly the values that refreshPersonalSettingVisibility
                            // treats as off: type 0 and an empty sign.
                            AppComponentHolder.getInstance().putString("sp_personal_sign", "");
                            // 关闭入口按钮
                            mCbPersonalSetting.setVisibility(View.GONE);
                        })
                        .create()
                        .show();
                break;
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "device_info_update")
    public void updateDeviceInfo(DeviceInfoBean bean) {
        // initData or EventBus may call this while the fragment is not attached; returning early
        // avoids touching views then.
        if (!isAdded()) {
            return;
        }
        // With no device data the icon is unselected and both lines show the "none" placeholder.
        if (bean == null) {
            mIvStatus.setSelected(false);
            mTvDevice.setText("设备编号：无");
            mTvDeviceTime.setText("上线时间：无");
            return;
        }
        // A net status of 1 counts as online: status 1 selects the icon and shows the online label
        // with getLastOnline, while any other value, such as 0, shows the offline label with
        // getLastOffline.
        mIvStatus.setSelected(bean.getNetStatus() == 1);
        mTvDevice.setText("设备编号：" + bean.getDeviceId());
        String smj = bean.getNetStatus() == 1 ? "上线时间" : "下线时间";
        String smjDay = bean.getNetStatus() == 1 ? bean.getLastOnline() : bean.getLastOffline();
        mTvDeviceTime.setText(smj + "：" + smjDay);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "user_info_update")
    public void updateUserInfo(UserInfoBean bean) {
        if (!isAdded()) {
            return;
        }
        // A null user leaves the previously shown user text unchanged instead of clearing it.
        if (bean == null) {
            return;
        }
        mTvUser.setText("当前用户：" + bean.getMobile());
    }

    @Override
    protected void initView(View view) {
        titleBar.setLeftTextSize(18);
        titleBar.refresh();
    }

    @Override
    protected int getRightText() {
        return R.string.使用说明;
    }

    @Override
    public boolean showsToolbar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected int getLeftIcon() {
        // Returns 0 instead of a drawable id, so the left side of the title gets no icon id, only
        // the text from getLeftText.
        return 0;
    }

    @Override
    protected int getLeftText() {
        return R.string.我;
    }
}
