/*
 * Reads and writes strings and ints in one private SharedPreferences file named by NAME, which is
 * opened on each call.
 */
package com.dallemex.asmbjyproject.common.utils.otherutil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class PreferencesUtils {
    private static final String NAME = "asmbjy";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 没有该键时返回 null
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // the call already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * 没有该键时返回 0
     */
    public static int getInt(Context context, String key) {
        // Reading a key that was stored as another type throws ClassCastException.
        return sp(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
