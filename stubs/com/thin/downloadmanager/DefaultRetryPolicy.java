/*
 * Stand-in for ThinDownloadManager's DefaultRetryPolicy (the library is not served here): no retry.
 */
package com.thin.downloadmanager;

/**
 * Empty in this stub, and the manager never reads a request's retry policy, so a failed download
 * is never retried, unlike the library's default policy, which retries.
 */
public class DefaultRetryPolicy implements RetryPolicy {
}
