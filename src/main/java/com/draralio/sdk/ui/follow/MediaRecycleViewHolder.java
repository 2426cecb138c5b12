/*
 * Binds a MediaInfo to a feed card showing title, cover, duration, provider header, and like and
 * comment counts, and wires up its taps: opening the card, provider detail, comment, like toggling
 * and share. The current item is kept in mMediaInfo and also as a tag on mCpHeaderLayout; the
 * listeners are created once in the constructor and read that tag, so they follow whatever item
 * was bound last. Like state is shared through the MemoryCache singleton, keyed by video id. Each
 * holder registers a CacheListener there so that like changes to another copy of the same video
 * update this card.
 */
package com.draralio.sdk.ui.follow;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draralio.sdk.common.util.CacheListener;
import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.common.util.MemoryCache;
import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.configs.PlayerConfig;
import com.draralio.sdk.ui.cp.CpDetailActivity;
import com.draralio.sdk.ui.feed.MediaViewHolder;
import com.draralio.sdk.ui.littlevideo.LittleVideoActivity;
import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.user.YLUser;

import java.util.ArrayList;

public class MediaRecycleViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout mStillLayout;
    public ImageView mMediaCoverIv;
    /**
     * Replaced only when the bound data is a MediaInfo; any other data leaves the previous item in
     * place.
     */
    public MediaInfo mMediaInfo;
    public TextView mMediaTitleTv;
    public TextView mMediaTimeTv;
    public TextView mPlayCountTv;
    public TextView mCpNameTv;

    public ViewGroup mCpHeaderLayout;
    public LinearLayout mVideoCell;
    public View mInfoLayout;

    public View mPlayCountDivideView;
    public ViewGroup mPlayerLayout;
    public ImageView mPlayIv;
    public ImageView mCpHeaderIv;
    private TextView mVideoFrom;

    public ViewGroup likeContainer;
    public ViewGroup commentContainer;
    public ImageView imageLike;
    public ImageView imageComment;
    public ImageView imageShare;
    public TextView textLike;
    public TextView textComment;

    public CacheListener cacheListener;
    public ImageView coverBack;

    public MediaRecycleViewHolder(@NonNull final View itemView) {
        super(itemView);
        // Nothing happens before the first bind because mMediaInfo is still null. A provider of
        // type 1 goes through FeedConfig.jump; any other type, or no provider at all, opens
        // LittleVideoActivity with a one-item list.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaInfo != null) {
                    if (mMediaInfo.getProvider()!=null && mMediaInfo.getProvider().getType() == 1){ //外跳
                        FeedConfig.jump(v.getContext(), mMediaInfo);
                    }else {
                        ArrayList<MediaInfo> list = new ArrayList<>();
                        list.add(mMediaInfo);
                        LittleVideoActivity.start(itemView.getContext(), list);
                    }
                }

            }
        });

        // Must run before the listener setup below, which dereferences mCpHeaderLayout,
        // commentContainer, likeContainer and imageShare.
        initView(itemView);
        mCpHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag(R.id.yl_media);
                if (tag instanceof MediaInfo && ((MediaInfo) tag).getProvider() != null) {
                    MediaInfo info = (MediaInfo) tag;
                    // Guarded by the tag type and the provider; an item without a provider does
                    // nothing here.
                    CpDetailActivity.start(v.getContext(), info.getProvider(), info.getProvider().getType() % 2);
                }
            }
        });
        commentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the header tag rather than mMediaInfo; both are set in the same bind, so
                // they refer to the same item.
                Object tag = mCpHeaderLayout.getTag(R.id.yl_media);
                if (tag instanceof MediaInfo) {
                    FeedConfig.jump(v.getContext(), (MediaInfo) tag);
                }
            }
        });
        likeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = mCpHeaderLayout.getTag(R.id.yl_media);
                if (tag instanceof MediaInfo) {
                    // The listener is called before the toggle below, so it sees the info with its
                    // like state from before the tap.
                    if (likeListener!=null){
                        likeListener.likeVideo((MediaInfo) tag);
                    }
                    MediaInfo info = (MediaInfo) tag;
                    // Toggles the flag and moves the count by one: a liked item with 10 likes
                    // becomes unliked with 9, and another tap restores liked with 10.
                    if (info.isLike()) {
                        info.setIsLike(0);
                        info.setLike_num(info.getLike_num() - 1);
                        imageLike.setImageResource(FeedConfig.getInstance().getUnLikeDrawable());
                    }else {
                        info.setIsLike(1);
                        info.setLike_num(info.getLike_num() + 1);
                        imageLike.setImageResource(FeedConfig.getInstance().getLikeDrawable());
                    }
                    textLike.setText(YLMathUtil.toRoundString(info.getLike_num()));
                    // Stores the updated info under its video id, which onBindViewHolder later
                    // reads to restore the like flag for logged-out users.
                    MemoryCache.getInstance().put(info.getVideo_id(), info);
                }
            }
        });
        if (FeedConfig.getInstance().isLikeShow()) { // 喜欢显示
            likeContainer.setVisibility(View.VISIBLE);
        }else {
            likeContainer.setVisibility(View.GONE);
        }
        // The comment button shows for any comment type of 1 or higher and is hidden for 0 or
        // less.
        if (PlayerConfig.getInstance().getCommentType() >= 1) {
            commentContainer.setVisibility(View.VISIBLE);
        } else {
            commentContainer.setVisibility(View.GONE);
        }
        if (FeedConfig.getInstance().isShareShow()) { // 分享显示
            imageShare.setVisibility(View.VISIBLE);
        } else {
            imageShare.setVisibility(View.GONE);
        }
        imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = mCpHeaderLayout.getTag(R.id.yl_media);
                if (tag instanceof MediaInfo) {
                    FeedConfig.getInstance().onShare(imageShare.getContext(), (MediaInfo) tag);
                }
            }
        });

        // Kept in a field so that the same instance is the one registered with MemoryCache at the
        // end of the constructor.
        cacheListener = new CacheListener() {
            @Override
            public void onCacheMediaChange(MediaInfo mediaInfo) {
                Object tag = mCpHeaderLayout.getTag(R.id.yl_media);
                if (tag instanceof MediaInfo) {
                    MediaInfo info = (MediaInfo) tag;
                    // The very same instance is skipped because its count already reflects the
                    // change. A different object for the same video id copies the like flag and
                    // shifts its own count by one: a copy with 10 likes that receives liked goes
                    // to 11.
                    if (info != mediaInfo) {
                        if (mediaInfo.getVideo_id().equals(info.getVideo_id())) {
                            info.setIsLike(mediaInfo.getIsLike());
                            if (info.isLike()) {
                                info.setLike_num(info.getLike_num() + 1);
                                imageLike.setImageResource(FeedConfig.getInstance().getLikeDrawable());
                            } else {
                                info.setLike_num(info.getLike_num() - 1);
                                imageLike.setImageResource(FeedConfig.getInstance().getUnLikeDrawable());
                            }
                        }
                    }
                }

            }
        };
        imageComment.setImageResource(FeedConfig.getInstance().getCommentDrawable());
        imageShare.setImageResource(FeedConfig.getInstance().getShareDrawable());
        mVideoFrom.setTextColor(ContextCompat.getColor(mVideoFrom.getContext(), FeedConfig.getInstance().getTextFromColor()));
        mCpNameTv.setTextColor(ContextCompat.getColor(mCpNameTv.getContext(), FeedConfig.getInstance().getTextAuthorColor()));
        textLike.setTextColor(ContextCompat.getColor(textLike.getContext(), FeedConfig.getInstance().getTextNumColor()));
        textComment.setTextColor(ContextCompat.getColor(textComment.getContext(), FeedConfig.getInstance().getTextNumColor()));
        // Each holder that is constructed adds its own listener to the singleton cache.
        MemoryCache.getInstance().addListener(cacheListener);
    }

    private void initView(View view){
        mPlayerLayout = view.findViewById(R.id.layout_player);
        mStillLayout = view.findViewById(R.id.layout_content);
        mCpNameTv = view.findViewById(R.id.tv_cp_name);
        mMediaTitleTv = view.findViewById(R.id.tv_media_title);
        mMediaCoverIv = view.findViewById(R.id.iv_media_cover);
        mMediaTimeTv = view.findViewById(R.id.tv_media_video_time);
        mPlayCountTv = view.findViewById(R.id.tv_media_play_count);
        mPlayIv = view.findViewById(R.id.iv_media_play);
        mCpHeaderIv = view.findViewById(R.id.iv_cp_head);
        mInfoLayout = view.findViewById(R.id.layout_info);
        mCpHeaderLayout = view.findViewById(R.id.layout_cp_header);
        mVideoCell = view.findViewById(R.id.layout_videocell);
        mPlayCountDivideView = view.findViewById(R.id.v_play_count_divide);
        imageLike = view.findViewById(R.id.ic_like);
        imageComment = view.findViewById(R.id.ic_comment);
        imageShare = view.findViewById(R.id.ic_share);
        textLike = view.findViewById(R.id.tv_like);
        textComment = view.findViewById(R.id.tv_comment);
        likeContainer = view.findViewById(R.id.rl_like);
        commentContainer = view.findViewById(R.id.rl_comment);
        coverBack = view.findViewById(R.id.iv_media_back);
        mVideoFrom = view.findViewById(R.id.text_from);
    }

    /**
     * The first bind must pass a MediaInfo; otherwise mMediaInfo is still null when the lines
     * below dereference it.
     */
    public void onBindViewHolder(int position, Object data) {
        if (data instanceof MediaInfo) {
            mMediaInfo = (MediaInfo) data;
        }
        // Only for logged-out users does the cached like flag override the value in the bound
        // data, so a like made locally survives rebinding; logged-in users keep the flag from the
        // data.
        if (!YLUser.getInstance().isLogin() && MemoryCache.getInstance().getMediaInfo(mMediaInfo.getVideo_id())!=null){
            mMediaInfo.setIsLike(MemoryCache.getInstance().getMediaInfo(mMediaInfo.getVideo_id()).getIsLike());
        }
        mMediaTitleTv.setText(mMediaInfo.getTitle());
        ImageLoader.loadWithDefault(mMediaCoverIv, mMediaInfo.getImage(), R.drawable.yl_ui_bg_video_place_holder);
        mMediaTimeTv.setText(FSString.formatDuration(mMediaInfo.getDuration()));

        // The play count and its divider are hidden on every bind, whatever the data holds.
        mPlayCountDivideView.setVisibility(View.GONE); // 观看次数
        mPlayCountTv.setVisibility(View.GONE);

        // The provider name and avatar show only when there is a provider with both a non-empty id
        // and a non-empty name; otherwise both views are hidden.
        if (mMediaInfo.getProvider() != null && !TextUtils.isEmpty(mMediaInfo.getProvider().getId()) && !TextUtils.isEmpty(mMediaInfo.getProvider().getName())) {
            mCpNameTv.setVisibility(View.VISIBLE);
            mCpHeaderIv.setVisibility(View.VISIBLE);
            mCpNameTv.setText(mMediaInfo.getProvider().getName());
            ImageLoader.loadCpRound(mCpHeaderIv, mMediaInfo.getProvider().getAvatar());
        }else {
            mCpNameTv.setVisibility(View.GONE);
            mCpHeaderIv.setVisibility(View.GONE);
        }

        if (mMediaInfo.isLike()) {
            imageLike.setImageResource(FeedConfig.getInstance().getLikeDrawable());
        }else {
            imageLike.setImageResource(FeedConfig.getInstance().getUnLikeDrawable());
        }
        // The header, comment, like, share and cache listeners all read this tag, so setting it on
        // every bind keeps a recycled holder acting on its current item.
        mCpHeaderLayout.setTag(R.id.yl_media, mMediaInfo);
        mStillLayout.setVisibility(View.VISIBLE);
        textLike.setText(YLMathUtil.toRoundString(mMediaInfo.getLike_num()));
        textComment.setText(YLMathUtil.toRoundString(mMediaInfo.getComment_num()));
    }
    /**
     * Typed as MediaViewHolder.LikeListener, not as the LikeListener interface nested in this
     * class; the like tap calls it only when it is non-null.
     */
    public MediaViewHolder.LikeListener likeListener;
    public void setLikeListener(MediaViewHolder.LikeListener listener){
        this.likeListener = listener;
    }

    public interface LikeListener{
        void likeVideo(MediaInfo mediaInfo);
    }
}
