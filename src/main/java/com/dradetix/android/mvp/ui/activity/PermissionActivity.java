/*
 * Shows the permission settings screen. initData records in preferences that the permission guide
 * has been used, and initView puts a NoLimitFragment into the layout's fragment container.
 */
package com.dradetix.android.mvp.ui.activity;

import com.dradetix.android.mvp.ui.fragment.NoLimitFragment;
import com.dradetix.baseproject.contract.BaseTitleActivity;
import com.dradetix.baseproject.util.AppComponentHolder;
import com.collecting.audiohelper.R;

public class PermissionActivity extends BaseTitleActivity {

    @Override
    protected void initData() {
        AppComponentHolder.getInstance().putBoolean("sp_use_guide_for_permission", true);
    }

    @Override
    protected void initView() {
        // commitAllowingStateLoss lets the add go through even after the activity state is saved,
        // instead of throwing.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, new NoLimitFragment()).commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permissionn;
    }

    @Override
    public String getTitleText() {
        return "权限设置";
    }
}
