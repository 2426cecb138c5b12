package com.dradetix.baseproject.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The app's one preference store. Objects and lists are kept as JSON; every prefs class of the
 * app reads and writes this same store.
 */
public class ContextPrefs {
    private static final Gson GSON = new Gson();
    private final SharedPreferences prefs;

    protected ContextPrefs(Context context) {
        // The application context keeps a wrapper from holding on to an activity.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static ContextPrefs getInstance(Context context) {
        return new ContextPrefs(context);
    }

    public static ContextPrefs get(Context context) {
        return getInstance(context);
    }

    public static ContextPrefs of(Context context) {
        return getInstance(context);
    }

    /**
     * The stored text, or "" when there is none.
     */
    public String getString(String key) {
        // A stored "" and a missing key look the same here; use contains() to tell them apart.
        return prefs.getString(key, "");
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        // Throws ClassCastException when the key holds another type; optInt avoids that.
        return prefs.getInt(key, defValue);
    }

    /**
     * The stored number as an int, or defValue when the key holds none.
     */
    public int optInt(String key, int defValue) {
        Object value = prefs.getAll().get(key);
        // Any stored number is accepted and truncated: a long 5000000000 gives 705032704 and a
        // float 2.7 gives 2. Text gives defValue.
        return value instanceof Number ? ((Number) value).intValue() : defValue;
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * The object stored as JSON, or null.
     */
    public <T> T getObject(String key, Class<T> clazz) {
        // A missing key returns null, because Gson maps null input to null.
        return GSON.fromJson(prefs.getString(key, null), clazz);
    }

    /**
     * The list stored as JSON, or null.
     */
    public <T> List<T> getList(String key, Class<T> itemClass) {
        return GSON.fromJson(prefs.getString(key, null),
                TypeToken.getParameterized(List.class, itemClass).getType());
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void remove(String key) {
        // apply() writes to disk in the background; reads see the change at once.
        prefs.edit().remove(key).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Stores text, numbers and booleans as such and anything else as JSON; null removes the key.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            // Only these boxed types are stored natively. A Double, Short or Byte goes to the JSON
            // branch and is stored as text, so the number getters and optInt will not find it.
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Read these back with getObject or getList.
            editor.putString(key, GSON.toJson(value));
        }
        // All branches are committed by this one apply().
        editor.apply();
    }
}
