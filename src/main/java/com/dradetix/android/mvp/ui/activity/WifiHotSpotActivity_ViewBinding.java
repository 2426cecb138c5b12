/*
 * Connects WifiHotSpotActivity's fields and click handling to a view tree, and unbind reverses
 * both. Nine views are looked up into fields, and seven clickable views get listeners that forward
 * to onViewClicked. The seven click views are also held here, including three that have no
 * activity field, so that unbind can detach their listeners.
 */
package com.dradetix.android.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.collecting.audiohelper.R;

public class WifiHotSpotActivity_ViewBinding implements Unbinder {
  private WifiHotSpotActivity target;

  /**
   * Kept so unbind can remove the listeners. Four of these views are also activity fields and
   * three are not.
   */
  private View settingView;
  private View scanView;
  private View bindView;
  private View wifiWriteView;
  private View closeApView;
  private View qaTextView;
  private View qaButtonView;

  @UiThread
  public WifiHotSpotActivity_ViewBinding(WifiHotSpotActivity target, View source) {
    this.target = target;

    View view;
    // Uses the untyped lookup because this view is both stored in a field and given a listener;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.bt_setting, "field 'mBtSetting' and method 'onViewClicked'");
    target.mBtSetting = Utils.castView(view, R.id.bt_setting, "field 'mBtSetting'", Button.class);
    settingView = view;
    // DebouncingOnClickListener ignores repeat clicks until the current one has been dispatched on
    // the main thread, so quick double taps do not run a step twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCbOpen = Utils.findRequiredViewAsType(source, R.id.cb_open, "field 'mCbOpen'", CheckBox.class);
    target.mCbName = Utils.findRequiredViewAsType(source, R.id.cb_name, "field 'mCbName'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_scan, "field 'mBtScan' and method 'onViewClicked'");
    target.mBtScan = Utils.castView(view, R.id.bt_scan, "field 'mBtScan'", Button.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCbDevice = Utils.findRequiredViewAsType(source, R.id.cb_device, "field 'mCbDevice'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_bind, "field 'mBtBind' and method 'onViewClicked'");
    target.mBtBind = Utils.castView(view, R.id.bt_bind, "field 'mBtBind'", Button.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCbBind = Utils.findRequiredViewAsType(source, R.id.cb_bind, "field 'mCbBind'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_wifi_write, "field 'mBtWifiWrite' and method 'onViewClicked'");
    target.mBtWifiWrite = Utils.castView(view, R.id.bt_wifi_write, "field 'mBtWifiWrite'", Button.class);
    wifiWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'mTvStep1'", TextView.class);
    // Close-AP has no field, so only its listener is attached, and the description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.bt_close_ap, "method 'onViewClicked'");
    closeApView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qa, "method 'onViewClicked'");
    qaTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_qa, "method 'onViewClicked'");
    qaButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiHotSpotActivity target = this.target;
    // Guards against a second unbind, since target is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtSetting = null;
    target.mCbOpen = null;
    target.mCbName = null;
    target.mBtScan = null;
    target.mCbDevice = null;
    target.mBtBind = null;
    target.mCbBind = null;
    target.mBtWifiWrite = null;
    target.mTvStep1 = null;

    // Listeners are removed before the views are dropped, so the views no longer hold listeners
    // that reference the activity.
    settingView.setOnClickListener(null);
    settingView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    bindView.setOnClickListener(null);
    bindView = null;
    wifiWriteView.setOnClickListener(null);
    wifiWriteView = null;
    closeApView.setOnClickListener(null);
    closeApView = null;
    qaTextView.setOnClickListener(null);
    qaTextView = null;
    qaButtonView.setOnClickListener(null);
    qaButtonView = null;
  }
}
