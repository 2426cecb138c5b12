/*
 * Stand-in for MVPArms (com.jess.arms): the list row holder; it binds its views with ButterKnife.
 */
package com.jess.arms.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Shows one item.
     */
    public abstract void setData(T data, int position);

    /**
     * Releases what the holder holds; called when its list is released.
     */
    protected void onRelease() {
    }
}
