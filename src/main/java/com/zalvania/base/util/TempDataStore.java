/*
 * Hands objects between screens through one static map of lists, one list per key. forKey selects
 * a key and creates its list; the put, take and peek calls that follow act on that key through the
 * shared currentKey. A chain must therefore finish before another forKey call switches the key.
 * Lookups match the exact runtime class, so a subclass instance is never returned for its parent
 * type. clear drops all data and the instance.
 */
package com.zalvania.base.util;

import android.text.TextUtils;

import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 临时数据传递
 *
 */
public class TempDataStore {

    private static TempDataStore instance;
    private Map<String, List<Object>> dataMap;
    /**
     * 当前存取数据的key
     */
    private String currentKey;

    private TempDataStore() {
    }

    /**
     * 清空缓存的数据
     */
    public static void clear() {
        if (instance != null) {
            if (instance.dataMap != null) {
                instance.dataMap.clear();
                instance.dataMap = null;
            }
            instance = null;
        }
    }

    /** The name some screens use for forKey. */
    public static TempDataStore with(String key) {
        return forKey(key);
    }

    /**
     * 指定数据的key，存取都使用此key
     *
     * @param key 数据的key
     * @return 单例对象，key为空时返回null
     */
    public final static TempDataStore forKey(String key) {
        // An empty or null key returns null instead of the store.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (instance == null) {
            synchronized (TempDataStore.class) {
                if (instance == null) {
                    instance = new TempDataStore();
                }
            }
        }

        if (instance.dataMap == null) {
            instance.dataMap = new HashMap<String, List<Object>>();
        }

        if (instance.dataMap.get(key) == null) {
            instance.dataMap.put(key, new ArrayList<Object>());
        }

        instance.currentKey = key;

        return instance;
    }

    /**
     * Returns and removes the first object under the current key whose class equals clzz, or
     * returns null. The key's entry is removed once its list is empty.
     */
    public <T> T take(Class<T> clzz) {
        T dt = null;
        List<Object> list = null;
        if (dataMap != null) {
            list = dataMap.get(currentKey);
            if (!ParseUtils.isEmptyList(list)) {
                for (Object o : list) {
                    if (o.getClass().equals(clzz)) {
                        dt = (T) o;
                        break;
                    }
                }
            }
        }

        if (dt == null) {
            return null;
        }

        list.remove(dt);
        if (list.isEmpty()) {
            dataMap.remove(currentKey);
        }

        return dt;
    }

    @SuppressWarnings("unchecked")
    public <T> T peek(Class<T> clzz) {
        T dt = null;
        List<Object> list;
        if (dataMap != null) {
            list = dataMap.get(currentKey);
            if (!ParseUtils.isEmptyList(list)) {
                for (Object o : list) {
                    if (o.getClass().equals(clzz)) {
                        dt = (T) o;
                        break;
                    }
                }
            }
        }
        return dt;
    }

    /**
     * Null objects are skipped. Others are appended after earlier puts, so take returns the
     * earliest match first.
     */
    public TempDataStore put(Object object) {
        if (object == null) {
            return this;
        }

        dataMap.get(currentKey).add(object);

        return this;
    }

}
