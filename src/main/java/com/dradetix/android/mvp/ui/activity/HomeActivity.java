package com.dradetix.android.mvp.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.dradetix.android.app.utils.AppUtils;
import com.dradetix.android.service.ProfitService;
import com.dradetix.android.data.api.client.ServiceFactory;
import com.dradetix.android.di.DaggerHomeComponent;
import com.dradetix.android.entity.AdvertConfigBean;
import com.dradetix.android.mvp.model.entity.UserInfoBean;
import com.dradetix.android.mvp.presenter.HomePresenter;
import com.dradetix.android.mvp.ui.fragment.DeviceFragment;
import com.dradetix.android.mvp.ui.fragment.LimitFragment;
import com.dradetix.android.mvp.ui.fragment.MineFragment;
import com.dradetix.android.mvp.ui.fragment.NewsListFragment;
import com.dradetix.android.ui.UserProfitFragment;
import com.dradetix.android.ui.activity.GuideActivity;
import com.dradetix.android.contract.UserInfoPresenter;
import com.dradetix.android.ui.dialog.WxPageDialog;
import com.dradetix.baseproject.base.BaseMvpActivity;
import com.dradetix.baseproject.util.AppPrefs;
import com.dradetix.baseproject.util.ContextPrefs;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.collecting.audiohelper.R;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen with bottom tabs; tab positions and the fragments list must stay in the same order.
 */
public class HomeActivity extends BaseMvpActivity<HomePresenter> implements UserInfoPresenter, BottomNavigationBar.OnTabSelectedListener {
    @BindView(R.id.navigation)
    BottomNavigationBar mNavigationBar;
    @BindView(R.id.iv_profile)
    ImageView mIvProfile;
    @BindView(R.id.fl_fragment_container)
    FrameLayout mFlFragmentContainer;
    private String[] tabTitles = null;
    private List<Fragment> fragments = new ArrayList<>();
    private WxPageDialog loginChecker;
    private AlertDialog deviceOfflineDialog;

