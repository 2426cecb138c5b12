/*
 * Binds AboutVersionActivity's single version TextView from a layout and clears it again on
 * unbind.
 */
package com.dradetix.android.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.collecting.audiohelper.R;

public class AboutVersionActivity_ViewBinding implements Unbinder {
  private AboutVersionActivity target;

  @UiThread
  public AboutVersionActivity_ViewBinding(AboutVersionActivity target, View source) {
    this.target = target;

    // Throws if tv_version is missing or is not a TextView.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutVersionActivity target = this.target;
    // unbind works only once; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;
  }
}
