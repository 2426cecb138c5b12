/*
 * Runs the launch sequence in a fixed order. It asks the server for the Android version, then
 * requires the user to accept the agreement, then starts the third-party SDKs and chooses between
 * a splash ad and normal routing. Each step is reached from a network or dialog callback:
 * initData, then checkAgreement, then initSdkAndJump. The only persisted state is the
 * agreed-agreement flag, which lets later launches skip the dialog.
 */
package com.dradetix.android.mvp.ui.activity;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocationClient;
import com.dradetix.advertlib.AdManager;
import com.dradetix.android.app.observer.ResponseObserver;
import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.entity.AdvertConfigBean;
import com.dradetix.android.entity.AndroidVersionBean;
import com.dradetix.android.service.ProfitService;
import com.dradetix.android.service.VersionService;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.ui.dialog.AgreementDialog;
import com.dradetix.android.version.VersionChecker;
import com.dradetix.baseproject.base.activity.BaseActivity;
import com.dradetix.baseproject.util.AppComponentHolder;
import com.dradetix.baseproject.util.ContextPrefs;
import com.collecting.audiohelper.R;
import com.jess.arms.utils.ArmsUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean usePermissions() {
        // Opts this screen into the base activity's permission handling.
        return true;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Every outcome of the version check leads to checkAgreement: an error, an update that did
        // not start, or the callback handed to the update flow. A failed request therefore never
        // blocks startup.
        ServiceCache.getInstance(VersionService.class).getAndroidVersion()
                .subscribe(new ResponseObserver<AndroidVersionBean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        // Keeps the observer's shared error handling before continuing with the
                        // agreement step.
                        super.onError(e);
                        checkAgreement();
                    }

                    @Override
                    protected void onSuccess(AndroidVersionBean bean) {
                        // startUpdate reports whether it began an update flow. When it did,
                        // continuation is left to the callback passed in, so checkAgreement is not
                        // also called directly here.
                        boolean started = VersionChecker.startUpdate(bean, false, () -> checkAgreement());
                        if (!started) {
                            checkAgreement();
                        }
                    }
                });
    }

    private void checkAgreement() {
        // The flag defaults to false, so a first launch, or one with the preference missing, shows
        // the dialog; once it is true the dialog is skipped.
        if (ContextPrefs.getInstance(this)
                .getBoolean("sp_agreed_agreement", false)) {
            initSdkAndJump();
        } else {
            AgreementDialog dialog = new AgreementDialog(this, new AgreementDialog.AgreementListener() {
                @Override
                public void onAgreementResult(AgreementDialog dialog, boolean result) {
                    dialog.dismiss();
                    if (result) {
                        // Stored before continuing so that later launches take the fast path
                        // above.
                        AppComponentHolder.getInstance().putBoolean("sp_agreed_agreement", true);
                        initSdkAndJump();
                    } else {
                        // Declining closes the splash without starting any SDK.
                        SplashActivity.this.finish();
                    }
                }

                @Override
                public void onPrivacyClick() {
                    // These callbacks open the policy pages without dismissing the dialog, so the
                    // user still has to choose accept or decline.
                    ArmsUtils.startActivity(PrivacyActivity.class);
                }

                @Override
                public void onAgreementClick() {
                    ArmsUtils.startActivity(AgreementActivity.class);
                }
            });
            dialog.show2();
        }
    }

    /**
     * Reached only after consent, so every SDK below starts only once the agreement is accepted.
     * AMap requires its privacy calls before any location client is used.
     */
    private void initSdkAndJump() {

        // 用户点击同意隐私政策弹窗后
        AMapLocationClient.updatePrivacyShow(this,true,true);
        AMapLocationClient.updatePrivacyAgree(this,true);

        // 友盟统计
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "default", UMConfigure.DEVICE_TYPE_PHONE,  "");

        // In manual mode, page views are recorded only where code reports them explicitly, not
        // automatically per activity.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);

        // 推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        JPushInterface.initCrashHandler(this);

        // 广告配置
        AdManager.initAll(getApplication());

        // 拿广告位设定，开屏则开屏，否则按常规跳转
        ServiceCache.getInstance(ProfitService.class)
        .fetchAdvertConfig()
        .subscribe(new ResponseObserver<AdvertConfigBean>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed config fetch falls back to normal routing, so a network error does not
                // leave the user on the splash.
                AppHelper.routeAfterSplash(SplashActivity.this);
            }

            @Override
            protected void onSuccess(AdvertConfigBean data) {
                // A splash ad is shown only when the server enables it and AdManager reports no
                // failure; otherwise normal routing runs. On error normal routing runs too.
                if (data.isSplash() && !AdManager.hasFailed()) {
                    ArmsUtils.startActivity(AppHelper.getSplashAdActivity());
                    // Finished so that going back from the ad screen does not return to the
                    // splash.
                    SplashActivity.this.finish();
                } else {
                    AppHelper.routeAfterSplash(SplashActivity.this);
                }
            }
        });
    }

}
