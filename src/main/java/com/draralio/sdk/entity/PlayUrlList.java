package com.draralio.sdk.entity;

import java.util.List;

/**
 * Play addresses of a video, one per bitrate.
 */
public class PlayUrlList extends BaseEntity {
    private List<Play> bitrates;

    /**
     * Nothing in this class sets the field, so it may be null.
     */
    public List<Play> getBitrates() {
        return bitrates;
    }
}
