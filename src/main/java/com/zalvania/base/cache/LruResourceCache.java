/*
 * Size-bounded cache built on an access-ordered LinkedHashMap, so the first entry is the least
 * recently used. put adds an item's getSize to currentSize and then evicts from the front until
 * currentSize is no more than maxSize. Subclasses set an item's cost in getSize and observe
 * evictions in onItemEvicted.
 */
package com.zalvania.base.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruResourceCache<K, V> implements Cache2<K, V> {
    /**
     * The third argument, true, makes the map keep access order: get and put move an entry to the
     * end, and containsKey does not.
     */
    private final LinkedHashMap<K, V> map = new LinkedHashMap(100, 0.75F, true);
    private final int initialMaxSize;
    private int currentSize = 0;
    private int maxSize;

    public LruResourceCache(int size) {
        this.initialMaxSize = size;
        this.maxSize = size;
    }

    private void trimToSize() {
        this.evictToSize(this.maxSize);
    }

    @Override
    public void clear() {
        this.evictToSize(0);
    }

    @Override
    public synchronized boolean containsKey(K key) {
        return this.map.containsKey(key);
    }

    protected synchronized void evictToSize(int size) {
        // Example, with every size 1 and maxSize 3: a fourth put raises currentSize to 4, so one
        // pass drops the least recently used entry and reports it.
        while (this.currentSize > size) {
            Map.Entry<K, V> last = (Map.Entry) this.map.entrySet().iterator().next();
            V toRemove = last.getValue();
            this.currentSize -= this.getSize(toRemove);
            K key = last.getKey();
            this.map.remove(key);
            this.onItemEvicted(key, toRemove);
        }
    }

    @Override
    public synchronized V get(K key) {
        return this.map.get(key);
    }

    @Override
    public synchronized V put(K key, V item) {
        // An item whose size is at least maxSize is never stored; it is reported as evicted, any
        // value already held for the key stays, and null is returned.
        if (this.getSize(item) >= this.maxSize) {
            this.onItemEvicted(key, item);
            return null;
        } else {
            V result = this.map.put(key, item);
            if (item != null) {
                this.currentSize += this.getSize(item);
            }

            if (result != null) {
                this.currentSize -= this.getSize(result);
            }

            this.trimToSize();
            return result;
        }
    }

    @Override
    public synchronized V remove(K key) {
        V value = this.map.remove(key);
        if (value != null) {
            this.currentSize -= this.getSize(value);
        }

        return value;
    }

    protected int getSize(V item) {
        return 1;
    }

    protected void onItemEvicted(K key, V item) {
    }
}
