/*
 * Shows a guide screen for turning on the app's accessibility service. One button opens a dialog
 * listing the systems and phone models that need extra care. The other asks the user to clear
 * background apps and then opens the system accessibility settings. Taps reach onClick through the
 * companion view binding, and the presenter is injected when setupActivityComponent runs.
 */
package com.dradetix.android.mvp.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.OnClick;

import com.dradetix.android.contract.CashPresenter;
import com.dradetix.android.di.AccessibilityActivityComponent;
import com.dradetix.android.di.DaggerAccessibilityActivityComponent;
import com.dradetix.android.mvp.presenter.AccessibilityPresenter;
import com.dradetix.baseproject.base.BaseActivity;
import com.dradetix.baseproject.util.AppComponentHolder;
import com.collecting.audiohelper.R;
import com.jess.arms.di.component.AppComponent;

/**
 * description:辅助功能教程
 */
public class AccessibilityActivity extends BaseActivity<AccessibilityPresenter> implements CashPresenter {


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the injection component from the shared app component, with this activity passed
        // to the module as its view, then injects this instance's fields such as the presenter.
        AccessibilityActivityComponent.Builder builder = DaggerAccessibilityActivityComponent.builder();
        builder.setAppComponent(appComponent);
        builder.setAccessibilityModule(this);
        builder.build().inject(this);
    }

    @Override
    protected int getTitleResId() {
        return R.string.一键设置说明;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accessibility;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Both ids share one handler; the switch picks the branch by view id, and any other id does
     * nothing.
     */
    @OnClick({R.id.bt_start,R.id.tv_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                showCompatibilityDialog();
                break;
            case R.id.bt_start:
                new AlertDialog.Builder(AccessibilityActivity.this)
                        .setTitle( "")
                        .setMessage( "为避免该辅助功能被干扰，请清理掉除“收款提示器”外的所有后台应用！")
                        .setPositiveButton( "已清理完成，去设置", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Settings are opened and sp_use_guide_for_permission is set to
                                // true only from the positive button, so dismissing the dialog
                                // leaves the stored flag unchanged.
                                com.jess.arms.utils.ArmsUtils.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                                AppComponentHolder.getInstance().putBoolean("sp_use_guide_for_permission", true);
                            }
                        })
                        .create().show();
                break;
        }
    }

    /**
     * Compatibility dialog, built on the first tap and cached so later taps show the same instance
     * without rebuilding it.
     */
    private AlertDialog dialog;

    private void showCompatibilityDialog(){
        if(dialog==null){
            // The message lists system versions and phone models, each entry followed by a blank
            // line except the last.
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("");
            sb.append("");
            sb.append("ColorOS5（适用于OPPO该系统版本机型）\n\n");
            sb.append("Flyme6（适用于魅族该系统版本机型）\n\n");
            sb.append("三星部分机型\n\n");
            sb.append("小辣椒部分机型");

            // No buttons are added, so the dialog is closed with back, since a dialog stays
            // cancelable by default.
            dialog = new AlertDialog.Builder(this)
                    .setTitle( "")
                    .setMessage( sb.toString())
                    .create();
        }
        dialog.show();
    }




}
