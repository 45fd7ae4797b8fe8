/*
 * Stand-in for the Digital Bible Toolkit SDK's AudioPath model (the SDK is not served here): a chapter's audio file, under an audio location.
 */
package com.faithcomesbyhearing.dbt.model;

public class AudioPath {

    private String path;

    public AudioPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
