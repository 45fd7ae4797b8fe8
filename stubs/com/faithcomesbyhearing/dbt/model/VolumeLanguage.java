/*
 * Stand-in for the Digital Bible Toolkit SDK's VolumeLanguage model (the SDK is not served here): a language that has volumes.
 */
package com.faithcomesbyhearing.dbt.model;

public class VolumeLanguage {

    private String languageCode;
    private String englishName;

    public String getLanguageCode() {
        return languageCode;
    }

    public String getEnglishName() {
        return englishName;
    }
}
