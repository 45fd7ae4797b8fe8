/*
 * A Realm-persisted record of one downloaded chapter: its saved file name, title, version and
 * album art path, looked up by key.
 */
package com.zenranex.bibleaudio.media.objects;

import io.realm.RealmObject;

/**
 * A downloaded chapter, stored under its key: damId, a dash, then bookId and chapterId joined.
 */
public class LocalChapter extends RealmObject {

    /**
     * For example, a damId D with bookId Gen and chapterId 1 gives the key D-Gen1: a dash after
     * damId, nothing between book and chapter.
     */
    private String key;
    private String fileName;
    private String chapterTitle;
    private String version;
    private String albumArtPath;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAlbumArtPath() {
        return albumArtPath;
    }

    public void setAlbumArtPath(String albumArtPath) {
        this.albumArtPath = albumArtPath;
    }
}
