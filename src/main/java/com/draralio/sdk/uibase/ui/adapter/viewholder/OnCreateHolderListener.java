package com.draralio.sdk.uibase.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Lets MultiAdapter show items that no registered ItemViewHolder takes (such as ads).
 * getType returns -99 for an item it does not handle.
 */
public interface OnCreateHolderListener {
    /**
     * Returned types must lie outside 0 to registered count-1, because MultiAdapter sends those
     * types to registered holders.
     */
    int getType(int position);

    /**
     * Returns false when the holder is not one of this listener's.
     */
    boolean onBindHolder(int position, RecyclerView.ViewHolder viewHolder, Object data);

    RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int type);
}
