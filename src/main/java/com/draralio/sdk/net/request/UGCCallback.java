package com.draralio.sdk.net.request;

import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;

/**
 * The callback that the UGC list requests are sent with.
 */
public class UGCCallback {

    /**
     * Returns the subscriber unchanged; loadType has no effect here.
     */
    public static NSubscriber<MediaList> check(int loadType, NSubscriber<MediaList> subscriber) {
        return subscriber;
    }
}
