/*
 * Binds MediaInfo items to feed rows built from InnerViewHolder. onCreateViewHolder runs once per
 * holder: it sizes the cover and player areas, sets colors and icons from FeedConfig, and wires
 * click listeners that read the current item back from the yl_media tag on mCpHeaderLayout.
 * onBindViewHolder runs for every item and writes that tag, so a listener always acts on the row's
 * latest item. Like state is shared through MemoryCache: a tap flips the item and puts it in the
 * cache, and each holder's cache listener copies the change to any other item with the same video
 * id. Playback is handed to the PlayerOnClickListener passed to setOnPlayerListener.
 */
package com.draralio.sdk.ui.feed;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draralio.sdk.common.util.CacheListener;
import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.common.util.MemoryCache;
import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.report.UserEvent;
import com.draralio.sdk.report.UserPage;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.Constants;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.configs.PlayerConfig;
import com.draralio.sdk.ui.cp.CpDetailActivity;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.user.YLUser;

/**
 * 是否显示合集区域由MediaInfo的albumInfo是否为空作为依据
 */
public class MediaViewHolder extends ItemViewHolder<MediaInfo, InnerViewHolder> {

    /**
     * Read at click time by InnerClassListener; while it is null, taps on the cover or album bar
     * do nothing.
     */
    private PlayerOnClickListener mPlayerListener;
    private int width;
    /**
     * Called before the local toggle, so it receives the item with its like flag and count still
     * in their old state.
     */
    private LikeListener likeListener;

    @Override
    public void onBindViewHolder(InnerViewHolder holder, int position, MediaInfo item) {
        // A null item returns before any view is touched, so the row keeps whatever the holder
        // showed before.
        if (item == null) return;
        holder.mMediaInfo = item;
        // For logged-out users the cached copy can hold a like made in another row, so its flag is
        // copied over; only the flag is taken, not like_num.
        if(!YLUser.getInstance().isLogin() && MemoryCache.getInstance().getMediaInfo(item.getVideo_id()) != null){
            item.setIsLike(MemoryCache.getInstance().getMediaInfo(item.getVideo_id()).getIsLike());
        }
        holder.mMediaTitleTv.setText(item.getTitle());
        ImageLoader.loadWithDefault(holder.mMediaCoverIv, item.getImage(), R.drawable.yl_ui_bg_video_place_holder);
        holder.mMediaTimeTv.setText(FSString.formatDuration(item.getDuration()));

        // The play count and its divider are hidden for every item, whatever it holds.
        holder.mPlayCountDivideView.setVisibility(View.GONE);
        holder.mPlayCountTv.setVisibility(View.GONE);
        // The author name and avatar show only when a provider exists with both a non-empty id and
        // a non-empty name; otherwise both views are hidden.
        if(item.getProvider() != null
                && !TextUtils.isEmpty(item.getProvider().getId())
                && !TextUtils.isEmpty(item.getProvider().getName())){
            holder.mCpNameTv.setVisibility(View.VISIBLE);
            holder.mCpHeaderIv.setVisibility(View.VISIBLE);
            holder.mCpNameTv.setText(item.getProvider().getName());
            ImageLoader.loadCpRound(holder.mCpHeaderIv,item.getProvider().getAvatar());
        }else{
            holder.mCpNameTv.setVisibility(View.GONE);
            holder.mCpHeaderIv.setVisibility(View.GONE);
        }

        if (FeedConfig.getInstance().isShareShow()) {
            holder.imageShare.setVisibility(View.VISIBLE);
        } else {
            holder.imageShare.setVisibility(View.GONE);
        }

        if (item.isLike()) {
            holder.imageLike.setImageResource(FeedConfig.getInstance().getLikeDrawable());
        } else {
            holder.imageLike.setImageResource(FeedConfig.getInstance().getUnLikeDrawable());
        }

        // This tag is the one place the click and cache listeners look up the current item,
        // because those listeners are built once per holder and outlive each bind.
        holder.mCpHeaderLayout.setTag(R.id.yl_media, item);
        holder.mStillLayout.setVisibility(View.VISIBLE);
        holder.textLike.setText(YLMathUtil.toRoundString(item.getLike_num()));
        holder.textComment.setText(YLMathUtil.toRoundString(item.getComment_num()));
        // MediaInfo中的albumInfo不为null时显示合集，否则隐藏
        if(item.getAlbumInfo() != null){
            holder.bottomAlbum.setVisibility(View.VISIBLE);
            holder.bottomAlbum.setAlbumTitle(item.getAlbumInfo().getDisplay());
            holder.bottomAlbum.loadIcon(item.getAlbumInfo().getIcon());
            // The show event is reported on every bind, so scrolling back to a row reports it
            // again.
            YLReport.instance().reportAlbumEvent(UserPage.PPLAY, UserEvent.ALBUM_SHOW, item.getAlbumInfo().getAlbum_id(),
                                                 item.getVideo_id(), item.getAlbumInfo().getOrder_num());
        }
        else{
            holder.bottomAlbum.setVisibility(View.GONE);
        }
    }

