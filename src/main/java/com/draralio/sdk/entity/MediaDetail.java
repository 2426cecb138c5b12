package com.draralio.sdk.entity;

/**
 * Detail of one video; the getters read the video in data.
 */
public class MediaDetail extends BaseEntity {
    private MediaInfo data;

    /**
     * Each getter throws NullPointerException when data is missing, e.g. in an error reply.
     */
    public String getTitle() {
        return data.getTitle();
    }

    public String getImage() {
        return data.getImage();
    }

    public String getShare_url() {
        return data.getShare_url();
    }

    public String getCreate_time() {
        return data.getCreate_time();
    }

    public Provider getProvider() {
        return data.getProvider();
    }
}