    @Override
    protected boolean isPermissionsRequired() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .module(this)
                .build()
                .inject(this);
    }

    /**
     * Tab selection callbacks; onTabUnselected hides the fragment at a position and onTabSelected
     * shows it, adding it on first use.
     */
    public void c(int position) {

    }

    public boolean e(int position) {
        return false;
    }

    @Override
    public void onTabUnselected(int position) {
        // commitAllowingStateLoss lets a tab switch after state saving go through instead of
        // throwing.
        getSupportFragmentManager().beginTransaction()
                .hide(fragments.get(position))
                .commitAllowingStateLoss();
    }

    @Override
    public void onTabSelected(int position) {
        // A fragment is added to the container only once; after that it is shown or hidden.
        if (fragments.get(position).isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .show(fragments.get(position))
                    .commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fragment_container, fragments.get(position))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initView() {
        AdvertConfigBean bean = ServiceFactory.create(ProfitService.class)
                .getAdvertConfig();
        boolean novel = bean.isNovel();
        // The earning tab appears only when the config enables it and the app is not in audit
        // mode.
        boolean boost = bean.isProfile() && !AppUtils.isAuditMode();
        // The starting tab is 0 unless the earning tab exists and the user already has a device,
        // in which case it is 2, the earning tab.
        int position = 0;
        if (boost) {
            tabTitles = new String[]{"设备", "权限", "来赚钱",
                    novel ? "小说" : "头条", "我"};
        } else {
            tabTitles = new String[]{"设备", "权限",
                    novel ? "小说" : "头条", "我"};
        }
        if (boost) {
            UserInfoBean userInfo = AppUtils.getUserInfo();
            if (userInfo != null
                    && !TextUtils.isEmpty(userInfo.getDeviceId())) {
                position = 2;
            }
        }
        // Fragments are added in the same order as tabTitles, giving 5 entries with the earning
        // tab and 4 without.
        fragments.add(DeviceFragment.newInstance());
        fragments.add(LimitFragment.newInstance());
        if (boost) {
            fragments.add(new UserProfitFragment());
            fragments.add(novel ? AppUtils.createNovelFragment()
                    : new NewsListFragment());
        } else {
            fragments.add(novel ? AppUtils.createNovelFragment()
                    : new NewsListFragment());
        }
        fragments.add(MineFragment.newInstance());
        BottomNavigationBar bar = mNavigationBar
                .setMode(BottomNavigationBar.MODE_FIXED)
                .setBarBackgroundColor(R.color.white)
                .setInActiveColor(R.color.tip_text_color)
                .setActiveColor(R.color.colorPrimary);
        if (boost) {
            bar.addItem(new BottomNavigationItem(R.mipmap.ic_device, tabTitles[0])
                    .setInactiveIconResource(R.mipmap.ic_device_nor))
                    .addItem(new BottomNavigationItem(R.mipmap.ic_limit, tabTitles[1])
                            .setInactiveIconResource(R.mipmap.ic_limit_nor))
                    .addItem(new BottomNavigationItem(R.mipmap.ic_profit, tabTitles[2])
                            .setInactiveIconResource(R.mipmap.ic_profit_nor))
                    .addItem(new BottomNavigationItem(R.mipmap.ic_news, tabTitles[3])
                            .setInactiveIconResource(R.mipmap.ic_news_nor))
                    .addItem(new BottomNavigationItem(R.mipmap.ic_mine, tabTitles[4])
                            .setInactiveIconResource(R.mipmap.ic_mine_nor))
                    .setTabSelectedListener(this)
                    .setFirstSelectedPosition(position).initialise();
        } else {
            bar.addItem(new BottomNavigationItem(R.mipmap.ic_device, tabTitles[0])
                    .setInactiveIconResource(R.mipmap.ic_device_nor))
                    .addItem(new BottomNavigationItem(R.mipmap.ic_limit, tabTitles[1])
                            .setInactiveIconResource(R.mipmap.ic_limit_nor))
                    .addItem(new BottomNavigationItem(R.mipmap.ic_news, tabTitles[2])
                            .setInactiveIconResource(R.mipmap.ic_news_nor))
                    .addItem(new BottomNavigationItem(R.mipmap.ic_mine, tabTitles[3])
                            .setInactiveIconResource(R.mipmap.ic_mine_nor))
                    .setTabSelectedListener(this)
                    .setFirstSelectedPosition(0).initialise();
        }
        // The listener may not fire for the initial tab, so the first fragment is shown directly.
        onTabSelected(position);
    }

    @Override
    protected void initData() {
        mPresenter.loadAppNotifyList();
        mPresenter.startNotificationMonitor();
        mPresenter.loadUserInfo();
        mPresenter.loadSettings();
        if (!AppUtils.isEnabled(this)) {
            if (loginChecker == null) {
                loginChecker = new WxPageDialog(this, false);
            }
            loginChecker.display();
        }
        UserInfoBean userInfo = AppUtils.getUserInfo();
        if (userInfo != null
                && !TextUtils.isEmpty(userInfo.getId())) {
            // The push alias is set only when the user has a non-empty id.
            JPushInterface.setAlias(this,
                    1, userInfo.getId());
        }
        AppUtils.checkUpdate();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPresenter.loadUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.loadDeviceState();
        // A value of -1 means no device type has been stored yet.
        int cachedType = AppPrefs.getInstance()
                .getInt("sp_device_type",
                        -1);
        UserInfoBean bean = AppUtils
                .getUserInfo();
        // A user without a stored type and without a device is sent to choose a device type, and
        // the rest of resume is skipped.
        if (-1 == cachedType
                && bean != null && TextUtils.isEmpty(bean.getDeviceId())) {
            ArmsUtils
                    .startActivity(DeviceTypeActivity.class);
            return;
        }
        if (-1 != cachedType) {
            // This cast relies on fragments.get(0) always being the DeviceFragment.
            DeviceFragment deviceFragment = (DeviceFragment) fragments.get(0);
            deviceFragment.setBindMode(cachedType);
        }
        boolean guideFinished = AppPrefs.getInstance()
                .getBoolean("sp_use_guide_finish");
        if (!guideFinished) {
            ArmsUtils.startActivity(GuideActivity.class);
        }
        // For device type 1, the speech type is reset to 0 and the personal sign is cleared on
        // every resume.
        if (1 == cachedType) {
            AppPrefs.getInstance()
                    .putInt("sp_audio_tts_type", 0);
            AppPrefs.getInstance()
                    .putString("sp_personal_sign", "");
        }
    }

    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        if (userInfo == null) {
            return;
        }
        // The user code is stored as the token, and the device id is stored as well, even when it
        // is empty.
        ContextPrefs.getInstance(this)
                .putString("sp_user_token", userInfo.getCode());
        ContextPrefs.getInstance(this)
                .putString("sp_device_id", userInfo.getDeviceId());
        if (!TextUtils.isEmpty(userInfo.getDeviceId())) {
            mPresenter.loadDeviceState();
            return;
        }
    }

    public void selectMineTab() {
        int cur = mNavigationBar.getCurrentSelectedPosition();
        // Index 3 is the mine tab only when there are four tabs; with the earning tab present, 3
        // points to the news tab.
        if (cur == 3) {
            onTabReselected(3);
        } else {
            mNavigationBar.selectTab(3, false);
            onTabSelected(3);
            onTabUnselected(cur);
        }
    }

    public void showDeviceOfflineDialog() {
        // Callers may be off the UI thread, so dialog work is posted to it.
        runOnUiThread(() -> {
            // One dialog is reused, and it is not shown again while already visible.
            if (deviceOfflineDialog == null) {
                deviceOfflineDialog = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("您设备没有在线！")
                        .setPositiveButton("确定", (dialog, which) -> {
                            dialog.dismiss();
                        }).create();
            }
            if (!deviceOfflineDialog.isShowing()) {
                deviceOfflineDialog.show();
            }
        });
    }

    @Override
    public void onTabReselected(int position) {

    }
}
