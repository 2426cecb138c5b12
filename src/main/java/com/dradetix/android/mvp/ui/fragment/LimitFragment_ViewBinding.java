/*
 * Connects LimitFragment to its layout: it looks up four views by id and writes them straight into
 * the fragment's package-visible fields, then attaches debouncing click listeners to seven rows
 * that all forward to onViewClicked. unbind reverses this once: it clears the target, nulls the
 * four fragment fields and removes each listener. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.dradetix.android.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.collecting.audiohelper.R;
import com.kyleduo.switchbutton.SwitchButton;

public class LimitFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and also serves as the flag that shows the binding
     * was already undone.
     */
    private LimitFragment target;

    /**
     * These seven fields keep the row views so that unbind can detach their listeners.
     */
    private View viewNotify;

    private View viewSoftware;

    private View viewSoftwareWx;

    private View viewSoftwareZfb;

    private View viewPlayWx;

    private View viewPlayZfb;

    private View viewAccessibility;

    /**
     * Runs on the UI thread; every lookup is required, so a missing id or a view of the wrong
     * class makes Utils throw, with the field or method from the description string named in the
     * error.
     */
    @UiThread
    public LimitFragment_ViewBinding(final LimitFragment target, View source) {
        this.target = target;

        View view;
        // Writes the fragment's @BindView fields directly, which works only because both classes
        // share a package and the fields are not private.
        target.mSwitchWxNotify = Utils.findRequiredViewAsType(source, R.id.switch_wx_notify, "field 'mSwitchWxNotify'", SwitchButton.class);
        target.mSwitchAliNotify = Utils.findRequiredViewAsType(source, R.id.switch_ali_notify, "field 'mSwitchAliNotify'", SwitchButton.class);
        target.mTvAccessibilityTitle = Utils.findRequiredViewAsType(source, R.id.tv_accessibility_title, "field 'mTvAccessibilityTitle'", TextView.class);
        target.mLlAccessibilityContainer = Utils.findRequiredViewAsType(source, R.id.ll_accessibility_container, "field 'mLlAccessibilityContainer'", LinearLayout.class);
        // From here on the rows only get listeners; the views are kept in this object, not in the
        // fragment.
        view = Utils.findRequiredView(source, R.id.ll_notify, "method 'onViewClicked'");
        viewNotify = view;
        // All seven listeners call the same onViewClicked, which picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_software, "method 'onViewClicked'");
        viewSoftware = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_software_wx, "method 'onViewClicked'");
        viewSoftwareWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_software_zfb, "method 'onViewClicked'");
        viewSoftwareZfb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_play_wx, "method 'onViewClicked'");
        viewPlayWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_play_zfb, "method 'onViewClicked'");
        viewPlayZfb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_accessibility, "method 'onViewClicked'");
        viewAccessibility = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies the field into a local so the fragment's fields can still be cleared after
        // this.target is nulled.
        LimitFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds no bound views; any later use of these fields in the
        // fragment gets null.
        target.mSwitchWxNotify = null;
        target.mSwitchAliNotify = null;
        target.mTvAccessibilityTitle = null;
        target.mLlAccessibilityContainer = null;

        // Each listener is removed before its reference is dropped, because the listener closures
        // hold the fragment.
        viewNotify.setOnClickListener(null);
        viewNotify = null;
        viewSoftware.setOnClickListener(null);
        viewSoftware = null;
        viewSoftwareWx.setOnClickListener(null);
        viewSoftwareWx = null;
        viewSoftwareZfb.setOnClickListener(null);
        viewSoftwareZfb = null;
        viewPlayWx.setOnClickListener(null);
        viewPlayWx = null;
        viewPlayZfb.setOnClickListener(null);
        viewPlayZfb = null;
        viewAccessibility.setOnClickListener(null);
        viewAccessibility = null;
    }
}