    @Override
    public InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.yl_item_media, parent, false);
        InnerViewHolder holder = new InnerViewHolder(itemView);
        int width;
        // The size is cached in the static Constants fields, so only the first holder measures.
        // With MEDIA_WIDTH unset and a parent 1080 wide, the height is 1080*9/16 = 607 after
        // integer division, and later holders reuse 1080x607. A parent width of 0 caches 0 for
        // both, which fails the > 0 checks, so the next holder measures again.
        if (Constants.MEDIA_WIDTH > 0) {
            width = Constants.MEDIA_WIDTH;
        } else {
            width = parent.getWidth();
        }
        int height;
        if (Constants.MEDIA_HEIGHT > 0) {
            height = Constants.MEDIA_HEIGHT;
        } else {
            height = width * 9 / 16;
        }
        Constants.MEDIA_WIDTH = width;
        Constants.MEDIA_HEIGHT = height;


        // The still layout and the player layout get the same width and height.
        ViewGroup.LayoutParams stillLp = holder.mStillLayout.getLayoutParams();
        stillLp.width = width;
        stillLp.height = height;
        holder.mStillLayout.setLayoutParams(stillLp);
        ViewGroup.LayoutParams playerLp = holder.mPlayerLayout.getLayoutParams();
        playerLp.width = width;
        playerLp.height = height;
        holder.mPlayerLayout.setLayoutParams(playerLp);

        // Tapping the cover, like tapping the album bar further down, goes to InnerClassListener
        // and then to the player listener.
        holder.mStillLayout.setOnClickListener(new InnerClassListener(holder));

        holder.mCpHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view is mCpHeaderLayout itself, so its own tag holds the bound item.
                Object tag = v.getTag(R.id.yl_media);

                if (tag instanceof MediaInfo) {
                    MediaInfo info = (MediaInfo) tag;
                    CpDetailActivity.start(v.getContext(), info.getProvider(), 1);
                }
            }
        });
        // This comes after setOnClickListener because that call turns clickable on; in this order
        // the FeedConfig value has the last word.
        holder.mCpHeaderLayout.setClickable(FeedConfig.getInstance().getAvatarClickable());

        holder.commentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = holder.mCpHeaderLayout.getTag(R.id.yl_media);

                if (tag instanceof MediaInfo) {
                    MediaInfo info = (MediaInfo) tag;
                    FeedConfig.jump(v.getContext(), info);
                }
            }
        });

        // Like and comment visibility is set once per holder from config, so existing holders do
        // not pick up config changes made later. A comment type of 0 or less hides comments.
        if (FeedConfig.getInstance().isLikeShow()) {
            holder.likeContainer.setVisibility(View.VISIBLE);
        } else {
            holder.likeContainer.setVisibility(View.GONE);
        }

        if (PlayerConfig.getInstance().getCommentType() >= 1) {
            holder.commentContainer.setVisibility(View.VISIBLE);
        } else {
            holder.commentContainer.setVisibility(View.GONE);
        }

        holder.likeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = holder.mCpHeaderLayout.getTag(R.id.yl_media);
                if (tag instanceof MediaInfo) {
                    if (null != likeListener){
                        likeListener.likeVideo((MediaInfo) tag);
                    }
                    MediaInfo info = (MediaInfo) tag;
                    // The flag flips and the count moves by one; for example, an item that is not
                    // liked with like_num 10 becomes liked with 11. The icon and text change at
                    // once, and the item is then stored in MemoryCache under its video id.
                    if (info.isLike()) {
                        info.setIsLike(0);
                        info.setLike_num(info.getLike_num() - 1);
                        holder.imageLike.setImageResource(FeedConfig.getInstance().getUnLikeDrawable());
                    } else {
                        info.setIsLike(1);
                        info.setLike_num(info.getLike_num() + 1);
                        holder.imageLike.setImageResource(FeedConfig.getInstance().getLikeDrawable());
                    }

                    holder.textLike.setText(YLMathUtil.toRoundString(info.getLike_num()));
                    MemoryCache.getInstance().put(info.getVideo_id(), info);
                }
            }
        });

        holder.imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = holder.mCpHeaderLayout.getTag(R.id.yl_media);

                if (tag instanceof MediaInfo) {
                    MediaInfo info = (MediaInfo) tag;
                    FeedConfig.getInstance().onShare(holder.imageShare.getContext(), info);
                }
            }
        });
        // This keeps the row in step when a different MediaInfo object with the same video id
        // changes in the cache. It copies the like flag and moves the count by one in the new
        // direction, and it changes the icon but not the count text.
        holder.cacheListener = new CacheListener() {
            @Override
            public void onCacheMediaChange(MediaInfo mediaInfo) {
                Object tag = holder.mCpHeaderLayout.getTag(R.id.yl_media);
                // The identity check skips the case where the changed object is this row's own
                // item, whose flag and count the like click has already updated.
                if (tag instanceof MediaInfo && mediaInfo != tag) {
                    MediaInfo theInfo = (MediaInfo) tag;
                    if (mediaInfo.getVideo_id().equals(theInfo.getVideo_id())) {
                        theInfo.setIsLike(mediaInfo.getIsLike());
                        if (theInfo.isLike()) {
                            theInfo.setLike_num(theInfo.getLike_num() + 1);
                            holder.imageLike.setImageResource(FeedConfig.getInstance().getLikeDrawable());
                        } else {
                            theInfo.setLike_num(theInfo.getLike_num() - 1);
                            holder.imageLike.setImageResource(FeedConfig.getInstance().getUnLikeDrawable());
                        }
                    }
                }
            }
        };

        // Each created holder registers its own listener with the shared cache.
        MemoryCache.getInstance().addListener(holder.cacheListener);

        // The config getters return resource ids, which ContextCompat.getColor resolves against
        // each view's context.
        holder.mVideoFrom.setTextColor(ContextCompat.getColor(holder.mVideoFrom.getContext(),
                FeedConfig.getInstance().getTextFromColor()));
        holder.mCpNameTv.setTextColor(ContextCompat.getColor(holder.mCpNameTv.getContext(),
                FeedConfig.getInstance().getTextAuthorColor()));
        holder.textLike.setTextColor(ContextCompat.getColor(holder.textLike.getContext(),
                FeedConfig.getInstance().getTextNumColor()));
        holder.textComment.setTextColor(ContextCompat.getColor(holder.textComment.getContext(),
                FeedConfig.getInstance().getTextNumColor()));

        holder.imageComment.setImageResource(FeedConfig.getInstance().getCommentDrawable());
        holder.imageShare.setImageResource(FeedConfig.getInstance().getShareDrawable());

        holder.bottomAlbum.albumTitle.setTextColor(ContextCompat.getColor(holder.mCpNameTv.getContext(),
                FeedConfig.getInstance().getTextAuthorColor()));
        // The album bar gets its own listener instance, bound to the same holder, so a tap here
        // also starts playback.
        holder.bottomAlbum.setOnClickListener(new InnerClassListener(holder));
        holder.bottomAlbum.setBackgroundColor(ContextCompat.getColor(holder.textComment.getContext(), FeedConfig.getInstance().getAlbumBackgroundColor()));

        return holder;
    }

    public void setLikeListener(LikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setOnPlayerListener(MediaViewHolder.PlayerOnClickListener mPlayerListener) {
        this.mPlayerListener = mPlayerListener;
    }

    /**
     * A non-static inner class that reads mPlayerListener at click time, so a listener set after
     * holders exist still takes effect.
     */
    private class InnerClassListener implements View.OnClickListener {
        private final InnerViewHolder innerViewHolder;

        InnerClassListener(InnerViewHolder innerViewHolder) {
            this.innerViewHolder = innerViewHolder;
        }

        @Override
        public void onClick(View v) {
            if (mPlayerListener != null){
                mPlayerListener.play(innerViewHolder);
            }
        }
    }

    /**
     * Receives the whole InnerViewHolder, giving the implementer both the player layout and the
     * bound mMediaInfo.
     */
    public abstract static class PlayerOnClickListener{
        public abstract void play(InnerViewHolder holder);
    }

    public interface LikeListener{
        void likeVideo(MediaInfo mediaInfo);
    }
}
