/*
 * Stores each text as a whole file named after its key in getFilesDir, written and read as UTF-8.
 * save replaces any earlier text and find returns it; both log I/O failures and swallow them.
 */
package com.zenranex.bibleaudio.utils;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps texts, one file per key, in the app's private files folder, so they outlive a restart.
 */
public class CacheUtil {

    private static final String TAG = CacheUtil.class.getName();

    /**
     * Returns "" when nothing is saved under the key.
     */
    public static String find(Context context, String key) {
        File file = new File(context.getFilesDir(), key);
        if (!file.exists()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            // All bytes are gathered before decoding, so a multi-byte character split across two
            // 4096-byte reads still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.i(TAG, "[ERROR] " + e);
            // A read error yields the same empty result, so callers can't tell it from a missing
            // entry.
            return "";
        }
    }

    public static void save(Context context, String key, String text) {
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), key))) {
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            Log.i(TAG, "[ERROR] " + e);
        }
    }
}
