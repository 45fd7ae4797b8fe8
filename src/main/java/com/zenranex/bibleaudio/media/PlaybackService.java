/*
 * A started, never-bound service (onBind returns null) that matters only for its lifetime: when
 * the system destroys it, the shared player is released, if there is one.
 */
package com.zenranex.bibleaudio.media;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the app running while it plays; the player is released when the service ends.
 */
public class PlaybackService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        PlaybackManager.get().relaxResources(true);
        super.onDestroy();
    }
}
