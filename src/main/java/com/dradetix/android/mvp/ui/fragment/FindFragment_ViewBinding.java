/*
 * Wires twelve clickable views of the FindFragment layout to the fragment's onClick, following
 * ButterKnife's Unbinder contract. The constructor looks up each view by id in the source view,
 * keeps it in its own field and attaches a debouncing listener that passes the clicked View to
 * target.onClick, so the fragment tells the buttons apart by view id. unbind runs once after
 * construction and removes the target and every listener, so the views no longer reach the
 * fragment. A second unbind throws IllegalStateException.
 */
package com.dradetix.android.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.collecting.audiohelper.R;

public class FindFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; null afterwards marks the binding as cleared.
     */
    private FindFragment target;

    /**
     * Each View field keeps the looked-up view so that unbind can remove the listener set on it.
     */
    private View viewActYgngqd;

    private View viewActTtchb;

    private View viewActZpcmd;

    private View viewActXjggk;

    private View viewHotJrbk;

    private View viewHotPpqc;

    private View viewHot1o9by;

    private View viewSaleXsms;

    private View viewSaleCzzx;

    private View viewSaleDqzc;

    private View viewSaleBybt;

    private View viewShop;

    /**
     * Must run on the UI thread with the inflated root as source; if any of the twelve ids is
     * missing, Utils.findRequiredView throws and the description string names the onClick method
     * in the error, so layout ids and these lookups must stay in step.
     */
    @UiThread
    public FindFragment_ViewBinding(final FindFragment target, View source) {
        this.target = target;

        // One local is reused for every lookup; the field assignment right after each lookup is
        // what keeps the view.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_act_ygngqd, "method 'onClick'");
        viewActYgngqd = view;
        // DebouncingOnClickListener calls doClick rather than onClick, so the forwarding lives
        // there; after one click it ignores further clicks on any debounced view until a task
        // posted to the main thread turns them back on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the captured constructor parameter, not the field, so nulling the field in
                // unbind alone would not cut this link; the listener itself must be removed.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_act_ttchb, "method 'onClick'");
        viewActTtchb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_act_zpcmd, "method 'onClick'");
        viewActZpcmd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_act_xjggk, "method 'onClick'");
        viewActXjggk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hot_jrbk, "method 'onClick'");
        viewHotJrbk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hot_ppqc, "method 'onClick'");
        viewHotPpqc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hot_1o9by, "method 'onClick'");
        viewHot1o9by = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sale_xsms, "method 'onClick'");
        viewSaleXsms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sale_czzx, "method 'onClick'");
        viewSaleCzzx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sale_dqzc, "method 'onClick'");
        viewSaleDqzc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sale_bybt, "method 'onClick'");
        viewSaleBybt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The shop button is bound in the same way as the eleven rows above and shares the same
        // onClick handler.
        view = Utils.findRequiredView(source, R.id.ibt_shop, "method 'onClick'");
        viewShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The cleared target is the only sign that unbind already ran, so this check is what makes
        // a second call fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener drops the closure that holds the fragment; nulling the field
        // afterwards releases the view from this object.
        viewActYgngqd.setOnClickListener(null);
        viewActYgngqd = null;
        viewActTtchb.setOnClickListener(null);
        viewActTtchb = null;
        viewActZpcmd.setOnClickListener(null);
        viewActZpcmd = null;
        viewActXjggk.setOnClickListener(null);
        viewActXjggk = null;
        viewHotJrbk.setOnClickListener(null);
        viewHotJrbk = null;
        viewHotPpqc.setOnClickListener(null);
        viewHotPpqc = null;
        viewHot1o9by.setOnClickListener(null);
        viewHot1o9by = null;
        viewSaleXsms.setOnClickListener(null);
        viewSaleXsms = null;
        viewSaleCzzx.setOnClickListener(null);
        viewSaleCzzx = null;
        viewSaleDqzc.setOnClickListener(null);
        viewSaleDqzc = null;
        viewSaleBybt.setOnClickListener(null);
        viewSaleBybt = null;
        viewShop.setOnClickListener(null);
        viewShop = null;
    }
}
