/*
 * Stand-in for the Digital Bible Toolkit SDK's Volume model (the SDK is not served here): one recording or text of a version.
 */
package com.faithcomesbyhearing.dbt.model;

public class Volume {

    private String damId;
    private String volumeName;
    private String collectionName;
    private String media;
    private String mediaType;
    private String languageCode;
    private String languageName;

    public String getDamId() {
        return damId;
    }

    public String getVolumeName() {
        return volumeName;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public String getMedia() {
        return media;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLangaugeName() {
        return languageName;
    }
}
