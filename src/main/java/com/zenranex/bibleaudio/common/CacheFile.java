package com.zenranex.bibleaudio.common;

/**
 * Enum for cache files
 */

public enum CacheFile {
    /**
     * Each constant names one cached data set.
     */
    VOLUME,
    VOLUME_BOOKS,
    VOLUME_LANGUAGE,
    VOLUME_VERSION
}
