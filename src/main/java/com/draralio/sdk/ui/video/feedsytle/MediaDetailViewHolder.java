package com.draralio.sdk.ui.video.feedsytle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.util.ImageLoader;

/**
 * Row of the feed-style detail page: the played video as the header at position 0, every later
 * video in the body form.
 */
public class MediaDetailViewHolder extends ItemViewHolder<MediaInfo, InnerFeedViewHolder> {

    @Override
    public InnerFeedViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new InnerFeedViewHolder(inflater.inflate(R.layout.yl_item_media_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(InnerFeedViewHolder holder, int position, MediaInfo item) {
        holder.mMediaInfo = item;
        // Position 0 alone decides the header, so whatever item is first gets the header layout.
        boolean header = position == 0;
        // Every row holds both layouts; exactly one is visible, so a recycled header row does not
        // show both.
        holder.mLayoutRootH.setVisibility(header ? View.VISIBLE : View.GONE);
        holder.mLayoutRoot.setVisibility(header ? View.GONE : View.VISIBLE);
        // A video without provider shows an empty author name.
        String cpName = item.getProvider() == null ? "" : item.getProvider().getName();
        if (header) {
            holder.mMediaTitleTvH.setText(item.getTitle());
            holder.mCpNameH.setText(cpName);
            ImageLoader.load(holder.mMediaCoverH, item.getImage());
        } else {
            holder.mMediaTitleTv.setText(item.getTitle());
            holder.mCpNameTv.setText(cpName);
            ImageLoader.load(holder.mMediaCoverIv, item.getImage());
            // The avatar is loaded only in the body form and only when a provider exists.
            if (item.getProvider() != null) ImageLoader.loadCpRound(holder.mCpHeaderIv, item.getProvider().getAvatar());
        }
    }
}
