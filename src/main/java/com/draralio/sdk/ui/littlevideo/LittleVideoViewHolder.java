/*
 * Binds MediaInfo items to rows of a vertical short-video feed: title, cover, creator avatar and
 * name, like and comment counts, an optional positioned ad image, and an album entry.
 * onCreateViewHolder inflates a row and wires its listeners once, including a MemoryCache listener
 * that keeps like state in step across rows of the same video. onBindViewHolder then fills the row
 * and tags the clickable views with the MediaInfo, which the click listeners read back later.
 * Callbacks and the album state come in through setters, and InnerViewHolder refreshes its follow
 * button and ad view each time it is attached to the window.
 */
package com.draralio.sdk.ui.littlevideo;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draralio.sdk.common.ui.listener.OnTimeClickListener;
import com.draralio.sdk.common.util.CacheListener;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.common.util.MemoryCache;
import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.entity.MediaAlbumInfo;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.UserEvent;
import com.draralio.sdk.report.UserPage;
import com.draralio.sdk.report.VideoFeedBackBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.constant.AdConstants;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.ui.ad.ylad.engine.IYLAdEngine;
import com.draralio.sdk.ui.ad.ylad.engine.MagicEngine;
import com.draralio.sdk.ui.ad.ylad.view.AdFrameLayout;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.ui.cp.CpDetailActivity;
import com.draralio.sdk.ui.littlevideo.album.AlbumOperationListener;
import com.draralio.sdk.ui.littlevideo.album.AlbumView;
import com.draralio.sdk.ui.littlevideo.album.AlbumViewBottom;
import com.draralio.sdk.ui.littlevideo.album.LittleAlbumActivity;
import com.draralio.sdk.ui.view.LittleVideoUiView;
import com.draralio.sdk.uibase.ui.adapter.OnViewAttachListener;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.ui.widget.LikeView;
import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.user.YLUser;

/**
 * Row binder typed on MediaInfo, creating and filling InnerViewHolder instances; it holds callback
 * references shared by every row it creates.
 */
public class LittleVideoViewHolder extends ItemViewHolder<MediaInfo, LittleVideoViewHolder.InnerViewHolder> {

    /**
     * The listener fields stay null until their setters are called; while null, clicks are still
     * reported but nothing else is notified.
     */
    private LittleVideoCommentListener mCommentListener;
    private LittleVideoLikeListener mLikeListener;
    private OnLikeViewListener onGestureListener;
    public LittleVideoFollowListener followListener;

    private LinearLayoutManager mManger;
    /**
     * When set, album clicks go to this listener instead of opening LittleAlbumActivity, and no
     * ALBUM_CLICK report is sent.
     */
    private AlbumOperationListener mAlbumOperationListener;
    /**
     * Passed to AlbumView.setState for rows whose album order number is positive; it is read at
     * bind time.
     */
    private int mAlbumState = 2;

