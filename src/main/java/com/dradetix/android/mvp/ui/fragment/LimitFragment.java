/*
 * Permissions screen: it sends the user to system settings pages (notification listener access and
 * the app settings of three packages) and to an accessibility helper screen, and gives two switch
 * widgets to LimitPresenter, which manages their state. Dagger injects the presenter in
 * setupFragmentComponent, and initData relies on that presenter being present. The base fragment
 * supplies the title bar, whose left text, right text and right-click action come from the
 * overrides. Clicks arrive through onViewClicked from the view-binding class.
 */
package com.dradetix.android.mvp.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradetix.accessibilitytools.AccessibilityAdapterFactory;
import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.contract.WithdrawPresenter;
import com.dradetix.android.di.DaggerLimitComponent;
import com.dradetix.android.mvp.presenter.LimitPresenter;
import com.dradetix.android.mvp.ui.activity.AccessibilityActivity;
import com.dradetix.android.mvp.ui.activity.PlayQaActivity;
import com.dradetix.baseproject.base.BaseFragment;
import com.collecting.audiohelper.R;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.kyleduo.switchbutton.SwitchButton;

public class LimitFragment extends BaseFragment<LimitPresenter> implements WithdrawPresenter {
    @BindView(R.id.switch_wx_notify)
    SwitchButton mSwitchWxNotify;
    @BindView(R.id.switch_ali_notify)
    SwitchButton mSwitchAliNotify;
    @BindView(R.id.ll_accessibility_container)
    LinearLayout mLlAccessibilityContainer;
    @BindView(R.id.tv_accessibility_title)
    TextView mTvAccessibilityTitle;

    /**
     * No arguments are put on the fragment; none are read anywhere in it.
     */
    public static LimitFragment newInstance() {
        LimitFragment fragment = new LimitFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the LimitComponent graph from the app-wide component and this fragment as module
        // input, then injects fields such as mPresenter.
        DaggerLimitComponent
                .builder()
                .appComponent(appComponent)
                .limitModule(this)
                .build()
                .inject(this);

    }

    @Override
    protected void initData() {
        // The presenter drives the switches; this method only hands over the bound widgets, so
        // views must already be bound when initData runs.
        mPresenter.initSwitches(mSwitchWxNotify, mSwitchAliNotify);
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        // The title bar's right-hand text opens the usage help screen.
        return view -> {
            ArmsUtils.startActivity(PlayQaActivity.class);
        };
    }

    @OnClick({R.id.ll_notify, R.id.ll_software, R.id.ll_software_wx, R.id.ll_software_zfb, R.id.ll_play_wx, R.id.ll_play_zfb, R.id.ll_accessibility})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_notify:
                // Opens the system page where apps are granted notification listener access,
                // addressed by its Settings action string.
                startActivity(new Intent(
                        "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                break;
            case R.id.ll_software:
                // This case and the next two open the system app-details settings for the package
                // name given to AppHelper.
                AppHelper.openAppSettings("com.collecting.audiohelper");
                break;
            case R.id.ll_software_wx:
                AppHelper.openAppSettings("com.tencent.mm");
                break;
            case R.id.ll_software_zfb:
                AppHelper.openAppSettings("com.eg.android.AlipayGphone");
                break;
            case R.id.ll_accessibility:
                // The accessibility screen opens only on Android 7.0 (API 24) or newer and only
                // when AccessibilityAdapterFactory recognises the ROM; in every other case a toast
                // says the device model is not supported.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && AccessibilityAdapterFactory.isCustomRom(activity)) {
                    ArmsUtils.startActivity(AccessibilityActivity.class);
                } else {
                    ArmsUtils.makeText(activity,"不支持该机型！");
                }
                break;
        }
    }

    @Override
    protected void initView(View view) {
        // Sets the left title text size, then refreshes the title bar so the new size is drawn.
        titleBar.setLeftTextSize(18);
        titleBar.refresh();
    }

    @Override
    protected int getRightText() {
        return R.string.使用说明;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_limit;
    }

    @Override
    protected int getLeftIcon() {
        // Returns 0 instead of a drawable id, so the left side of the title gets no icon id, only
        // the text from getLeftText.
        return 0;
    }

    @Override
    protected int getLeftText() {
        return R.string.权限;
    }
}
