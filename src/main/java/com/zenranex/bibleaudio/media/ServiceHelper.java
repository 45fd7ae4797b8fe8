/*
 * Holds the application context in a process-wide singleton, so code with no context of its own,
 * such as PlaybackManager reading mContext, can still reach one.
 */
package com.zenranex.bibleaudio.media;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the playback service, so that playback goes on when the screen is gone, and keeps the
 * application context that playback needs.
 */
public class ServiceHelper {
    private static ServiceHelper INSTANCE;

    final Context mContext;

    private ServiceHelper(Context context) {
        // The application context is kept rather than the caller's, so an activity passed in is
        // not held for the life of the process.
        mContext = context.getApplicationContext();
    }

    /**
     * The context is used only on the first call; later calls ignore it.
     */
    public synchronized static ServiceHelper get(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ServiceHelper(context);
        }
        return INSTANCE;
    }

    public void initService() {
        mContext.startService(new Intent(mContext, PlaybackService.class));
    }
}
