/*
 * Holds the views of one feed row, each looked up once by id in the constructor from the row's
 * inflated layout. The row has two sets of views: the fields ending in H belong to the header
 * part, and the others belong to the body part. The fragment picks the H set when it plays
 * position 0 and the body set for every other position. mMediaInfo is never assigned here.
 */
package com.draralio.sdk.ui.video.feedsytle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;

public class InnerFeedViewHolder extends RecyclerView.ViewHolder {

    public ViewGroup mLayoutRootH;
    public ViewGroup mPlayerLayoutH;
    public ImageView mMediaCoverH;

    public TextView mMediaTitleTvH;
    public TextView mCpNameH;
    public ViewGroup mCpLayoutH;
    public ViewGroup mLayoutRoot;

    public TextView mCpNameTv;
    public TextView mMediaTitleTv;

    public ImageView mMediaCoverIv;
    public ImageView mCpHeaderIv;
    public ViewGroup mCpLayout;
    public ImageView mPlayIv;
    public ViewGroup mPlayerLayout;
    /**
     * Null after construction. The fragment reads it when a row is attached (show report),
     * detached (play check) and played.
     */
    public MediaInfo mMediaInfo;

    /**
     * findViewById returns null for any id absent from this row's layout, so a layout that lacks
     * the header or body part leaves those fields null.
     */
    public InnerFeedViewHolder(View itemView) {
        super(itemView);

        mLayoutRootH = itemView.findViewById(R.id.layout_meidia_header);
        mPlayerLayoutH = itemView.findViewById(R.id.layout_player_h);

        mMediaCoverH = itemView.findViewById(R.id.iv_media_cover_h);
        mMediaTitleTvH = itemView.findViewById(R.id.ui_video_title_h);
        mCpNameH = itemView.findViewById(R.id.ui_video_cp_h);
        mCpLayoutH = itemView.findViewById(R.id.layout_cp_root_h);

        mLayoutRoot = itemView.findViewById(R.id.layout_meidia_body);

        mCpNameTv = itemView.findViewById(R.id.tv_cp_name);
        mMediaTitleTv = itemView.findViewById(R.id.tv_media_title);

        mMediaCoverIv = itemView.findViewById(R.id.iv_media_cover);
        mCpHeaderIv = itemView.findViewById(R.id.iv_cp_head);
        mCpLayout = itemView.findViewById(R.id.layout_cover);
        mPlayIv = itemView.findViewById(R.id.iv_play);
        mPlayerLayout = itemView.findViewById(R.id.layout_player);
    }
}
