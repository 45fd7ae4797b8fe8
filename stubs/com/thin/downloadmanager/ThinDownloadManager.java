/*
 * Stand-in for ThinDownloadManager (the library is not served here): a small real downloader. It
 * copies each request's URL to its destination's path on its pool's threads, and reports progress
 * and the end, failure included, on the main thread.
 */
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ThinDownloadManager {

    public static final int ERROR_DOWNLOAD_FAILED = 1;

    private final ExecutorService pool;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger ids = new AtomicInteger();

    public ThinDownloadManager(int threadPoolSize) {
        pool = Executors.newFixedThreadPool(threadPoolSize);
    }

    /** Queues the request and gives its id. */
    public int add(final DownloadRequest request) {
        final int id = ids.incrementAndGet();
        pool.execute(() -> download(id, request));
        return id;
    }

    private void download(final int id, final DownloadRequest request) {
        final DownloadStatusListener listener = request.listener;
        try {
            URLConnection connection = new URL(request.uri.toString()).openConnection();
            final long total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(request.destinationUri.getPath())) {
                byte[] buffer = new byte[1024];
                long done = 0;
                int lastProgress = -1;
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    done += read;
                    final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        final long downloaded = done;
                        mainHandler.post(() -> listener.onProgress(id, total, downloaded, progress));
                    }
                }
            }
            mainHandler.post(() -> listener.onDownloadComplete(id));
        } catch (final Exception e) {
            // Every failure is reported here at once with code 1, because the stub takes no
            // account of the request's retry policy.
            mainHandler.post(() -> listener.onDownloadFailed(id, ERROR_DOWNLOAD_FAILED, e.toString()));
        }
    }
}
