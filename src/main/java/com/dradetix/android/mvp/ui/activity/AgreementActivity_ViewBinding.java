/*
 * Fills AgreementActivity's switch and advert container fields from the inflated layout and clears
 * them on unbind. A missing id, or a view of another type, makes the lookup throw.
 */
package com.dradetix.android.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.collecting.audiohelper.R;
import com.kyleduo.switchbutton.SwitchButton;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    this.target = target;

    target.mSwitchAdvert = Utils.findRequiredViewAsType(source, R.id.switch_advert, "field 'mSwitchAdvert'", SwitchButton.class);
    target.flAdvert = Utils.findRequiredViewAsType(source, R.id.fl_advert, "field 'flAdvert'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, so its view fields can still be
    // nulled afterwards and a repeat call finds null and throws.
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchAdvert = null;
    target.flAdvert = null;
  }
}
