package com.draralio.sdk.ui.configs;

/**
 * Told when the comment sheet of a video closes.
 */
public interface CommentCallback {
    /**
     * Called with the id of the video whose comment sheet was closed.
     */
    void onCommentHide(String videoId);
}
