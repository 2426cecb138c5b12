package com.draralio.sdk.entity;

import java.util.List;

/**
 * A page of videos.
 */
public class MediaList extends BaseEntity {
    /**
     * Nothing in this class sets the field, so it may be null.
     */
    private List<MediaInfo> data;

    public List<MediaInfo> getData() {
        return data;
    }
}
