/*
 * Lets a caller ask whether an implementer is currently loading data.
 */
package com.zenranex.bibleaudio.callbacks;

public interface DataLoadingSubject {
    boolean isDataLoading();
}
