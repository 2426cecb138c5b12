package com.draralio.sdk.entity;

import java.io.Serializable;

/**
 * One video of a list. Two infos are equal when they have the same video id. The ad entities that
 * lists attach to a video are kept out of serialization.
 */
public class MediaInfo implements Serializable {
    /**
     * The field names are the JSON keys Gson fills by name, so keep them as they are.
     */
    private String video_id;
    private String title;
    private String image;
    private long duration;
    private int like_num;
    private int comment_num;
    private int is_like;
    private String share_url;
    private String create_time;
    private Provider provider;
    private MediaAlbumInfo album_info;
    private String log_id;
    private String prid;
    private String referpage;
    private String task_id;
    /**
     * Public and kept in serialization, unlike the transient fields below.
     */
    public int playNum;
    /**
     * Transient fields are skipped by both Java serialization and Gson, so they reset on any copy
     * made through either.
     */
    private transient boolean reported;
    private transient Object extraEntity;
    private transient Object coolEntity;
    private transient Object magicVideoEntity;

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Length in seconds.
     */
    public long getDuration() {
        return duration;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    /**
     * 1 when the user likes the video, else 0.
     */
    public int getIsLike() {
        return is_like;
    }

    public void setIsLike(int isLike) {
        this.is_like = isLike;
    }

    /**
     * Any value other than 1 counts as not liked.
     */
    public boolean isLike() {
        return is_like == 1;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public MediaAlbumInfo getAlbumInfo() {
        return album_info;
    }

    public String getLog_id() {
        return log_id;
    }

    public String getPrid() {
        return prid;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }

    public String getReferpage() {
        return referpage;
    }

    public String getTaskID() {
        return task_id;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public Object getExtraEntity() {
        return extraEntity;
    }

    public void setExtraEntity(Object extraEntity) {
        this.extraEntity = extraEntity;
    }

    public Object getCoolEntity() {
        return coolEntity;
    }

    public void setCoolEntity(Object coolEntity) {
        this.coolEntity = coolEntity;
    }

    public void setMagicVideoEntity(Object magicVideoEntity) {
        this.magicVideoEntity = magicVideoEntity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An info without an id equals only itself, so two id-less items are never merged in a
        // set.
        if (!(o instanceof MediaInfo) || video_id == null) return false;
        return video_id.equals(((MediaInfo) o).video_id);
    }

    @Override
    public int hashCode() {
        // Hashed by id only, to match equals. Changing video_id while the info is in a HashSet or
        // is a map key loses the entry.
        return video_id == null ? 0 : video_id.hashCode();
    }
}
