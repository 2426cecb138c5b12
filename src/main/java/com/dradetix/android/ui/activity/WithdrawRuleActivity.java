/*
 * Shows the fixed withdrawal rules page, titled "提现说明", from its layout; WithdrawActivity's right
 * title button opens it.
 */
package com.dradetix.android.ui.activity;

import com.dradetix.baseproject.contract.BaseTitleActivity;
import com.collecting.audiohelper.R;

public class WithdrawRuleActivity extends BaseTitleActivity {
    @Override
    public String getTitleText() {
        return "提现说明";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_rule;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
