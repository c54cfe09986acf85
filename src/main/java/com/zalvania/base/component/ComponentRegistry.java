package com.zalvania.base.component;

import java.util.HashMap;
import java.util.Map;

/**
 * Components kept per screen, keyed by the screen's class name; a destroyed screen's entry goes.
 */
public class ComponentRegistry {

    private static final ComponentRegistry INSTANCE = new ComponentRegistry();

    private final Map<String, Object> components = new HashMap<>();

    public static ComponentRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized Object removeComponent(String key) {
        return components.remove(key);
    }
}
