/*
 * Stand-in for MVPArms (com.jess.arms): hands out Retrofit services, cache services and the app
 * context.
 */
package com.jess.arms.integration;

import android.content.Context;

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);

    /**
     * The cache service: an io.rx_cache2 providers interface.
     */
    <T> T obtainCacheService(Class<T> cache);

    Context getContext();
}
