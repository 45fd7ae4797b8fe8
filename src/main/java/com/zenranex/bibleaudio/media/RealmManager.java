/*
 * Keeps one default Realm instance in a lazily created singleton that saves, looks up and lists
 * downloaded chapter records. Saves store a LocalChapter under a key the caller supplies, while
 * lookups rebuild that key from a Chapter's ids, so callers must use the same key format.
 */
package com.zenranex.bibleaudio.media;

import com.faithcomesbyhearing.dbt.model.Chapter;
import com.zenranex.bibleaudio.media.objects.LocalChapter;
import com.zenranex.bibleaudio.media.objects.Song;

import io.realm.Realm;

import java.util.List;

public class RealmManager {
    private Realm mRealm;
    private static RealmManager INSTANCE;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public synchronized static RealmManager get() {
        if (INSTANCE == null) {
            INSTANCE = new RealmManager();
        }
        return INSTANCE;
    }

    private RealmManager() {
        mRealm = Realm.getDefaultInstance();
    }

    public void addLocalChapter(final Song song, final String key) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                LocalChapter localChapter = new LocalChapter();
                localChapter.setKey(key);
                localChapter.setFileName(song.getFileName());
                localChapter.setAlbumArtPath(song.getAlbumArtPath());
                localChapter.setChapterTitle(song.getSongTitle());
                localChapter.setVersion(song.getSongArtist());
                // Inserts the record, or overwrites the stored one with the same primary key.
                realm.copyToRealmOrUpdate(localChapter);
            }
        });
    }

    public LocalChapter readLocalChapter(Chapter chapter) {
        // For example, dam id "ENGESV", book "Gen" and chapter "1" give the key "ENGESV-Gen1".
        // Returns null when no record matches.
        return mRealm.where(LocalChapter.class)
                .equalTo("key", chapter.getDamId() + "-" + chapter.getBookId() + chapter.getChapterId())
                .findFirst();
    }

    public List<LocalChapter> readLocalChapters() {
        return mRealm.where(LocalChapter.class).findAll();
    }

    public void close() {
        mRealm.close();
    }

}
