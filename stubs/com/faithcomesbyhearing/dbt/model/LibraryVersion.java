/*
 * Stand-in for the Digital Bible Toolkit SDK's LibraryVersion model (the SDK is not served here): a version of the Bible.
 */
package com.faithcomesbyhearing.dbt.model;

public class LibraryVersion {

    private String versionCode;
    private String versionName;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
