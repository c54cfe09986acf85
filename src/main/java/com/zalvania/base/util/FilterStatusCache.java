/*
 * Keeps boolean button states in one static map shared across the process, keyed by an optional
 * prefix joined to the caller's key. getStatus returns null for a key never stored.
 */
package com.zalvania.base.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 筛选按钮的状态缓存辅助类；
 */
public class FilterStatusCache {
    private static FilterStatusCache instance;
    private static Map<String, Boolean> statusMap = new HashMap<String, Boolean>();
    private String prefix = "";

    private FilterStatusCache() {

    }

    /**
     * With prefix "list", key "sort" becomes "list_sort". With an empty prefix the key argument is
     * ignored and every call uses the single entry "FilterStatusHelper".
     */
    private String buildKey(final String key) {
        return TextUtils.isEmpty( prefix ) ? "FilterStatusHelper" : prefix + "_" + key;
    }

    public static FilterStatusCache getInstance() {
        if ( instance == null ) instance = new FilterStatusCache(  );
        return instance;
    }

    public Boolean getStatus(final String key) {
        return statusMap.get( buildKey( key ) );
    }

    /**
     * 缓存数据，数据结构设计成Map；
     */
    public void putStatus(final String key, boolean status) {
        statusMap.put( buildKey( key ), status );
    }

    /**
     * 设置key的前缀，不设置会走默认的值，容易覆盖；
     */
    public void setPrefix(final String prefix) {
        this.prefix = prefix;
    }
}
