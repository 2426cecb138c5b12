package com.draralio.sdk.common.util;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.Provider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * In-memory state of this session: the last known like state of videos and follow state of
 * authors, by id. Listeners are held weakly, for as long as their view holder keeps them.
 */
public class MemoryCache {
    private static final MemoryCache instance = new MemoryCache();
    /**
     * These maps have no locking, so callers keep to one thread.
     */
    private final Map<String, MediaInfo> medias = new HashMap<>();
    private final Map<String, Provider> providers = new HashMap<>();
    /**
     * A listener with no other strong reference drops out by itself.
     */
    private final Set<CacheListener> listeners = Collections.newSetFromMap(new WeakHashMap<CacheListener, Boolean>());

    public static MemoryCache getInstance() {
        return instance;
    }

    public void addListener(CacheListener listener) {
        listeners.add(listener);
    }

    public void put(String videoId, MediaInfo mediaInfo) {
        medias.put(videoId, mediaInfo);
        // Iterates a copy, so a listener can add listeners and weak entries can clear while the
        // loop runs.
        for (CacheListener listener : listeners.toArray(new CacheListener[0])) {
            listener.onCacheMediaChange(mediaInfo);
        }
    }

    public MediaInfo getMediaInfo(String videoId) {
        return medias.get(videoId);
    }

    public void put(String cpId, Provider provider) {
        // Unlike the media put, this one notifies no listener.
        providers.put(cpId, provider);
    }

    public boolean isFollowd(String cpId) {
        Provider provider = providers.get(cpId);
        // An author never put here counts as not followed.
        return provider != null && provider.isFollowd();
    }
}
