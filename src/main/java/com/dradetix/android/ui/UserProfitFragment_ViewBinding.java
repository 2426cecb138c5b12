/*
 * Binds UserProfitFragment's list and two text fields to the layout and routes clicks on the
 * profile area and the rule link to the fragment's onClick, which switches on the view id. unbind
 * runs once. It clears the fields and detaches both listeners, so the views stop holding the
 * fragment they captured.
 */
package com.dradetix.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.collecting.audiohelper.R;

public class UserProfitFragment_ViewBinding implements Unbinder {
  private UserProfitFragment target;

  private View llProfileView;

  private View tvRuleView;

  @UiThread
  public UserProfitFragment_ViewBinding(final UserProfitFragment target, View source) {
    this.target = target;

    View view;
    // If an id is missing or a view has the wrong type, lookup fails at bind time with the quoted
    // field name.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    target.mTvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'mTvCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_profile, "method 'onClick'");
    llProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfitFragment target = this.target;
    // A second unbind fails here. target is nulled first so this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mTvCoin = null;
    target.mTvCash = null;

    llProfileView.setOnClickListener(null);
    llProfileView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}
