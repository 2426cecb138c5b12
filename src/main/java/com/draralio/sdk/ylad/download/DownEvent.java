package com.draralio.sdk.ylad.download;

import com.draralio.sdk.ylad.entity.YLAdEntity;

/**
 * Posted on the event bus when a download changes; receivers match the ad by its down_hash.
 */
public class DownEvent {
    /**
     * The ad object itself, as held by the task, so its down state shows the latest progress.
     */
    private final YLAdEntity entity;

    public DownEvent(YLAdEntity entity) {
        this.entity = entity;
    }

    public YLAdEntity getEntity() {
        return entity;
    }
}
