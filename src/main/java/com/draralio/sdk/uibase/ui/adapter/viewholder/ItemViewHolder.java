package com.draralio.sdk.uibase.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Makes and binds the rows of one item type T for MultiAdapter; T is read from the subclass's
 * type argument.
 */
public abstract class ItemViewHolder<T, VH extends RecyclerView.ViewHolder> {

    /**
     * viewType is this holder's index in MultiAdapter, which is the order it was registered in.
     */
    public abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position, T item);
}
