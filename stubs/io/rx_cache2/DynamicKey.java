/*
 * Stand-in for RxCache (io.rx_cache2, not served): the dynamic key that splits one provider's cache
 * into one entry per key.
 */
package io.rx_cache2;

public class DynamicKey {
    final Object key;

    public DynamicKey(Object key) {
        this.key = key;
    }
}
