package com.dradetix.android.data.api.client;

import com.dradetix.android.cache.ServiceCache;

/**
 * Other name of ServiceCache.getInstance: one shared instance per service class.
 */
public class ServiceFactory {

    public static <T> T create(Class<T> clazz) {
        // Delegates unchanged, so it behaves exactly like ServiceCache.getInstance.
        return ServiceCache.getInstance(clazz);
    }
}
