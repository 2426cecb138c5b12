package com.dradetix.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import com.dradetix.baseproject.contract.BaseTitleActivity;
import com.collecting.audiohelper.R;

/**
 * Last step of activating the card's free plan: confirming returns RESULT_OK to the caller.
 */
public class ActiveSimCardActivity extends BaseTitleActivity {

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
        findViewById(R.id.bt_confirm).setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    protected void initData() {
    }
}
