package com.draralio.sdk.entity.comment;

/**
 * A comment shown on a video's detail page.
 */
public class VideoCommentEntity extends CommentEntity {
}
