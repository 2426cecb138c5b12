/*
 * Assigns BindPhoneActivity's nine view fields from the inflated layout and sets them back to null
 * on unbind. Each lookup casts to the declared widget type and throws if the id is missing or the
 * view has another type, so the layout must contain all nine ids. After unbind the activity must
 * not use these fields, and a second unbind throws.
 */
package com.dradetix.android.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.collecting.audiohelper.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    // The quoted text names the field for the lookup's error message.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    target.mBtBind = Utils.findRequiredViewAsType(source, R.id.bt_bind, "field 'mBtBind'", Button.class);
    target.mBtUnbind = Utils.findRequiredViewAsType(source, R.id.bt_unbind, "field 'mBtUnbind'", Button.class);
    target.mEtDevice = Utils.findRequiredViewAsType(source, R.id.et_device, "field 'mEtDevice'", EditText.class);
    target.mBtDevice = Utils.findRequiredViewAsType(source, R.id.bt_device, "field 'mBtDevice'", Button.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mLlDevice = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'mLlDevice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is kept in a local so the fields can be cleared after this.target is nulled,
    // which is what makes a repeat call fail.
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mBtBind = null;
    target.mBtUnbind = null;
    target.mEtDevice = null;
    target.mBtDevice = null;
    target.mLlPhone = null;
    target.mLlDevice = null;
  }
}
