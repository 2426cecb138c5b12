/*
 * Connects the layout's tv_phone and bt_start views to AccessibilityActivity.onClick and
 * disconnects them again on unbind. The constructor needs the inflated layout, because each lookup
 * fails when an id is missing, and unbind may run only once.
 */
package com.dradetix.android.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.collecting.audiohelper.R;

public class AccessibilityActivity_ViewBinding implements Unbinder {
  private AccessibilityActivity target;

  private View tvPhone;

  private View btStart;

  @UiThread
  public AccessibilityActivity_ViewBinding(AccessibilityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no such id; the quoted text names the bound method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onClick'");
    tvPhone = view;
    // The debouncing listener drops taps that follow the first too quickly, then forwards to the
    // activity's single handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_start, "method 'onClick'");
    btStart = view;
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
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvPhone.setOnClickListener(null);
    tvPhone = null;
    btStart.setOnClickListener(null);
    btStart = null;
  }
}
