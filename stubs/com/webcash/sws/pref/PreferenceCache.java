/*
 * Stand-in for the vendor's preference library (com.webcash.sws), which no registry serves: the one
 * in-process store that PreferenceManager, PrefManager, PreferenceStore and TempPreference also name.
 * Missing keys read as "".
 */
package com.webcash.sws.pref;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PreferenceCache {
    private static final PreferenceCache instance = new PreferenceCache();
    private static final Map<String, String> values = new ConcurrentHashMap<>();

    protected PreferenceCache() {
    }

    public static PreferenceCache getInstance() {
        return instance;
    }

    public String get(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public String getString(String key) {
        return get(key);
    }

    public void put(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void remove(String key) {
        values.remove(key);
    }
}
