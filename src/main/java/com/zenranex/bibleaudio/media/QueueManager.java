/*
 * A process-wide list, created on the first get under the class lock, that appends each added
 * song; duplicates are kept and this class never removes entries.
 */
package com.zenranex.bibleaudio.media;

import com.zenranex.bibleaudio.media.objects.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs played so far, in order.
 */
public class QueueManager {
    private static QueueManager INSTANCE;

    private final List<Song> mQueue = new ArrayList<>();

    public synchronized static QueueManager get() {
        if (INSTANCE == null) {
            INSTANCE = new QueueManager();
        }
        return INSTANCE;
    }

    public void addToQueue(Song song) {
        mQueue.add(song);
    }
}
