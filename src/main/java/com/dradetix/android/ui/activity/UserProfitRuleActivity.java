/*
 * Shows a fixed page titled "收益说明" (profit explanation) from its layout, with no view setup or
 * data loading.
 */
package com.dradetix.android.ui.activity;

import com.dradetix.baseproject.contract.BaseTitleActivity;
import com.collecting.audiohelper.R;

public class UserProfitRuleActivity extends BaseTitleActivity {

    @Override
    public String getTitleText() {
        return "收益说明";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_profit_rule;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
