package com.draralio.sdk.common.util;

import com.draralio.sdk.entity.MediaInfo;

/**
 * Told when a video's like state is put into MemoryCache.
 */
public interface CacheListener {
    /**
     * Runs on the thread that called MemoryCache.put, with the new info.
     */
    void onCacheMediaChange(MediaInfo mediaInfo);
}
