/*
 * Butterknife binding for DeviceFlowRechargeActivity that assigns its single RecyclerView field
 * from the layout. unbind nulls that field and refuses to run twice.
 */
package com.dradetix.android.mvp.ui.activity.sim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.collecting.audiohelper.R;

public class DeviceFlowRechargeActivity_ViewBinding implements Unbinder {
  private DeviceFlowRechargeActivity target;

  @UiThread
  public DeviceFlowRechargeActivity_ViewBinding(DeviceFlowRechargeActivity target, View source) {
    this.target = target;

    // The lookup throws if the layout has no RecyclerView with id rv.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceFlowRechargeActivity target = this.target;
    // Because target is nulled right below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
