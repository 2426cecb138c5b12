/*
 * Stand-in for MVPArms (com.jess.arms): the in-memory cache of extra values held by the app
 * component.
 */
package com.jess.arms.integration.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Cache<K, V> {
    private final Map<K, V> values = new ConcurrentHashMap<>();

    public V get(K key) {
        return values.get(key);
    }

    /**
     * Stores the value; a null value removes the key.
     */
    public V put(K key, V value) {
        return value == null ? values.remove(key) : values.put(key, value);
    }
}
