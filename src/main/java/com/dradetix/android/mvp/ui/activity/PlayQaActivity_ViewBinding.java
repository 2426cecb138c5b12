/*
 * Binds PlayQaActivity's views and click handlers. The constructor looks up each required view in
 * source and stores it on the activity's fields. It routes taps on tv_more and tv_change to
 * onViewClicked, which tells them apart by view id. unbind undoes this by clearing those fields
 * and detaching both listeners, and it may run only once per binding.
 */
package com.dradetix.android.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.collecting.audiohelper.R;

public class PlayQaActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks this binding as used up.
   */
  private PlayQaActivity target;

  /**
   * Kept so unbind can remove the click listeners. tv_change has no field on the activity, so
   * changeView is its only reference here.
   */
  private View moreView;
  private View changeView;

  @UiThread
  public PlayQaActivity_ViewBinding(final PlayQaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // tv_more is looked up once and serves both as the mTvMore field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    moreView = view;
    // DebouncingOnClickListener drops a tap that follows another too quickly, then forwards the
    // view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvBook1 = Utils.findRequiredViewAsType(source, R.id.iv_book1, "field 'mIvBook1'", ImageView.class);
    target.mIvBook2 = Utils.findRequiredViewAsType(source, R.id.iv_book2, "field 'mIvBook2'", ImageView.class);
    target.mIvBook3 = Utils.findRequiredViewAsType(source, R.id.iv_book3, "field 'mIvBook3'", ImageView.class);
    target.mIvBook4 = Utils.findRequiredViewAsType(source, R.id.iv_book4, "field 'mIvBook4'", ImageView.class);
    target.mIvBook5 = Utils.findRequiredViewAsType(source, R.id.iv_book5, "field 'mIvBook5'", ImageView.class);
    target.mIvBook6 = Utils.findRequiredViewAsType(source, R.id.iv_book6, "field 'mIvBook6'", ImageView.class);
    target.mIvBook7 = Utils.findRequiredViewAsType(source, R.id.iv_book7, "field 'mIvBook7'", ImageView.class);
    target.mIvBook8 = Utils.findRequiredViewAsType(source, R.id.iv_book8, "field 'mIvBook8'", ImageView.class);
    target.mIvBook9 = Utils.findRequiredViewAsType(source, R.id.iv_book9, "field 'mIvBook9'", ImageView.class);
    target.mIvBook10 = Utils.findRequiredViewAsType(source, R.id.iv_book10, "field 'mIvBook10'", ImageView.class);
    target.mIvBook11 = Utils.findRequiredViewAsType(source, R.id.iv_book11, "field 'mIvBook11'", ImageView.class);
    target.mIvBook12 = Utils.findRequiredViewAsType(source, R.id.iv_book12, "field 'mIvBook12'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayQaActivity target = this.target;
    // A second unbind throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvModel = null;
    target.mRecyclerView = null;
    target.mTvMore = null;
    target.mIvBook1 = null;
    target.mIvBook2 = null;
    target.mIvBook3 = null;
    target.mIvBook4 = null;
    target.mIvBook5 = null;
    target.mIvBook6 = null;
    target.mIvBook7 = null;
    target.mIvBook8 = null;
    target.mIvBook9 = null;
    target.mIvBook10 = null;
    target.mIvBook11 = null;
    target.mIvBook12 = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    moreView.setOnClickListener(null);
    moreView = null;
    changeView.setOnClickListener(null);
    changeView = null;
  }
}
