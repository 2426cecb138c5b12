/*
 * Stand-in for MVPArms (com.jess.arms): the list adapter (DefaultAdapter) under its shrunk name;
 * subclasses give the row layout and the holder.
 */
package com.jess.arms.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class h_2<T> extends RecyclerView.Adapter<g_2<T>> {
    protected List<T> mInfos;

    public h_2(List<T> infos) {
        this.mInfos = infos;
    }

    /**
     * The holder for a row view.
     */
    public abstract g_2<T> a(View view, int viewType);

    /**
     * The row layout for a view type.
     */
    public abstract int a(int viewType);

    @Override
    public g_2<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(a(viewType), parent, false);
        return a(view, viewType);
    }

    @Override
    public void onBindViewHolder(g_2<T> holder, int position) {
        holder.a(mInfos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    /**
     * Lets every holder shown in the list release what it holds.
     */
    public static void a(RecyclerView recyclerView) {
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof g_2) {
                ((g_2<?>) holder).a();
            }
        }
    }
}
