/*
 * Links AboutActivity's annotated fields and click handlers to views in a given layout using
 * ButterKnife helpers. The constructor looks up each required view by id, assigns it to the
 * matching field, and attaches debounced click listeners that call onViewClicked for the tts and
 * character rows. unbind reverses this: it nulls every field and detaches those two listeners, and
 * it can run only once.
 */
package com.dradetix.android.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradetix.baseproject.widget.CombinationButton;
import com.collecting.audiohelper.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private AboutActivity target;

  /**
   * Kept only so unbind can remove the click listener it set on this view.
   */
  private View cbTtsView;

  private View cbCharacterView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change fails here instead of leaving a null field.
    target.mSwitchWxNotify = Utils.findRequiredViewAsType(source, R.id.switch_wx_notify, "field 'mSwitchWxNotify'", SwitchCompat.class);
    target.mSwitchAliNotify = Utils.findRequiredViewAsType(source, R.id.switch_ali_notify, "field 'mSwitchAliNotify'", SwitchCompat.class);
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", SeekBar.class);
    target.mCbCompany = Utils.findRequiredViewAsType(source, R.id.cb_company, "field 'mCbCompany'", CombinationButton.class);
    target.mCbPhone = Utils.findRequiredViewAsType(source, R.id.cb_phone, "field 'mCbPhone'", CombinationButton.class);
    target.mCbAbout = Utils.findRequiredViewAsType(source, R.id.cb_about, "field 'mCbAbout'", CombinationButton.class);
    target.mCbBind = Utils.findRequiredViewAsType(source, R.id.cb_bind, "field 'mCbBind'", CombinationButton.class);
    // Found first as a plain View, because the same view also needs a click listener and is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.cb_tts, "field 'mCbTts' and method 'onViewClicked'");
    target.mCbTts = Utils.castView(view, R.id.cb_tts, "field 'mCbTts'", CombinationButton.class);
    cbTtsView = view;
    // The debouncing listener drops a repeat click that arrives too soon after the last one, so a
    // quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_character, "field 'mCbCharacter' and method 'onViewClicked'");
    target.mCbCharacter = Utils.castView(view, R.id.cb_character, "field 'mCbCharacter'", CombinationButton.class);
    cbCharacterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference keeps the activity from holding the layout after unbinding.
    target.mSwitchWxNotify = null;
    target.mSwitchAliNotify = null;
    target.mSeekbar = null;
    target.mCbCompany = null;
    target.mCbPhone = null;
    target.mCbAbout = null;
    target.mCbBind = null;
    target.mCbTts = null;
    target.mCbCharacter = null;

    // Listeners are removed from the kept views, since the activity fields are already null.
    cbTtsView.setOnClickListener(null);
    cbTtsView = null;
    cbCharacterView.setOnClickListener(null);
    cbCharacterView = null;
  }
}
