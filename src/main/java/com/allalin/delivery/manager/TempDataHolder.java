/*
 * A single shared key-to-object map whose every access is synchronized on the instance, so threads
 * see each other's puts; an absent key reads as null.
 */
package com.allalin.delivery.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide in-memory store behind GlobalDataUtil.
 */
public class TempDataHolder {
    private static final TempDataHolder INSTANCE = new TempDataHolder();
    private final Map<String, Object> data = new HashMap<>();

    public static TempDataHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        data.put(key, value);
    }

    public synchronized Object get(String key) {
        return data.get(key);
    }

    public synchronized void remove(String key) {
        data.remove(key);
    }
}
