package com.dradetix.android.ui.activity;

import com.dradetix.android.mvp.ui.activity.PermissionActivity;
import com.dradetix.baseproject.contract.BaseTitleActivity;
import com.dradetix.baseproject.util.AppPrefs;
import com.collecting.audiohelper.R;
import com.jess.arms.utils.ArmsUtils;

/**
 * First-use guide, shown once: it leads to the permission settings the announcements need.
 */
public class GuideActivity extends BaseTitleActivity {

    @Override
    public String getTitleText() {
        return "使用引导";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        findViewById(R.id.bt_start).setOnClickListener(view -> {
            ArmsUtils.startActivity(PermissionActivity.class);
            finish();
        });
    }

    @Override
    protected void initData() {
        AppPrefs.getInstance().putBoolean("sp_use_guide_finish", true);
    }
}
