/*
 * Builds a parameter map through chained add calls that skip null keys, null values and empty
 * lists, then serializes the whole map into a JSON request body.
 */
package com.dorbelia.mobile.product.util;

import android.text.TextUtils;

import com.zalvania.base.widget.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CGHashMap<K, V> extends HashMap {

    public CGHashMap<K, V> add(K key, V value) {
        if (key != null && value != null) {
            put(key, value);
        }
        return this;
    }

    public CGHashMap<K, V> add(K key, List<V> vList) {
        if (key != null && vList != null && vList.size() > 0) {
            // A list is stored as one comma-joined string, so the values a, b and c become
            // "a,b,c".
            put(key, (V) TextUtils.join(",", vList));
        }
        return this;
    }

    public RequestBody transform() {
        String json = GsonUtils.toJson2(this);
        return RequestBody.create(MediaType.parse("application/json"), json);
    }
}
