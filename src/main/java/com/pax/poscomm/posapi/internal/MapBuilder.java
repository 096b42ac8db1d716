/*
 * Fluent builder over a HashMap: put calls chain, a repeated key keeps the last value, and build
 * returns the same map, not a copy.
 */
package com.pax.poscomm.posapi.internal;

import java.util.HashMap;
import java.util.Map;

public final class MapBuilder<K, V> {
    private final Map<K, V> map = new HashMap<>();

    private MapBuilder() {
    }

    public static <K, V> MapBuilder<K, V> create() {
        return new MapBuilder<>();
    }

    public MapBuilder<K, V> put(K key, V value) {
        map.put(key, value);
        return this;
    }

    public Map<K, V> build() {
        return map;
    }
}
