/*
 * Holds the views of one feed media row, each found once by id in the constructor so binding code
 * can reach them without repeated lookups. MediaViewHolder creates it, sizes and wires its views,
 * fills them on each bind and stores the bound item and a cache listener in its public fields.
 */
package com.draralio.sdk.ui.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draralio.sdk.common.util.CacheListener;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.ylad.view.AdRelativeLayout;
import com.draralio.sdk.ui.littlevideo.album.AlbumViewBottom;

public class InnerViewHolder extends RecyclerView.ViewHolder {

    public TextView mCpNameTv;
    public TextView mPlayCountTv;
    public TextView mMediaTitleTv;
    public TextView mMediaTimeTv;
    public TextView mVideoFrom;
    public TextView textLike;
    public TextView textComment;
    public ImageView imageLike;
    public ImageView imageComment;
    public ImageView imageShare;
    public ImageView mMediaCoverIv;
    public ImageView mPlayIv;
    public ImageView mCpHeaderIv;
    /**
     * Not set by the constructor; MediaViewHolder.onBindViewHolder assigns the item being shown,
     * so it stays null until the first bind and then changes with each rebind.
     */
    public MediaInfo mMediaInfo;
    public ViewGroup mCpHeaderLayout;
    public View mPlayCountDivideView;
    public View mInfoLayout;
    public RelativeLayout mStillLayout;
    public ViewGroup mPlayerLayout;
    public LinearLayout mVideoCell;
    public ViewGroup likeContainer;
    public ViewGroup commentContainer;
    public AlbumViewBottom bottomAlbum;
    public AdRelativeLayout adContainer;

    /**
     * Assigned by MediaViewHolder.onCreateViewHolder after construction; it keeps this row's like
     * icon and item in step with like changes made through MemoryCache.
     */
    public CacheListener cacheListener;

    /**
     * Every lookup is relative to itemView, so an id missing from the inflated layout leaves its
     * field null and the first use of that field fails.
     */
    public InnerViewHolder(View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.ad_container);
        mPlayerLayout = itemView.findViewById(R.id.layout_player);
        mStillLayout = itemView.findViewById(R.id.layout_content);
        mCpNameTv = itemView.findViewById(R.id.tv_cp_name);
        mMediaTitleTv = itemView.findViewById(R.id.tv_media_title);
        mMediaCoverIv = itemView.findViewById(R.id.iv_media_cover);
        mMediaTimeTv = itemView.findViewById(R.id.tv_media_video_time);
        mPlayCountTv = itemView.findViewById(R.id.tv_media_play_count);
        mPlayIv = itemView.findViewById(R.id.iv_media_play);
        mCpHeaderIv = itemView.findViewById(R.id.iv_cp_head);
        mVideoFrom = itemView.findViewById(R.id.text_from);

        mInfoLayout = itemView.findViewById(R.id.layout_info);
        mCpHeaderLayout = itemView.findViewById(R.id.layout_cp_header);
        mVideoCell = itemView.findViewById(R.id.layout_videocell);

        mPlayCountDivideView = itemView.findViewById(R.id.v_play_count_divide);

        imageLike = itemView.findViewById(R.id.ic_like);
        imageComment = itemView.findViewById(R.id.ic_comment);
        imageShare = itemView.findViewById(R.id.ic_share);

        textLike = itemView.findViewById(R.id.tv_like);
        textComment = itemView.findViewById(R.id.tv_comment);

        // These containers, not the icons inside them, get the click listeners and the show or
        // hide switches in MediaViewHolder, so hiding one hides both its icon and its count.
        likeContainer = itemView.findViewById(R.id.rl_like);
        commentContainer = itemView.findViewById(R.id.rl_comment);

        bottomAlbum = itemView.findViewById(R.id.album_bottom_view);
    }

}
