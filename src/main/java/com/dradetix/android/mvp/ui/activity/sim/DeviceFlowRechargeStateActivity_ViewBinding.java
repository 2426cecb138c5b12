/*
 * Butterknife binding for DeviceFlowRechargeStateActivity that assigns the state text and icon
 * views by id and throws if either one is missing. unbind nulls both fields and throws if it is
 * called after the bindings are already cleared.
 */
package com.dradetix.android.mvp.ui.activity.sim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.collecting.audiohelper.R;

public class DeviceFlowRechargeStateActivity_ViewBinding implements Unbinder {
  private DeviceFlowRechargeStateActivity target;

  @UiThread
  public DeviceFlowRechargeStateActivity_ViewBinding(DeviceFlowRechargeStateActivity target,
      View source) {
    this.target = target;

    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceFlowRechargeStateActivity target = this.target;
    // Because target is nulled right after this check, a repeated unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvState = null;
    target.mIvState = null;
  }
}
