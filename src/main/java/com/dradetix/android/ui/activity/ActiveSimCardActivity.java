package com.dradetix.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import com.dradetix.android.app.observer.LoadingObserver;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.service.SimCardService;
import com.dradetix.baseproject.contract.BaseTitleActivity;
import com.collecting.audiohelper.R;

/**
 * Last step of activating the card's free plan: confirming sends the activation and returns
 * RESULT_OK to the caller once it succeeded.
 */
public class ActiveSimCardActivity extends BaseTitleActivity {

    /**
     * Must be started for a result: the caller learns of success only through RESULT_OK for
     * requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ActiveSimCardActivity.class), requestCode);
    }

    @Override
    public String getTitleText() {
        return "激活套餐";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_sim_card;
    }

    @Override
    protected void initView() {
        // Each tap sends a new activation. Only success sets RESULT_OK and finishes, so a failed
        // activation leaves the screen open for another try.
        findViewById(R.id.bt_confirm).setOnClickListener(view -> ServiceCache.getInstance(SimCardService.class).activatePlan()
                .subscribe(new LoadingObserver<BaseResponse>(this, this) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }));
    }

    @Override
    protected void initData() {
    }
}
