/*
 * Binds the profit screen's views into UserProfitActivity: the constructor looks up five views
 * from the inflated source and stores them in the activity's fields, then routes clicks on the
 * invite and cash views to the activity's onClick. unbind undoes this once, nulling the fields and
 * detaching both listeners, so it must follow the constructor and run only one time.
 */
package com.dradetix.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.collecting.audiohelper.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserProfitActivity_ViewBinding implements Unbinder {
  private UserProfitActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View inviteView;

  private View cashView;

  @UiThread
  public UserProfitActivity_ViewBinding(final UserProfitActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    target.mTvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'mTvCash'", TextView.class);
    target.mTvTotalCash = Utils.findRequiredViewAsType(source, R.id.tv_total_cash, "field 'mTvTotalCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onClick'");
    inviteView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one was
    // handled, so onClick is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cash, "method 'onClick'");
    cashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfitActivity target = this.target;
    // A second unbind fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mVp = null;
    target.mTvCoin = null;
    target.mTvCash = null;
    target.mTvTotalCash = null;

    inviteView.setOnClickListener(null);
    inviteView = null;
    cashView.setOnClickListener(null);
    cashView = null;
  }
}
