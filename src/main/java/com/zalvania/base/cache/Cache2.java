/*
 * Key-value cache contract, plus a CacheFactory that builds a cache from a MemorySizeCalculator.
 */
package com.zalvania.base.cache;

public interface Cache2<K, V> {
    V get(K key);

    boolean containsKey(K key);

    V put(K key, V value);

    V remove(K key);

    void clear();

    public interface CacheFactory {
        Cache2 create(MemorySizeCalculator calculator);
    }
}