    /**
     * Chooses between the top AlbumView and the bottom album bar from the album order number,
     * wires its click, and reports the album as shown.
     */
    private void updateAlbumView(InnerViewHolder holder, MediaInfo item) {
        MediaAlbumInfo albumInfo = item.getAlbumInfo();
        // Both album views are hidden first because holders are recycled, and a row without album
        // info must not keep a previous row's album.
        holder.albumView.setVisibility(View.GONE);
        holder.albumBottomView.setVisibility(View.GONE);
        if (albumInfo != null) {
            // For example, order_num 3 shows the top AlbumView with mAlbumState applied, while 0
            // or a negative value shows the bottom bar, which gets no state.
            if (albumInfo.getOrder_num() > 0) {
                holder.albumView.setVisibility(View.VISIBLE);
                holder.albumView.setAlbumTitle(item.getAlbumInfo().getDisplay());
                holder.albumView.loadIcon(item.getAlbumInfo().getIcon());
                holder.albumView.setState(mAlbumState);
                holder.albumView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An external listener takes precedence; the fallback opens the album
                        // screen for this item and reports the click.
                        if (mAlbumOperationListener != null) {
                            mAlbumOperationListener.onAlbumClicked();
                        } else {
                            LittleAlbumActivity.start(holder.itemView.getContext(), item);
                            YLReport.instance().reportAlbumEvent(UserPage.PPLAY, UserEvent.ALBUM_CLICK, albumInfo.getAlbum_id(), item.getVideo_id(), albumInfo.getOrder_num());
                        }
                    }
                });
            } else {
                holder.albumBottomView.setVisibility(View.VISIBLE);
                holder.albumBottomView.setAlbumTitle(item.getAlbumInfo().getDisplay());
                holder.albumBottomView.loadIcon(item.getAlbumInfo().getIcon());
                holder.albumBottomView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mAlbumOperationListener != null) {
                            mAlbumOperationListener.onAlbumClicked();
                        } else {
                            LittleAlbumActivity.start(holder.itemView.getContext(), item);
                            YLReport.instance().reportAlbumEvent(UserPage.PPLAY, UserEvent.ALBUM_CLICK, albumInfo.getAlbum_id(), item.getVideo_id(), albumInfo.getOrder_num());
                        }
                    }
                });
            }
            // Sent on every bind of an item with album info, so rebinding the same row reports it
            // again.
            YLReport.instance().reportAlbumEvent(UserPage.PPLAY, UserEvent.ALBUM_SHOW, albumInfo.getAlbum_id(), item.getVideo_id(), albumInfo.getOrder_num());
        }
    }

    @Override
    public void onBindViewHolder(final InnerViewHolder holder, int position, final MediaInfo mediaInfo) {
        // A null item returns at once and leaves whatever the recycled row showed before.
        if (mediaInfo == null) return;
        holder.mediaInfo = mediaInfo;
        // Logged-out users get the like flag from the MemoryCache entry with the same video id,
        // which overrides the item's own flag; logged-in users keep the item's value.
        if (!YLUser.getInstance().isLogin()) {
            if (MemoryCache.getInstance().getMediaInfo(mediaInfo.getVideo_id()) != null) {
                mediaInfo.setIsLike(MemoryCache.getInstance().getMediaInfo(mediaInfo.getVideo_id()).getIsLike());
            }
        }
        holder.title.setText(mediaInfo.getTitle());
        // Clearing the cover before the asynchronous load keeps a recycled row from showing the
        // previous video's image meanwhile.
        holder.cover.setImageResource(0);
        ImageLoader.load(holder.cover, holder.mediaInfo.getImage());
        if (mediaInfo.getProvider() != null) {
            ImageLoader.loadCpRound(holder.avatar, mediaInfo.getProvider().getAvatar());
            holder.cpName.setVisibility(View.VISIBLE);
            // The "@" prefix is used only in STYLE_RIGHT; a creator named "abc" shows as "@abc"
            // there and as "abc" in other styles.
            String prefix = LittleVideoConfig.getInstance().getLittleVideoStyle() == LittleVideoConfig.LittleVideoStyle.STYLE_RIGHT ? "@" : "";
            holder.cpName.setText(prefix + mediaInfo.getProvider().getName());
        } else {
            holder.cpName.setVisibility(View.GONE);
        }
        // These tags are what ItemOnClickListener and the like gesture read back; the comment
        // container's tag is also what the cache listener matches by video id.
        holder.commentContainer.setTag(mediaInfo);
        holder.heart.setTag(mediaInfo);
        holder.share.setTag(mediaInfo);
        holder.headContainer.setTag(mediaInfo);
        holder.likeCount.setText(YLMathUtil.toRoundString(mediaInfo.getLike_num()));
        holder.commentText.setText(YLMathUtil.toRoundString(mediaInfo.getComment_num()));
        holder.littleVideoUiView.setLike(mediaInfo.isLike());
        // Hidden by default so a recycled row drops an earlier ad; it is shown only for a
        // successful AdEntity with at least one material.
        holder.adCoolImage.setVisibility(View.GONE);
        if (mediaInfo.getCoolEntity() instanceof AdEntity) {
            final AdEntity coolEntity = (AdEntity) mediaInfo.getCoolEntity();
            if (coolEntity.isSuccess() && coolEntity.getMaterials() != null && !coolEntity.getMaterials().isEmpty()) {
                holder.adCoolImage.setVisibility(View.VISIBLE);
                // Width and height come from the cool data's w and h in dp, converted to pixels.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(FSScreen.dip2px(holder.adCoolImage.getContext(), coolEntity.getExtraData().getCool().w), FSScreen.dip2px(holder.adCoolImage.getContext(), coolEntity.getExtraData().getCool().h));
                int left = 0, right = 0, top = 0, bottom = 0;
                // p picks the anchor. With 1 it is top-left, with x and y as left and top margins.
                // With 2 it is the top-right, with x as the right margin. With 3 it is the
                // bottom-left, with y as the bottom margin. Any other value keeps zero margins at
                // the top-left. For example, p=2, x=10, y=20 gives a right margin of dip2px(10)
                // and a top margin of dip2px(20).
                if (coolEntity.getExtraData().getCool().p == 1) {
                    left = FSScreen.dip2px(holder.adCoolImage.getContext(), coolEntity.getExtraData().getCool().x);
                    top = FSScreen.dip2px(holder.adCoolImage.getContext(), coolEntity.getExtraData().getCool().y);
                } else if (coolEntity.getExtraData().getCool().p == 2) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    right = FSScreen.dip2px(holder.adCoolImage.getContext(), coolEntity.getExtraData().getCool().x);
                    top = FSScreen.dip2px(holder.adCoolImage.getContext(), coolEntity.getExtraData().getCool().y);
                } else if (coolEntity.getExtraData().getCool().p == 3) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    left = FSScreen.dip2px(holder.adCoolImage.getContext(), coolEntity.getExtraData().getCool().x);
                    bottom = FSScreen.dip2px(holder.adCoolImage.getContext(), coolEntity.getExtraData().getCool().y);
                }
                layoutParams.setMargins(left, top, right, bottom);
                holder.adCoolImage.setLayoutParams(layoutParams);
                // The AD_SHOW event is sent only while the entity's show state is below 1, with a
                // fixed source value 202 and buffer 1.
                if (coolEntity.getReportEvent().getShow().getState() < 1) {
                    AdReportBody adReportBody = new AdReportBody();
                    adReportBody.setAd_id(coolEntity.getAdSlotId());
                    adReportBody.setAd_source(String.valueOf(202));
                    adReportBody.setAd_type(coolEntity.getAdPos());
                    adReportBody.setPos(coolEntity.getPosition());
                    adReportBody.setBuffer(1);
                    adReportBody.setReq_id(coolEntity.getReqId());
                    YLReport.instance().report(YLReport.EVENT.AD_SHOW, adReportBody);
                }
                // Runs regardless of the show-state check above.
                AdReport.getInstance().reportShowOld(coolEntity, holder.adCoolImage);

                holder.adCoolImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Mirrors the show report: AD_CLICK is sent only while the click state is
                        // below 1, and the jump happens either way.
                        if (coolEntity.getReportEvent().getClick().getState() < 1) {
                            AdReportBody adReportBody = new AdReportBody();
                            adReportBody.setAd_id(coolEntity.getAdSlotId());
                            adReportBody.setAd_source(String.valueOf(202));
                            adReportBody.setAd_type(coolEntity.getAdPos());
                            adReportBody.setPos(coolEntity.getPosition());
                            adReportBody.setBuffer(1);
                            adReportBody.setReq_id(coolEntity.getReqId());
                            YLReport.instance().report(YLReport.EVENT.AD_CLICK, adReportBody);
                        }
                        Adjump.jumpOld(view.getContext(), view, coolEntity, holder.adCoolImage);
                    }
                });
                // Only the first material's image is displayed.
                ImageLoader.load(holder.adCoolImage, coolEntity.getMaterials().get(0).getImg());
            }
        }
        updateAlbumView(holder, mediaInfo);
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        mManger = manager;
    }

    public void setCommentListener(LittleVideoCommentListener listener) {
        this.mCommentListener = listener;
    }

    public void setHeartListener(LittleVideoLikeListener listener) {
        this.mLikeListener = listener;
    }

    public void setOnLikeViewListener(OnLikeViewListener like) {
        this.onGestureListener = like;
    }

    public void setFollowListener(LittleVideoFollowListener listener) {
        this.followListener = listener;
    }

    public void setAlbumOperationListener(AlbumOperationListener listener) {
        this.mAlbumOperationListener = listener;
    }

    /**
     * Only rows bound after this call pick up the new state, because updateAlbumView reads the
     * field during binding.
     */
    public void setAlbumState(int albumState) {
        this.mAlbumState = albumState;
    }

    public interface LittleVideoCommentListener {
        void onClickComment(MediaInfo mediaInfo);
    }

    public interface LittleVideoLikeListener {
        void onClickLike(MediaInfo mediaInfo, InnerViewHolder holder, int pos);
    }

    /**
     * Fed by the row's LikeView gestures; a double tap passes the tagged MediaInfo, while a single
     * tap passes only the holder and its position.
     */
    public interface OnLikeViewListener {
        void onDoubleClick(MediaInfo mediaInfo, InnerViewHolder holder, int pos);

        void onSingleClick(RecyclerView.ViewHolder holder, int pos);
    }

    public interface LittleVideoFollowListener {
        void onFollowClick(MediaInfo mediaInfo, int position);
    }

    @Override
    public InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup container, int type) {
        View root = inflater.inflate(R.layout.yl_item_videoview, container, false);
        final InnerViewHolder holder = new InnerViewHolder(root);
        // One listener instance serves the comment, share, like and avatar views and tells them
        // apart by view id.
        ItemOnClickListener clickListener = new ItemOnClickListener(holder);
        holder.commentContainer.setOnClickListener(clickListener);
        holder.share.setOnClickListener(clickListener);
        holder.heart.setOnClickListener(clickListener);
        // The avatar area gets no click listener when the feed config disables avatar clicks, so
        // its branch in ItemOnClickListener never runs then.
        if (FeedConfig.getInstance().getAvatarClickable()) {
            holder.headContainer.setOnClickListener(clickListener);
        }
        // Uses holder.mediaInfo rather than a view tag; getAdapterPosition returns
        // RecyclerView.NO_POSITION (-1) if the row is no longer in the adapter.
        holder.follow.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                if (null != followListener) {
                    followListener.onFollowClick(holder.mediaInfo, holder.getAdapterPosition());
                }
            }
        });
        // When MemoryCache reports a changed MediaInfo, it is compared with the item currently
        // tagged on this row. For example, two rows showing video "v1" hold separate objects, so
        // liking one copies the like count and flag into the other and refreshes its counters.
        holder.cacheListener = new CacheListener() {
            @Override
            public void onCacheMediaChange(MediaInfo cacheMedia) {
                Object tag = holder.commentContainer.getTag();
                if (tag instanceof MediaInfo) {
                    // Same instance means the row already shows this data, so nothing is copied.
                    if (cacheMedia == tag) return;
                    if (cacheMedia.getVideo_id().equals(((MediaInfo) tag).getVideo_id())) {
                        ((MediaInfo) tag).setLike_num(cacheMedia.getLike_num());
                        ((MediaInfo) tag).setIsLike(cacheMedia.getIsLike());
                        // Refreshes from cacheMedia, which also includes its comment count and
                        // re-evaluates the follow button.
                        holder.updateInfo(cacheMedia);
                    }
                }
            }
        };
        MemoryCache.getInstance().addListener(holder.cacheListener);
        return holder;
    }

    /**
     * Reads the MediaInfo from the clicked view's tag set in onBindViewHolder, so clicks before
     * the first bind carry a null item and most branches skip them.
     */
    class ItemOnClickListener implements View.OnClickListener {

        private final InnerViewHolder holder;

        ItemOnClickListener(InnerViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            MediaInfo taskBody = (MediaInfo) view.getTag();
            // Stays empty when the item has no provider, and is reported as the empty string.
            String cpId = "";
            if (view.getId() == R.id.ll_comment && taskBody != null) {
                if (mCommentListener != null) {
                    mCommentListener.onClickComment(taskBody);
                }
                if (taskBody.getProvider() != null) {
                    cpId = taskBody.getProvider().getId();
                }
                YLReport.instance().reportUserEvent(UserPage.PPLAY, UserEvent.CLICK_COMMENT, taskBody.getTaskID(), cpId, taskBody.getVideo_id(), 0);
            } else if (view.getId() == R.id.ic_share) {
                if (taskBody != null) {
                    if (taskBody.getProvider() != null) {
                        cpId = taskBody.getProvider().getId();
                    }
                    YLReport.instance().reportUserEvent(UserPage.PPLAY, UserEvent.CLICK_SHARE, taskBody.getTaskID(), cpId, taskBody.getVideo_id(), 0);

                    if (LittleVideoConfig.getInstance().getShareCallback() != null) {
                        LittleVideoConfig.getInstance().getShareCallback().onShare(view.getContext(), taskBody);
                    }
                }
            } else if (view.getId() == R.id.ic_like && taskBody != null) {
                // The action reflects the state before the like listener runs: an item already
                // liked reports "cancel", otherwise "like".
                VideoFeedBackBody body = new VideoFeedBackBody();
                body.setAction(taskBody.isLike() ? "cancel" : "like");
                body.setVideoid(taskBody.getVideo_id());
                YLReport.instance().report(YLReport.EVENT.VIDEO_LIKE, body);
                if (mLikeListener != null) {
                    mLikeListener.onClickLike(taskBody, holder, holder.getAdapterPosition());
                }
                if (taskBody.getProvider() != null) {
                    cpId = taskBody.getProvider().getId();
                }
                YLReport.instance().reportUserEvent(UserPage.PPLAY, UserEvent.CLICK_LIKE, taskBody.getTaskID(), cpId, taskBody.getVideo_id(), 0);
            } else if (view.getId() == R.id.rl_head && taskBody != null) {
                if (LittleVideoConfig.getInstance().getOnAvatarClickListener() != null) {
                    LittleVideoConfig.getInstance().getOnAvatarClickListener().onAvatarClick();
                }
                CpDetailActivity.start(view.getContext(), taskBody.getProvider(), 0);
                if (taskBody.getProvider() != null) {
                    cpId = taskBody.getProvider().getId();
                }
                YLReport.instance().reportUserEvent(UserPage.PPLAY, UserEvent.CLICK_CP, taskBody.getTaskID(), cpId, taskBody.getVideo_id(), 0);
            }
        }
    }

    /**
     * Holds the row's views, the currently bound MediaInfo, its MemoryCache listener and an
     * optional ad engine set from outside.
     */
    public class InnerViewHolder extends RecyclerView.ViewHolder implements OnViewAttachListener {

        public TextView title, cpName, likeCount, commentText;
        public AlbumView albumView;
        public AlbumViewBottom albumBottomView;
        public ImageView avatar, heart, cover, play, comment, share, follow, adCoolImage;
        public LinearLayout likeContainer, commentContainer;
        public LittleVideoUiView littleVideoUiView;
        public AdFrameLayout goodAdContainer;
        public RelativeLayout headContainer;
        public ViewGroup playerLayout, stillLayout;
        public LikeView likeView;
        public MediaInfo mediaInfo;
        public CacheListener cacheListener;
        private IYLAdEngine<AdFrameLayout> engine;

        public void setEngine(IYLAdEngine<AdFrameLayout> engine) {
            this.engine = engine;
        }

        public IYLAdEngine<AdFrameLayout> getEngine() {
            return engine;
        }

        /**
         * Acts only when the assigned engine is a MagicEngine; any other engine, or none, leaves
         * the ad unchanged.
         */
        public void upAdToImage() {
            if (engine instanceof MagicEngine) {
                ((MagicEngine) engine).textUpToImage();
            }
        }

        /**
         * Refreshes only the like icon, the counters and the follow button, without rebinding the
         * rest of the row.
         */
        public void updateInfo(MediaInfo info) {
            littleVideoUiView.setLike(info.isLike());
            likeCount.setText(YLMathUtil.toRoundString(info.getLike_num()));
            commentText.setText(YLMathUtil.toRoundString(info.getComment_num()));
            updateFollow();
        }

        /**
         * A creator the user already follows always hides the button. Otherwise, the button is
         * shown only when the feed config enables it and the user is logged in.
         */
        public void updateFollow() {
            if (mediaInfo != null
                    && mediaInfo.getProvider() != null
                    && mediaInfo.getProvider().isFollowd()) {
                follow.setVisibility(View.GONE);
                return;
            }
            boolean followShow = FeedConfig.getInstance().getFollowShow();
            follow.setVisibility(followShow && YLUser.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        }

        public InnerViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            avatar = itemView.findViewById(R.id.ic_head);
            likeContainer = itemView.findViewById(R.id.ll_like);
            heart = itemView.findViewById(R.id.ic_like);
            likeView = itemView.findViewById(R.id.like_view);

            cover = itemView.findViewById(R.id.cover);
            playerLayout = itemView.findViewById(R.id.layout_player);
            stillLayout = itemView.findViewById(R.id.layout_content);
            play = itemView.findViewById(R.id.ic_play);
            cpName = itemView.findViewById(R.id.cpname);
            comment = itemView.findViewById(R.id.ic_comment);
            commentText = itemView.findViewById(R.id.tv_comment);
            commentContainer = itemView.findViewById(R.id.ll_comment);
            share = itemView.findViewById(R.id.ic_share);
            likeCount = itemView.findViewById(R.id.tv_like);
            headContainer = itemView.findViewById(R.id.rl_head);
            littleVideoUiView = itemView.findViewById(R.id.lv_ui);
            // The bottom padding in dp from LittleVideoConfig is converted to pixels so the title
            // sits above the configured gap.
            littleVideoUiView.setPadding(0, 0, 0, FSScreen.dip2px(itemView.getContext(), LittleVideoConfig.getInstance().getDpTitleBottom()));
            goodAdContainer = itemView.findViewById(R.id.ad_good_container);
            goodAdContainer.setPadding(0, 0, 0, LittleVideoConfig.getInstance().getDpTitleBottom());
            follow = itemView.findViewById(R.id.iv_follow);
            adCoolImage = itemView.findViewById(R.id.ad_cool_image);
            albumView = itemView.findViewById(R.id.album_view);
            albumBottomView = itemView.findViewById(R.id.album_bottom_view);
            // LikeView turns taps on the row into single and double clicks for the feed owner.
            likeView.setOnGestureListener(new LikeView.OnGestureListener() {
                @Override
                public void onDoubleClick() {
                    // The double-tap action needs the MediaInfo tagged at bind time and always
                    // reports "like", never "cancel", whatever the current state.
                    if (heart.getTag() != null) {
                        MediaInfo mediaInfo = (MediaInfo) heart.getTag();
                        VideoFeedBackBody body = new VideoFeedBackBody();
                        body.setAction("like");
                        body.setVideoid(mediaInfo.getVideo_id());
                        YLReport.instance().report(YLReport.EVENT.VIDEO_LIKE, body);
                        if (onGestureListener != null) {
                            onGestureListener.onDoubleClick(mediaInfo, InnerViewHolder.this, getAdapterPosition());
                        }
                    }
                }

                @Override
                public void onSingleClick() {
                    if (onGestureListener != null) {
                        onGestureListener.onSingleClick(InnerViewHolder.this, getAdapterPosition());
                    }
                }
            });
        }

        /**
         * The flag works inversely: true hides the gesture layer, and false shows it.
         */
        public void isMobileShow(boolean show) {
            likeView.setVisibility(show ? View.GONE : View.VISIBLE);
        }

        /**
         * Only a VERTICAL_BOX ad in the extra entity is shown. If its loaded object is already a
         * View, that view is handed over directly (a recycled row's own-server ad is hidden) and
         * the early return keeps it. Otherwise only the entity is passed on, and any previous ad
         * view is cleared.
         */
        private void updateAdView() {
            // Reads mediaInfo without a null check, so it depends on onBindViewHolder having run
            // before the row attaches.
            if (mediaInfo.getExtraEntity() instanceof AdEntity
                    && AdConstants.AdName.VERTICAL_BOX.value.equals(((AdEntity) mediaInfo.getExtraEntity()).getAdPos())) {
                AdEntity extraEntity = (AdEntity) mediaInfo.getExtraEntity();
                if (extraEntity.getLoad() instanceof View) {
                    littleVideoUiView.setAdEntity(null);
                    littleVideoUiView.setAdView(extraEntity);
                    return;
                }
                littleVideoUiView.setAdEntity(extraEntity);
            } else {
                littleVideoUiView.setAdEntity(null);
            }
            littleVideoUiView.setAdView(null);
        }

        @Override
        public void onViewAttachedToWindow() {
            updateFollow();
            updateAdView();
        }

        @Override
        public void onViewDetachedFromWindow() {
        }

        @Override
        public boolean isViewAttach() {
            return false;
        }
    }
}
