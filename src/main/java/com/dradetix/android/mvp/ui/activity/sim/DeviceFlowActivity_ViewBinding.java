/*
 * Butterknife binding for DeviceFlowActivity. The constructor looks up every annotated view by id
 * and assigns it to the matching field; a missing or wrongly typed view makes the lookup throw. It
 * also wires the recharge view's clicks to target.onClick. unbind nulls every field and removes
 * the listener, and a second call to unbind throws.
 */
package com.dradetix.android.mvp.ui.activity.sim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.collecting.audiohelper.R;

public class DeviceFlowActivity_ViewBinding implements Unbinder {
  private DeviceFlowActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the same view.
   */
  private View rechargeView;

  @UiThread
  public DeviceFlowActivity_ViewBinding(final DeviceFlowActivity target, View source) {
    this.target = target;

    View view;
    target.mTvIccid = Utils.findRequiredViewAsType(source, R.id.tv_iccid, "field 'mTvIccid'", TextView.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mTvCardNum'", TextView.class);
    target.mTvCardState = Utils.findRequiredViewAsType(source, R.id.tv_card_state, "field 'mTvCardState'", TextView.class);
    target.mTvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'mTvUse'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // A single lookup serves both the field and the click handler, so the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    rechargeView = view;
    // The debouncing listener filters rapid repeated clicks before it forwards one to the
    // activity's onClick.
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
    DeviceFlowActivity target = this.target;
    // Clearing target first makes every later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIccid = null;
    target.mTvCardNum = null;
    target.mTvCardState = null;
    target.mTvUse = null;
    target.tvTime = null;
    target.mRv = null;
    target.tvRecharge = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // class.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
