/*
 * Stand-in for ThinDownloadManager's RetryPolicy (the library is not served here).
 */
package com.thin.downloadmanager;

public interface RetryPolicy {
}
