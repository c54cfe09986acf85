package com.zalvania.base.util;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a map through a Bundle or TransferStore as one Serializable value.
 */
public class SerializableMap<K, V> implements Serializable {

    private Map<K, V> map;

    public Map<K, V> getMap() {
        return map;
    }

    public void setMap(Map<K, V> map) {
        this.map = map;
    }
}
