/*
 * Thin typed wrappers over the default SharedPreferences: each call fetches the store again, reads
 * with the caller's default, and writes one key per edit.
 */
package com.zenranex.bibleaudio.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes the default shared preferences, the same store the settings screen writes.
 */
public class PreferenceUtil {

    public static String getValue(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static boolean getValue(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void updateValue(Context context, String key, String value) {
        // apply updates memory at once and writes to disk later, so a read made right after sees
        // the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void updateValue(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
