package com.dradetix.android.entity;

/**
 * One news article of the feed.
 */
public class NewsListBean {
    /**
     * All fields are read-only and null until filled; createTime stays text and is not parsed.
     */
    private String title;

    private String summary;

    private String thumbnail;

    private String createTime;

    private String fullPath;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFullPath() {
        return fullPath;
    }
}
