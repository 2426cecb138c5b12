/*
 * Holds one comment for display: author id, nickname and avatar, comment id, content and its type,
 * like and reply counts, a like flag, creation time and the related video. Most string fields
 * start as empty strings, so their getters give an empty string rather than null unless a setter
 * passes null. isLike turns the integer like flag into a boolean by comparing it with LIKE_YES.
 */
package com.draralio.sdk.entity.comment;

import com.draralio.sdk.entity.BaseEntity;

import java.io.Serializable;

/**
 * 评论实体类
 */
public class CommentEntity extends BaseEntity implements Serializable {

    /**
     * The two values of is_like; isLike tests only for LIKE_YES, so any other stored value, such
     * as 2, reads as not liked.
     */
    public static final int LIKE_NO = 0; // 不喜欢
    public static final int LIKE_YES = 1; // 喜欢

    private String user_id = "";
    private String nickname = "";
    private String avatar = "";
    private String comment_id = "";
    private String content = "";
    private String content_type = "";
    /**
     * Counts start at 0, and their setters store any int as given, including negatives.
     */
    private int like_num = 0;
    private int reply_num = 0;
    private int is_like = 0;
    private String create_time = ""; // 评论时间
    /**
     * Unlike the other strings it has no default, so getVideo_uri returns null until setVideo_uri
     * is called.
     */
    private String video_uri; // 视频uri
    private boolean isMine = false; // 是否是自己的评论

    public String getAvatar() {
        return avatar;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getContent() {
        return content;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getIs_like() {
        return is_like;
    }

    public int getLike_num() {
        return like_num;
    }

    public String getNickname() {
        return nickname;
    }

    public int getReply_num() {
        return reply_num;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVideo_uri() {
        return video_uri;
    }

    public boolean isLike() {
        return is_like == LIKE_YES;
    }

    public boolean isMine() {
        return false;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Stores the raw value without checking it against LIKE_NO or LIKE_YES.
     */
    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVideo_uri(String video_uri) {
        this.video_uri = video_uri;
    }
}
