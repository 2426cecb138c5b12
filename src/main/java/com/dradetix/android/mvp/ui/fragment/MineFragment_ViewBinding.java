/*
 * Connects a MineFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each required view by id, stores nine of them in the fragment's fields, and
 * gives ten clickable views a debouncing listener that forwards to the fragment's single
 * onViewClicked method. The clickable views are also kept in this object's own fields so unbind
 * can detach their listeners. unbind may run once, after construction, and it also clears the
 * fragment's fields.
 */
package com.dradetix.android.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradetix.baseproject.widget.CombinationButton;
import com.collecting.audiohelper.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private MineFragment target;

  /**
   * Each of these view fields mirrors one clickable id and is kept only so unbind can remove its
   * listener.
   */
  private View ivStatusView;

  private View cbAboutView;

  private View cbExitView;

  private View cbPersonalSettingView;

  private View cbMoneyView;

  private View cbUseView;

  private View cbQaView;

  private View cbAgreementView;

  private View cbPrivacyView;

  private View cbSwitchView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // If iv_status is missing from the layout, this description ends up in the exception message,
    // so a bad layout fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_status, "field 'mIvStatus' and method 'onViewClicked'");
    // The same view is used for both the field and the listener. castView fails if the layout's
    // view is not an ImageView.
    target.mIvStatus = Utils.castView(view, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    ivStatusView = view;
    // The anonymous listener captures the fragment, so the view holds a reference to it until
    // unbind detaches the listener. ButterKnife's debouncing listener ignores clicks that follow
    // the previous one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten clickable views call this same method, so what happens for each must be chosen
        // from the view passed in.
        target.onViewClicked(v);
      }
    });
    // Display-only views get a field but no listener.
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
    target.mTvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'mTvDevice'", TextView.class);
    target.mTvDeviceTime = Utils.findRequiredViewAsType(source, R.id.tv_device_time, "field 'mTvDeviceTime'", TextView.class);
    target.mCbCompany = Utils.findRequiredViewAsType(source, R.id.cb_company, "field 'mCbCompany'", CombinationButton.class);
    target.mCbPhone = Utils.findRequiredViewAsType(source, R.id.cb_phone, "field 'mCbPhone'", CombinationButton.class);
    view = Utils.findRequiredView(source, R.id.cb_about, "field 'mCbAbout' and method 'onViewClicked'");
    target.mCbAbout = Utils.castView(view, R.id.cb_about, "field 'mCbAbout'", CombinationButton.class);
    cbAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_exit, "field 'mCbExit' and method 'onViewClicked'");
    target.mCbExit = Utils.castView(view, R.id.cb_exit, "field 'mCbExit'", CombinationButton.class);
    cbExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_personal_setting, "field 'mCbPersonalSetting' and method 'onViewClicked'");
    target.mCbPersonalSetting = Utils.castView(view, R.id.cb_personal_setting, "field 'mCbPersonalSetting'", CombinationButton.class);
    cbPersonalSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views have no fragment field. They are only clickable, so each view is held
    // here just for unbind.
    view = Utils.findRequiredView(source, R.id.cb_money, "method 'onViewClicked'");
    cbMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_use, "method 'onViewClicked'");
    cbUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_qa, "method 'onViewClicked'");
    cbQaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_agreement, "method 'onViewClicked'");
    cbAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_privacy, "method 'onViewClicked'");
    cbPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_switch, "method 'onViewClicked'");
    cbSwitchView = view;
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
    MineFragment target = this.target;
    // A second unbind fails here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the view tree be collected while the fragment lives on.
    // Using these fields after this throws NullPointerException.
    target.mIvStatus = null;
    target.mTvUser = null;
    target.mTvDevice = null;
    target.mTvDeviceTime = null;
    target.mCbCompany = null;
    target.mCbPhone = null;
    target.mCbAbout = null;
    target.mCbExit = null;
    target.mCbPersonalSetting = null;

    // Removing each listener drops the view's reference to the captured fragment. The view fields
    // are then nulled too.
    ivStatusView.setOnClickListener(null);
    ivStatusView = null;
    cbAboutView.setOnClickListener(null);
    cbAboutView = null;
    cbExitView.setOnClickListener(null);
    cbExitView = null;
    cbPersonalSettingView.setOnClickListener(null);
    cbPersonalSettingView = null;
    cbMoneyView.setOnClickListener(null);
    cbMoneyView = null;
    cbUseView.setOnClickListener(null);
    cbUseView = null;
    cbQaView.setOnClickListener(null);
    cbQaView = null;
    cbAgreementView.setOnClickListener(null);
    cbAgreementView = null;
    cbPrivacyView.setOnClickListener(null);
    cbPrivacyView = null;
    cbSwitchView.setOnClickListener(null);
    cbSwitchView = null;
  }
}
