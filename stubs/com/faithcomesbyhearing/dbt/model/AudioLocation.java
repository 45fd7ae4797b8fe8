/*
 * Stand-in for the Digital Bible Toolkit SDK's AudioLocation model (the SDK is not served here): where audio files are served from.
 */
package com.faithcomesbyhearing.dbt.model;

public class AudioLocation {

    private String protocol;
    private String baseUrl;

    public AudioLocation(String protocol, String baseUrl) {
        this.protocol = protocol;
        this.baseUrl = baseUrl;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
