package com.draralio.sdk.ui.event;

import com.draralio.sdk.entity.Provider;

/**
 * Posted on the event engine when the user follows or unfollows an author.
 */
public class FollowEvent {
    /**
     * The author with its new follow state. Handlers match it to their own author by id.
     */
    private Provider provider;

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }
}
