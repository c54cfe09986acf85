/*
 * Keeps the app dictionary as a static key-to-value map, parsed from the low-refresh data cache on
 * first lookup. Lookups give an empty string for missing or empty values, and clearCache drops the
 * map so the next lookup parses it again.
 */
package com.dorbelia.mobile.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mzcommon.cache.LowRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.widget.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用字典缓存
 */
public class AppDictCache {
    /**
     * Null means not loaded yet; an empty map means loaded but nothing was parsed.
     */
    private static Map<String, String> cache;

    /**
     * Returns one entry per key, with "" for a missing or empty value; for keys {"a","b"} where
     * only "a" has a value the result is {value, ""}. When the whole map is empty the entries are
     * left null instead.
     */
    public static String[] getDictValues(Context context, String[] keys) {
        if (keys == null || keys.length == 0) {
            return new String[0];
        }

        String[] strings = new String[keys.length];
        if (cache == null) {
            loadCache(context);
        }
        if (cache.isEmpty()) {
            return strings;
        }

        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            if (cache.get(key) == null || TextUtils.isEmpty(cache.get(key))) {
                strings[i] = "";
            } else {
                strings[i] = cache.get(key);
            }
        }
        return strings;
    }

    public static String getDictValue(Context context, String key) {
        if (cache == null) {
            loadCache(context);
        }
        // loadCache never leaves the map null, so an empty map or missing key is what yields ""
        // here.
        if (cache == null || cache.size() <= 0 || cache.get(key) == null || TextUtils.isEmpty(cache.get(key)))
            return "";

        return cache.get(key);
    }

    public static void loadCache(Context context) {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        cache = (Map<String, String>) GsonUtils.fromJsonType(LowRefreshDataCache.getInstance().getRawValue(MZDataCacheType.app_dict), type);
        // A null parse result becomes an empty map, so lookups after loading never see null.
        if (cache == null) {
            cache = new HashMap<>();
        }
    }

    public static void clearCache() {
        // The next getDictValue or getDictValues call reloads from the data cache.
        cache = null;
    }
}
