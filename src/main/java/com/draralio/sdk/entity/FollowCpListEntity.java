package com.draralio.sdk.entity;

import java.util.List;

/**
 * Reply of the followed authors request.
 */
public class FollowCpListEntity extends BaseEntity {
    /**
     * Null, not empty, when the reply has no data key.
     */
    private List<Provider> data;

    public List<Provider> getData() {
        return data;
    }
}
