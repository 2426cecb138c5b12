/*
 * Stand-in for MVPArms (com.jess.arms): the list row holder (BaseHolder) under its shrunk name; it
 * binds its views with ButterKnife.
 */
package com.jess.arms.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class g_2<T> extends RecyclerView.ViewHolder {
    public g_2(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Shows one item.
     */
    public abstract void a(T data, int position);

    /**
     * Releases what the holder holds; called when its list is released.
     */
    protected void a() {
    }
}
