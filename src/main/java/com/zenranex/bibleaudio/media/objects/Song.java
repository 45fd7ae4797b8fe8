/*
 * A plain value object. The URI is fixed at construction and identifies the song, because
 * PlaybackManager compares URIs to choose between resuming and starting afresh. Title, artist,
 * file name and art path are set later and may stay null.
 */
package com.zenranex.bibleaudio.media.objects;

import android.graphics.Bitmap;

/**
 * A playable chapter: where its audio is streamed from, the file it is downloaded to and what the
 * player bar shows for it.
 */
public class Song {

    private String songURI;
    private String songTitle;
    private String songArtist;
    private String fileName;
    private String albumArtPath;

    public Song(String songURI) {
        this.songURI = songURI;
    }

    /**
     * Receives the album art once it is loaded.
     */
    public interface ArtRequest {
        /**
         * BitmapHelper calls this only when a load succeeds; a failed load never reaches it.
         */
        void respond(Bitmap bitmap);
    }

    public String getSongURI() {
        return songURI;
    }

    public String getSongTitle() {
        return songTitle;
    }

    public void setSongTitle(String songTitle) {
        this.songTitle = songTitle;
    }

    public String getSongArtist() {
        return songArtist;
    }

    public void setSongArtist(String songArtist) {
        this.songArtist = songArtist;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAlbumArtPath() {
        return albumArtPath;
    }

    public void setAlbumArtPath(String albumArtPath) {
        this.albumArtPath = albumArtPath;
    }

    @Override
    public String toString() {
        // File name and art path are left out; fields that were never set print as null.
        return "Song{" + songTitle + ", " + songArtist + ", " + songURI + "}";
    }
}
