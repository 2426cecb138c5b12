/*
 * Looks up the question and answer text views in source and stores them on QaActivity. unbind
 * clears both fields and throws if it is called a second time on the same binding.
 */
package com.dradetix.android.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.collecting.audiohelper.R;

public class QaActivity_ViewBinding implements Unbinder {
  private QaActivity target;

  @UiThread
  public QaActivity_ViewBinding(QaActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the view is missing or is not a TextView.
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQuestion = null;
    target.mTvAnswer = null;
  }
}
