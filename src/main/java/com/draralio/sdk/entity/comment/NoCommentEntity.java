package com.draralio.sdk.entity.comment;

/**
 * List item shown in place of comments when a video has none.
 */
public class NoCommentEntity {
}
