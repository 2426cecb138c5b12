/*
 * Stand-in for MVPArms (com.jess.arms): the repository manager under its shrunk name, with the
 * shrunk member names the models call.
 */
package com.jess.arms.d;

import com.jess.arms.integration.IRepositoryManager;

public interface j extends IRepositoryManager {
    default <T> T a(Class<T> service) {
        return obtainRetrofitService(service);
    }

    /**
     * The cache service: an io.rx_cache2 providers interface.
     */
    <T> T b(Class<T> cache);
}
