/*
 * A single shared Gson, built when the class loads; Gson instances are thread-safe.
 */
package com.zenranex.bibleaudio.utils;

import com.google.gson.Gson;

/**
 * One Gson for the whole app.
 */
public class GsonUtil {

    private static final Gson INSTANCE = new Gson();

    public static Gson getInstance() {
        return INSTANCE;
    }
}
