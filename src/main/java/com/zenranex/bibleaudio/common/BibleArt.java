package com.zenranex.bibleaudio.common;

import android.text.TextUtils;

import com.faithcomesbyhearing.dbt.model.LibraryVersion;
import com.zenranex.bibleaudio.media.objects.Song;

/**
 * Helper for bible art
 */
public class BibleArt {

    public static final String DEFAULT = "https://emmanueltvuk.files.wordpress.com/2012/02/holy-bible.jpg";
    public static final String KJV = "http://calvarybaptchurch.org/Bible_KJV.jpg";

    /**
     * Set the album art url of the song based on the library version
     * @param song song to set the art on
     * @param version library version, may be null
     */
    public static void setAlbumArt(Song song, LibraryVersion version) {
        if (version == null)
            song.setAlbumArtPath(DEFAULT);
        else {
            String art = DEFAULT;
            // The match is a case-insensitive substring, so a code like "NKJV" also gets the KJV
            // art.
            if (version.getVersionCode().toLowerCase().contains("kjv"))
                art = KJV;
            song.setAlbumArtPath(art);
        }
    }


    public static String getAlbumArt(String version) {
        // A null or empty version gets DEFAULT. Otherwise it follows the same "kjv" substring rule
        // as setAlbumArt.
        return TextUtils.isEmpty(version) ? DEFAULT : version.toLowerCase().contains("kjv") ? KJV : DEFAULT;
    }
}
