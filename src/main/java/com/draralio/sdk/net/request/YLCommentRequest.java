package com.draralio.sdk.net.request;

import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.entity.BaseEntity;
import com.draralio.sdk.entity.comment.CommentListEntity;
import com.draralio.sdk.net.NSubscriber2;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.Urls;

import java.util.Map;

/**
 * Singleton for the comment requests, sent to the comment domain.
 */
public class YLCommentRequest extends Request {
    /**
     * Created when the class loads, so instance() never returns null.
     */
    private static final YLCommentRequest request = new YLCommentRequest();

    public static YLCommentRequest instance() {
        return request;
    }

    public void commentList(Map params, NSubscriber2<CommentListEntity> subscriber) {
        // The URL is built on each call, so a comment domain replaced later is picked up.
        request(Urls.getCommentUrl(Path.COMMENT_COMMENT_LIST), params, subscriber);
    }

    public void addComment(Map params, NSubscriber2<BaseEntity> subscriber) {
        request(Urls.getCommentUrl(Path.COMMENT_ADD_COMMENT), params, subscriber);
    }
}
