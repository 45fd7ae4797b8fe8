/*
 * Keeps one shared download helper that saves song audio under the app's external files directory
 * and answers whether a song's file is already there. get creates the single instance on first
 * call, and that instance fixes the directory, a four-thread download manager and one retry policy
 * that all later downloads share. downloadFile queues a request whose progress and result go to
 * the caller's listener. isFileAvailable, getLocalSongUri and getLocalSongPath each build on the
 * one before, turning a song's file name into an existence check, then a Uri, then a path.
 */
package com.zenranex.bibleaudio.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.RetryPolicy;
import com.thin.downloadmanager.ThinDownloadManager;
import com.zenranex.bibleaudio.media.objects.Song;

import java.io.File;

public class DownloadUtil {

    private static final String TAG = DownloadUtil.class.getName() ;
    /**
     * Number of downloads the manager can run at the same time; more requests wait in its queue.
     */
    private static final int DOWNLOAD_THREAD_POOL_SIZE = 4;


    /**
     * Created lazily by get and kept for the life of the process.
     */
    private static DownloadUtil INSTANCE;

    private File mFileDir;
    private ThinDownloadManager mDownloadManager;
    private RetryPolicy retryPolicy;

    private DownloadUtil(Context context) {
        mDownloadManager = new ThinDownloadManager(DOWNLOAD_THREAD_POOL_SIZE);
        retryPolicy = new DefaultRetryPolicy();
        // Null when external storage is not available; every public method checks for this.
        mFileDir = context.getExternalFilesDir("");
    }

    /**
     * Only the first call's context is used; later contexts are ignored because the instance
     * already exists. The lock stops two threads from each building an instance.
     */
    public synchronized static DownloadUtil get(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new DownloadUtil(context);
        }
        return INSTANCE;
    }

    public void downloadFile(String damId, Song song, DownloadStatusListener callback) {

        // With no directory to write to, the download fails at once instead of building a path.
        if (mFileDir == null) {
            callback.onDownloadFailed(0, ThinDownloadManager.ERROR_DOWNLOAD_FAILED, "No files dir");
            return;
        }
        File location = new File(mFileDir.getPath() + "/" + damId);
        if(!location.exists()){
           location.mkdir();
        }

        // Destination is the files directory joined with the song's file name.
        Uri destinationUri = Uri.parse(mFileDir + "/" + song.getFileName());
        DownloadRequest request = new DownloadRequest(Uri.parse(song.getSongURI()))
                .setDestinationURI(destinationUri).setRetryPolicy(retryPolicy).
                        setDownloadListener(callback);
        mDownloadManager.add(request);
    }

    public boolean isFileAvailable(Song song) {
        // No directory or an empty file name counts as not downloaded.
        if (mFileDir == null || TextUtils.isEmpty(song.getFileName())) {
            return false;
        }

        return new File(mFileDir.getPath() + "/" + song.getFileName()).exists();
    }

    public Uri getLocalSongUri(Song song) {
        // Returns null when the file is not on disk, so callers can fall back to the remote URI.
        if (!isFileAvailable(song)) {
            return null;
        }

        return Uri.parse(mFileDir + "/" + song.getFileName());
    }

    public String getLocalSongPath(Song song) {
        Uri uri = getLocalSongUri(song);
        // Empty string rather than null when the file is missing.
        if (uri == null) {
            return "";
        }

        return uri.getPath();
    }
}
