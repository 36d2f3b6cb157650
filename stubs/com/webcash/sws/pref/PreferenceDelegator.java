/*
 * Stand-in for the vendor's preference library (com.webcash.sws), which no registry serves: the
 * persistent store, kept in SharedPreferences. Missing keys read as "".
 */
package com.webcash.sws.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceDelegator {
    private final SharedPreferences preferences;

    private PreferenceDelegator(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("bizcard", Context.MODE_PRIVATE);
    }

    public static PreferenceDelegator getInstance(Context context) {
        return new PreferenceDelegator(context);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public String get(String key) {
        return getString(key);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }
}
