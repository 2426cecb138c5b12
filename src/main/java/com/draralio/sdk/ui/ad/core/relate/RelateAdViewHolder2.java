package com.draralio.sdk.ui.ad.core.relate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.core.feed.FeedBigImageHolder;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;

/**
 * Row of a related-videos list that shows an ad without a known style, as a big image ad.
 */
public class RelateAdViewHolder2 extends ItemViewHolder<AdEntity, FeedBigImageHolder> {

    @Override
    public FeedBigImageHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The cast throws unless createViewHolder builds a FeedBigImageHolder or a subclass; every
        // ad here gets that layout, whatever viewType is.
        return (FeedBigImageHolder) FeedBigImageHolder.createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(FeedBigImageHolder holder, int position, AdEntity item) {
        holder.bindData(item);
    }
}
