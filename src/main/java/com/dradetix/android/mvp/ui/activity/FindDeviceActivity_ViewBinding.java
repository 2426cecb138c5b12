package com.dradetix.android.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.collecting.audiohelper.R;

/**
 * Binds FindDeviceActivity's device text view and routes clicks on it and on the action button to
 * onClick.
 */
public class FindDeviceActivity_ViewBinding implements Unbinder {
  private FindDeviceActivity target;

  private View viewDevice;

  private View viewAction;

  @UiThread
  public FindDeviceActivity_ViewBinding(final FindDeviceActivity target, View source) {
    this.target = target;

    View view;
    // tv_device is both a bound field and a click target, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.tv_device, "field 'mTvDevice' and method 'onClick'");
    target.mTvDevice = Utils.castView(view, R.id.tv_device, "field 'mTvDevice'", TextView.class);
    viewDevice = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start two scans.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_action, "method 'onClick'");
    viewAction = view;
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
    FindDeviceActivity target = this.target;
    // A second unbind call fails loudly instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDevice = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    viewDevice.setOnClickListener(null);
    viewDevice = null;
    viewAction.setOnClickListener(null);
    viewAction = null;
  }
}
