/*
 * Stand-in for ThinDownloadManager's DownloadRequest (the library is not served here): what to
 * copy, where to, and whom to tell.
 */
package com.thin.downloadmanager;

import android.net.Uri;

public class DownloadRequest {

    final Uri uri;
    Uri destinationUri;
    RetryPolicy retryPolicy;
    DownloadStatusListener listener;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    public DownloadRequest setDestinationURI(Uri destinationUri) {
        this.destinationUri = destinationUri;
        return this;
    }

    public DownloadRequest setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public DownloadRequest setDownloadListener(DownloadStatusListener listener) {
        this.listener = listener;
        return this;
    }
}
