/*
 * Shows a feed ad through a view holder that the engine's manager picks by style, and binds the ad
 * to it. If no holder is available, the listener gets error 2002. The holder is fetched lazily, on
 * render or when the view attaches to a window. When a FrameLayout detaches, the holder goes back
 * to the manager and is dropped, so the next attach fetches and binds a new one. Download progress
 * is passed on to the current holder.
 */
package com.draralio.sdk.ylad.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.adapter.viewholder.BaseViewHolder;
import com.draralio.sdk.ylad.entity.YLAdEntity;

public class FeedAdapter extends RenderAdAdapter {

    private BaseViewHolder holder;

    public FeedAdapter(YLInnerAdListener listener) {
        super(listener);
    }

    @Override
    public void onRender(ViewGroup adActionContainer, YLAdEntity ad) {
        // The holder is kept across renders and fetched only while none is held and a manager
        // exists.
        if (holder == null && engine.getManager() != null) {
            holder = engine.getManager().getViewHolder(style);
            FSLogcat.d("YL_AD_ADAPTER", "AdManager holder 1获取：" + ad.getPid() +"   " + ad.hashCode() +"   " + engine.hashCode() +"  " + hashCode());
        }
        bindViewHolder(holder, adActionContainer, ad);
    }

    /**
     * The parameters only gate the call: binding and the error report use the inherited viewParent
     * and entity fields.
     */
    private void bindViewHolder(BaseViewHolder holder, ViewGroup adActionContainer, YLAdEntity ad) {
        if (adActionContainer == null || ad == null) {
            return;
        }
        if (holder != null) {
            holder.bindData(viewParent, entity);
        } else {
            if (listener != null) {
                listener.onError(entity.getAlli(), entity, 2002, "style error，please check config");
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // A new holder is fetched only after a detach has cleared the old one and the ad has
        // materials. Otherwise only the bottom area is rendered again.
        if (holder == null && entity != null && entity.getMaterials() != null && !entity.getMaterials().isEmpty() && viewParent != null
                && engine.getManager() != null) {
            holder = engine.getManager().getViewHolder(style);
            FSLogcat.d("YL_AD_ADAPTER", "AdManager holder 2获取：" + entity.getPid() +"   " + entity.hashCode() +"   " + engine.hashCode() +"  " + hashCode());
            bindViewHolder(holder, viewParent, entity);
            engine.getManager().onHolderAttachedToWindow(holder);
        } else {
            if (entity != null && entity.getAdBottom() != null && viewParent != null) {
                renderAdBottom(entity, viewParent);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        // Only a FrameLayout detach clears children, returns the holder and resets the field.
        if (v instanceof FrameLayout) {
            ((FrameLayout) v).removeAllViewsInLayout();
            if (engine.getManager() != null && holder != null) {
                engine.getManager().onHolderDetachedFromWindow(holder);
            }
            holder = null;
        }
    }

    @Override
    protected void updateProgress() {
        super.updateProgress();
        if (holder != null && entity != null) {
            // The state and progress come from the download part of the ad's extra data.
            holder.updateProgress(entity.getExtraData().getDown().getState(), entity.getExtraData().getDown().getProgress());
        }
    }
}
