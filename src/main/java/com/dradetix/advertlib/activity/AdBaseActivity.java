/*
 * Base for ad screens that shows the default loading indicator in initView, hides it through
 * dismissAd, and ignores back presses.
 */
package com.dradetix.advertlib.activity;

import com.dradetix.advertlib.callback.AdListener;
import com.dradetix.baseproject.contract.BaseActivity;

public abstract class AdBaseActivity extends BaseActivity implements AdListener {

  @Override public void onBackPressed() {}

  @Override
  protected void initView() {
    showDefaultLoading();
  }

  public void dismissAd() {
    dismissLoading();
  }

  public void setRewardEarned(boolean earned) {}
}
