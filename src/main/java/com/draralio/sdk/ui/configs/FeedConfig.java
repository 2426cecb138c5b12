package com.draralio.sdk.ui.configs;

import android.content.Context;
import android.content.Intent;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.player.UserCallback;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.video.VideoActivity;

/**
 * Look and behaviour of the feed lists: icons and colours (resource ids), what is shown, and the
 * host's callbacks (none by default).
 */
public class FeedConfig {
    private static final FeedConfig instance = new FeedConfig();
    private UserCallback callback;
    private LittleVideoConfig.LikeCallback likeCallback;
    private CommentCallback commentCallback;
    /**
     * The drawables and colours below are resource ids, not colour values. Resolve them through
     * the resources before use.
     */
    private final int likeDrawable = R.drawable.yl_icon_good_select;
    private final int unLikeDrawable = R.drawable.yl_icon_good_normal;
    private final int commentDrawable = R.drawable.yl_ui_ic_comment;
    private final int shareDrawable = R.drawable.yl_ui_ic_share;
    private final int textFromColor = android.R.color.darker_gray;
    private final int textAuthorColor = android.R.color.black;
    private final int textNumColor = android.R.color.darker_gray;
    private final int albumBackgroundColor = android.R.color.darker_gray;
    private final boolean likeShow = true;
    private final boolean shareShow = true;
    private final boolean avatarClickable = true;
    private final boolean followShow = true;

    public static FeedConfig getInstance() {
        return instance;
    }

    /**
     * Opens the detail page of a video.
     */
    public static void jump(Context context, MediaInfo info) {
        // The feed passes false as the third argument. CpDetailActivity passes true for its video
        // list.
        VideoActivity.start(context, info, false);
    }

    /**
     * Shares the video's title and link through the system share sheet.
     */
    public void onShare(Context context, MediaInfo info) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Example: title "Cats" and link "u" give "Cats u". A null title or link is written as
        // "null".
        intent.putExtra(Intent.EXTRA_TEXT, info.getTitle() + " " + info.getShare_url());
        // A null title leaves the chooser with the system's default heading.
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a context that is not an activity, such as the
            // application, needs a new task or the system throws.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * May return null because there is no callback by default. The same holds for the like and
     * comment callbacks.
     */
    public UserCallback getCallback() {
        return callback;
    }

    public LittleVideoConfig.LikeCallback getLikeCallback() {
        return likeCallback;
    }

    public CommentCallback getCommentCallback() {
        return commentCallback;
    }

    public int getLikeDrawable() {
        return likeDrawable;
    }

    public int getUnLikeDrawable() {
        return unLikeDrawable;
    }

    public int getCommentDrawable() {
        return commentDrawable;
    }

    public int getShareDrawable() {
        return shareDrawable;
    }

    public int getTextFromColor() {
        return textFromColor;
    }

    public int getTextAuthorColor() {
        return textAuthorColor;
    }

    public int getTextNumColor() {
        return textNumColor;
    }

    public int getAlbumBackgroundColor() {
        return albumBackgroundColor;
    }

    public boolean isLikeShow() {
        return likeShow;
    }

    public boolean isShareShow() {
        return shareShow;
    }

    public boolean getAvatarClickable() {
        return avatarClickable;
    }

    public boolean getFollowShow() {
        return followShow;
    }
}
