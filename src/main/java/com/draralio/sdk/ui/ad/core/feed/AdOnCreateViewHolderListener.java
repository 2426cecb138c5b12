/*
 * Maps adapter positions to view types and builds ad holders for them. getType returns -99 for
 * items that are not AdEntity, and otherwise a code derived from the ad source's style.
 * onCreateHolder turns that code into the matching holder. Subclasses supply the list and may
 * supply a default holder and turn off the play icon.
 */
package com.draralio.sdk.ui.ad.core.feed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.uibase.ui.adapter.viewholder.OnCreateHolderListener;

import java.util.List;

public abstract class AdOnCreateViewHolderListener implements OnCreateHolderListener {

    /**
     * Must be the list the adapter shows, because getType indexes it by adapter position.
     */
    public abstract List getList();


    @Override
    public int getType(int position) {

        Object o = getList().get(position);
        if (!(o instanceof AdEntity)) {
            return -99;
        }

        // For example, style "4" gives 104, while style "3", a null style or a null source gives
        // this default of 107.
        int type = 107;
        AdEntity adEntity = (AdEntity) o;
        if (adEntity.getAdSource() == null || adEntity.getAdSource().getStyle() == null) {
            return type;
        }
        String style = adEntity.getAdSource().getStyle();
        if ("1".equals(style)) {
            type = 101;
        } else if ("2".equals(style)) {
            type = 102;
        } else if ("4".equals(style)) {
            type = 104;
        } else if ("5".equals(style)) {
            type = 105;
        } else if ("6".equals(style)) {
            type = 106;
        }
        return type;
    }

    @Override
    public boolean onBindHolder(int pos, RecyclerView.ViewHolder viewHolder, Object data) {
        // Holders that are not AdViewHolder are left unbound and report false.
        if (viewHolder instanceof AdViewHolder) {
            ((AdViewHolder) viewHolder).onBindViewHolder(pos, data);
            return true;
        }

        return false;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder = null;

        if (type == 101) {
            holder = FeedLeftImageHolder.createViewHolder(parent);
        } else if (type == 102) {
            holder = FeedRightImageHolder.createViewHolder(parent);
        } else if (type == 104) {
            holder = FeedBigImageHolder.createViewHolder(parent);
        } else if (type == 105) {
            holder = FeedBottomImageHolder.createViewHolder(parent);
        } else if (type == 106) {
            holder = FeedBottomVideoHolder.createViewHolder(parent);
        } else if (type == 107) {
            holder = createDefaultHolder(parent);
            if (holder instanceof AdViewHolder) {
                ((AdViewHolder) holder).needScale = false;
            }
        }

        if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).needPlayIcon = needPlayIcon();
        }

        return holder;
    }


    /**
     * Returns null unless overridden, so type 107 produces no holder.
     */
    public RecyclerView.ViewHolder createDefaultHolder(ViewGroup parent) {
        return null;
    }


    /**
     * 小图是否播放Icon
     */
    public boolean needPlayIcon() {
        return true;
    }
}
