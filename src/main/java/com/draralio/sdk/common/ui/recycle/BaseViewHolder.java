package com.draralio.sdk.common.ui.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView holder that inflates its layout and finds its views in initView().
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(Context context, ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        // Called from this constructor before a subclass's own fields are assigned, so initView
        // must not depend on them.
        initView();
    }

    protected abstract void initView();

    public abstract void onBindViewHolder(T data, List<T> datas);
}
