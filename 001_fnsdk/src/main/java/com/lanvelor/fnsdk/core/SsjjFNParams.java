package com.lanvelor.fnsdk.core;

import java.util.HashMap;
import java.util.Map;

/**
 * String parameters passed between the game, the framework and its plug-ins.
 */
public class SsjjFNParams {
    private final Map<String, String> values = new HashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }

    /**
     * The value of key read as "true" or "false", or defaultValue when it is not set.
     */
    public boolean get(String key, boolean defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
