/*
 * Stand-in for RxCache (io.rx_cache2, not served): tells a provider call whether to drop the cached
 * entry of its dynamic key and load it again.
 */
package io.rx_cache2;

public class EvictProvider {
    final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }
}
