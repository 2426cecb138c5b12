package com.draralio.sdk.ui.configs;

import android.content.Context;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.ad.entity.AdEntity;

/**
 * Look and behaviour of the little-video pager, and the host's callbacks (none by default; sharing
 * goes to the system share sheet).
 */
public class LittleVideoConfig {
    private static final LittleVideoConfig instance = new LittleVideoConfig();
    /**
     * getAdSize returns this array itself, so a caller writing into it changes the size for every
     * user of the config.
     */
    private final int[] adSize = {0, 0};
    private final int dpTitleBottom = 0;
    private final LittleVideoStyle littleVideoStyle = LittleVideoStyle.STYLE_RIGHT;
    /**
     * Users can both read and add comments by default.
     */
    private final CommentConfig.CommentType commentType = CommentConfig.CommentType.SHOW_ADD_COMMENT;
    private final boolean likeShow = true;
    private final boolean shareShow = true;
    private AdVideoCallback adVideoCallback;
    private CommentCallback commentCallback;
    private LikeCallback likeCallback;
    private OnAvatarClickListener onAvatarClickListener;
    /**
     * Sharing defaults to the same system share sheet the feed uses, so both behave alike.
     */
    private final ShareCallback shareCallback = new ShareCallback() {
        @Override
        public void onShare(Context context, MediaInfo info) {
            FeedConfig.getInstance().onShare(context, info);
        }
    };

    public enum LittleVideoStyle {STYLE_RIGHT, STYLE_BOTTOM}

    public interface LikeCallback {
        void onLike(String videoId, boolean like);
    }

    public interface ShareCallback {
        void onShare(Context context, MediaInfo info);
    }

    public interface OnAvatarClickListener {
        void onAvatarClick();
    }

    public interface AdVideoCallback {
        void onVideoAdStartPlay(AdEntity entity);

        void onVideoAdPaused(AdEntity entity);

        void onVideoAdContinuePlay(AdEntity entity);

        void onVideoAdComplete(AdEntity entity);

        void onVideoError(int code, AdEntity entity);
    }

    public static LittleVideoConfig getInstance() {
        return instance;
    }

    /**
     * Width and height of the ads in the pager; 0 uses the default size.
     */
    public int[] getAdSize() {
        return adSize;
    }

    public int getDpTitleBottom() {
        return dpTitleBottom;
    }

    public LittleVideoStyle getLittleVideoStyle() {
        return littleVideoStyle;
    }

    public CommentConfig.CommentType getCommentType() {
        return commentType;
    }

    public boolean isLikeShow() {
        return likeShow;
    }

    public boolean isShareShow() {
        return shareShow;
    }

    /**
     * The ad, comment, like and avatar callbacks may be null, so check before calling. Only the
     * share callback is always set.
     */
    public AdVideoCallback getAdVideoCallback() {
        return adVideoCallback;
    }

    public CommentCallback getCommentCallback() {
        return commentCallback;
    }

    public LikeCallback getLikeCallback() {
        return likeCallback;
    }

    public OnAvatarClickListener getOnAvatarClickListener() {
        return onAvatarClickListener;
    }

    public ShareCallback getShareCallback() {
        return shareCallback;
    }
}
